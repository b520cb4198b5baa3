/*
 * Checks behaviour that spans the tabs, the Setup screen and restarts, driving everything through
 * AppDriver and reading the outcome from angeln.db. Several tests call start a second time. The
 * new activity reads the same database file, so the rows the first one left are the state it must
 * pick up.
 */
package com.torrolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TorroliaTest extends AppDriver {

    @Test
    public void startOpensFourTabsOnAQuestionAndASecondStartKeepsProgress() {
        start();
        TabWidget tabs = app.getTabHost().getTabWidget();
        String[] labels = new String[tabs.getTabCount()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = ((TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title)).getText().toString();
        }
        assertEquals(Arrays.asList("Üben", "Prüf I", "Prüf II", "Setup"), Arrays.asList(labels));
        Activity ueben = app.getLocalActivityManager().getCurrentActivity();
        assertTrue(ueben instanceof Tab1Activity);
        assertShowsAktiv(ueben, UEBEN);
        System.out.println("Üben: " + text(ueben, UEBEN.frage) + " " + Arrays.toString(shownAnswers(ueben, UEBEN)));

        answer(ueben, UEBEN, true);
        // The next AKTIV row is set at the moment of answering, so it is read before the restart
        // and must survive it.
        String next = aktiv(UEBEN, "Fragennummer");
        start();
        // A single RICHTIG row shows the restart kept the file rather than copying the shipped
        // database over it.
        assertEquals(1, count("pruefungsfragen", "Geuebt = 'RICHTIG'"));
        assertEquals(next, aktiv(UEBEN, "Fragennummer"));
        assertShowsAktiv(app.getLocalActivityManager().getCurrentActivity(), UEBEN);
    }

    @Test
    public void aRestartBetweenTheLastAnswerAndWeiterStillEndsTheRound() {
        Tab[] tabs = {UEBEN, PRUEF1, PRUEF2};
        // Each tab's round length, in tab order. The last answer of each round is ticked, but
        // Weiter is never pressed for it.
        int[] questions = {67, 60, 45};
        String[] titles = {"Fertig!", "Prüfung bestanden!", "Prüfung bestanden!"};
        start();
        for (int n = 0; n < tabs.length; n++) {
            Tab t = tabs[n];
            Activity a = open(t.tag);
            for (int i = 1; i <= questions[n]; i++) {
                if (i > 1) {
                    weiter(a, t);
                }
                answer(a, t, true);
            }
            // Restarting after the last answer but before Weiter must still end the round: the new
            // start shows the round's result dialog and leaves one fresh AKTIV row.
            start();
            Activity back = open(t.tag);
            assertEquals(titles[n], lastTitle());
            assertEquals(0, count(t.table, t.column + " = 'RICHTIG'"));
            assertEquals(1, count(t.table, t.column + " = 'AKTIV'"));
            assertShowsAktiv(back, t);
        }
    }

    @Test
    public void theTabsCloseEveryCursorTheyRead() {
        start();
        for (Tab t : new Tab[] {UEBEN, PRUEF1, PRUEF2}) {
            Activity a = open(t.tag);
            answer(a, t, false);
            weiter(a, t);
        }
        // Only errors with the message AbstractCursor.close are counted, so other resources left
        // open, such as the tabs' databases, do not fail this test.
        assertEquals(0, ShadowCloseGuard.getErrors().stream().filter(e -> "AbstractCursor.close".equals(e.getMessage())).count());
    }

    @Test
    public void eachTabIntroducesItselfOnlyBeforeItsFirstAnswer() {
        start();
        open(PRUEF1.tag);
        open(PRUEF2.tag);
        // start opens Üben, then the two exams are opened; on a fresh database each shows its
        // intro dialog, in that order.
        String[] titles = ShadowDialog.getShownDialogs().stream().map(AppDriver::title).toArray(String[]::new);
        assertEquals(Arrays.asList(app.getString(R.string.Info), app.getString(R.string.Pruefung1), app.getString(R.string.Pruefung2)),
                Arrays.asList(titles));

        // Giving question 1 a result in every column gives each tab progress, so on the next start
        // no intro may appear and the count stays at the three dialogs from before.
        db().execSQL("UPDATE pruefungsfragen SET Geuebt = 'FALSCH', Beantwortet = 'RICHTIG' WHERE Fragennummer = 1");
        db().execSQL("UPDATE fische SET Beantwortet = 'FALSCH' WHERE Fragennummer = 1");
        start();
        open(PRUEF1.tag);
        open(PRUEF2.tag);
        assertEquals(3, dialogs());
    }

    @Test
    public void setupResetsEachColumnAndTheTabDrawsANewQuestion() {
        start();
        Object[][] cases = {{R.id.Button_Geubte_loeschen, UEBEN}, {R.id.Button_PruefungI_zuruecksetzen, PRUEF1},
                {R.id.Button_PruefungII_zuruecksetzen, PRUEF2}};
        for (Object[] c : cases) {
            Tab t = (Tab) c[1];
            answer(open(t.tag), t, false);
            open("setup").findViewById((Integer) c[0]).performClick();
            // The reset sets every row of the tab's column to NEIN, the AKTIV one included, so
            // reopening the tab must draw a new AKTIV row.
            assertEquals(0, count(t.table, t.column + " <> 'NEIN'"));
            Activity back = open(t.tag);
            assertEquals(1, count(t.table, t.column + " = 'AKTIV'"));
            assertShowsAktiv(back, t);
        }
        // Both pruefungsfragen columns got a wrong answer in the loop, and each must have been
        // cleared by its own button.
        assertEquals(0, count("pruefungsfragen", "Geuebt = 'FALSCH' OR Beantwortet = 'FALSCH'"));
    }

    @Test
    public void answersAreLockedUntilWeiterAndWeiterWaitsForAnAnswer() {
        start();
        for (Tab t : new Tab[] {UEBEN, PRUEF1, PRUEF2}) {
            Activity a = open(t.tag);
            String first = aktiv(t, "Fragennummer");
            String[] shown = shownAnswers(a, t);
            // Weiter before any answer must do nothing: the same row stays AKTIV and the answers
            // are not reordered.
            for (int i = 0; i < 5; i++) {
                weiter(a, t);
            }
            assertEquals(first, aktiv(t, "Fragennummer"));
            assertEquals(Arrays.asList(shown), Arrays.asList(shownAnswers(a, t)));

            int ticked = answer(a, t, true);
            String next = aktiv(t, "Fragennummer");
            String status = text(a, t.status);
            // A second tick on another box after the answer must change neither the stored result,
            // the next AKTIV row nor the status line.
            a.findViewById(t.boxes[(ticked + 1) % 3]).performClick();
            assertEquals("RICHTIG", value("SELECT " + t.column + " FROM " + t.table + " WHERE Fragennummer = ?", first));
            assertEquals(next, aktiv(t, "Fragennummer"));
            assertEquals(0, count(t.table, t.column + " = 'FALSCH'"));
            assertEquals(status, text(a, t.status));
        }
    }

    @Test
    public void startStopsWhenTheDatabaseCannotBeWritten() throws IOException {
        File folder = RuntimeEnvironment.getApplication().getDatabasePath("angeln.db").getParentFile();
        // Replacing the database folder with a plain file leaves no way to create the folder or
        // the database, so start must fail with an Error.
        folder.delete();
        new FileOutputStream(folder).close();
        Error error = assertThrows(Error.class, this::start);
        assertEquals("Unable to create database", error.getMessage());
    }
}
