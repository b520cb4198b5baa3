/*
 * Drives the Üben tab through single answers, a whole round of 67 questions, and rows whose
 * question reads entfällt. It checks the row colours, the status line, the stored Geuebt values
 * and the closing dialog. Answering colours the right row green and the others red and stores the
 * result; Weiter brings the next question with lila rows and cleared, clickable boxes.
 */
package com.torrolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UebenTest extends AppDriver {

    /**
     * Table rows behind the three answers, in slot order; their background shows the verdict.
     */
    private static final int[] ROWS = {R.id.Ueben1Table1RowAntwort1, R.id.Ueben1Table1RowAntwort2, R.id.Ueben1Table1RowAntwort3};

    @Test
    public void anAnswerMarksTheRightRowGreenAndStoresTheResultAndWeiterShowsTheNextQuestion() {
        start();
        Activity a = open(UEBEN.tag);
        String[] stored = {"RICHTIG", "FALSCH"};
        // Of 67 questions, one answered leaves 66 and two leave 65; the counts follow the two
        // answers, right then wrong.
        String[] status = {"Richtig: 1  Falsch: 0 noch zu üben: 66", "Richtig: 1  Falsch: 1 noch zu üben: 65"};
        for (int n = 0; n < 2; n++) {
            String nr = aktiv(UEBEN, "Fragennummer");
            int rightSlot = rightSlot(a, UEBEN);
            answer(a, UEBEN, n == 0);
            assertEquals(stored[n], value("SELECT Geuebt FROM pruefungsfragen WHERE Fragennummer = ?", nr));
            for (int i = 0; i < 3; i++) {
                // Only the row with the right answer turns green, whether the tick was right or
                // wrong.
                assertEquals(color(i == rightSlot ? R.color.myColorGreen : R.color.myColorRed), background(a, ROWS[i]));
            }
            assertEquals(status[n], text(a, UEBEN.status));

            weiter(a, UEBEN);
            assertNotEquals(nr, aktiv(UEBEN, "Fragennummer"));
            assertShowsAktiv(a, UEBEN);
            for (int i = 0; i < 3; i++) {
                assertEquals(color(R.color.myColorLila), background(a, ROWS[i]));
                CheckBox box = a.findViewById(UEBEN.boxes[i]);
                assertFalse(box.isChecked());
                assertTrue(box.isClickable());
            }
        }
    }

    @Test
    public void theRoundEndsWhenTheLastQuestionIsAnswered() {
        start();
        Activity a = open(UEBEN.tag);
        int shown = dialogs();
        for (int i = 0; i < 67; i++) {
            assertEquals(shown, dialogs());
            // The first 50 answers are right and the other 17 wrong, which gives the counts in the
            // closing message.
            answer(a, UEBEN, i < 50);
            weiter(a, UEBEN);
        }
        assertEquals(shown + 1, dialogs());
        AlertDialog fertig = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Fertig!", title(fertig));
        assertEquals("Herzlichen Glückwunsch! Du hast 50 Fragen richtig beantwortet und 17 Fragen falsch beantwortet",
                shadowOf(fertig).getMessage().toString());
        // Ending the round clears every result and starts a new round at once, so the status shows
        // all 67 questions to practise again.
        assertEquals(0, count("pruefungsfragen", "Geuebt = 'RICHTIG' OR Geuebt = 'FALSCH'"));
        assertShowsAktiv(a, UEBEN);
        assertEquals("Richtig: 0  Falsch: 0 noch zu üben: 67", text(a, UEBEN.status));
    }

    @Test
    public void entfaelltRowsAreNeitherCountedNorDrawn() {
        start();
        Activity a = open(UEBEN.tag);
        assertEquals("Richtig: 0  Falsch: 0 noch zu üben: 67", text(a, UEBEN.status));

        // Marks every untouched real question as done, leaving only the entfällt rows and the
        // AKTIV one. Answering that one must end the round, so entfällt rows are never drawn.
        db().execSQL("UPDATE pruefungsfragen SET Geuebt = 'RICHTIG', Beantwortet = 'RICHTIG' WHERE Geuebt = 'NEIN' AND Frage <> 'entfällt'");
        answer(a, UEBEN, true);
        open(PRUEF1.tag);
        assertEquals(0, count("pruefungsfragen", "Frage = 'entfällt' AND (Geuebt <> 'NEIN' OR Beantwortet <> 'NEIN')"));
        weiter(a, UEBEN);
        assertEquals("Fertig!", lastTitle());
    }
}
