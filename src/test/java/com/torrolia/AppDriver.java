/*
 * Drives the Torrolia tab host for the tests. start builds and sets up the activity, open switches
 * the TabHost to a tab and returns that tab's activity, and the helpers read views, dialogs and
 * rows of angeln.db. Each Tab ties a tab's views to the table and status column it writes, so the
 * same steps work on every tab. db opens the database handle on first use and closeDb closes it
 * after each test.
 */
package com.torrolia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import dalvik.system.CloseGuard;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Starts Torrolia under Robolectric and reads its tabs, dialogs and angeln.db for the tests. */
abstract class AppDriver {

    /** One exam or practice tab: its tag in the TabHost, its table and column, its views. */
    static final class Tab {
        final String tag, table, column;
        final int frage, status, weiter;
        final int[] answers, boxes;

        Tab(String tag, String table, String column, int frage, int status, int weiter, int[] answers, int[] boxes) {
            this.tag = tag; this.table = table; this.column = column;
            this.frage = frage; this.status = status; this.weiter = weiter;
            this.answers = answers; this.boxes = boxes;
        }
    }

    static final Tab UEBEN = new Tab("ueben", "pruefungsfragen", "Geuebt",
            R.id.Ueben1Frage, R.id.Ueben1Statuszeile, R.id.Ueben1ButtonWeiter,
            new int[] {R.id.Ueben1Antwort1, R.id.Ueben1Antwort2, R.id.Ueben1Antwort3},
            new int[] {R.id.Ueben1Checkbox1, R.id.Ueben1Checkbox2, R.id.Ueben1Checkbox3});
    static final Tab PRUEF1 = new Tab("pruefung1", "pruefungsfragen", "Beantwortet",
            R.id.Pruef1Frage, R.id.Pruef1Statuszeile, R.id.ButtonWeiter,
            new int[] {R.id.Pruef1Antwort1, R.id.Pruef1Antwort2, R.id.Pruef1Antwort3},
            new int[] {R.id.Pruef1Checkbox1, R.id.Pruef1Checkbox2, R.id.Pruef1Checkbox3});
    static final Tab PRUEF2 = new Tab("pruefung2", "fische", "Beantwortet",
            R.id.Pruef2Frage, R.id.Pruef2Statuszeile, R.id.Pruef2ButtonWeiter,
            new int[] {R.id.Pruef2Antwort1, R.id.Pruef2Antwort2, R.id.Pruef2Antwort3},
            new int[] {R.id.Pruef2Checkbox1, R.id.Pruef2Checkbox2, R.id.Pruef2Checkbox3});

    Torrolia app;
    private SQLiteDatabase db;

    /** The tests never destroy the apps they start, so the tabs' databases stay open; this keeps those warnings out of the test output. */
    @Before
    public void quietCloseGuard() {
        CloseGuard.setEnabled(false);
    }

    Torrolia start() {
        // setup() runs create, start and resume, so the tabs exist when this returns. Calling
        // start again replaces app with a fresh activity on the same database file, which is how
        // the tests simulate a restart.
        app = Robolectric.buildActivity(Torrolia.class).setup().get();
        return app;
    }

    Activity open(String tag) {
        // Switching the tab makes LocalActivityManager start that tab's activity if needed, so the
        // lookup by the same tag finds it.
        app.getTabHost().setCurrentTabByTag(tag);
        return app.getLocalActivityManager().getActivity(tag);
    }

    SQLiteDatabase db() {
        if (db == null) {
            // Opens the same file the app uses, so the app's writes are visible here and rows
            // changed here are read by the app.
            db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("angeln.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        }
        return db;
    }

    @After
    public void closeDb() {
        if (db != null) db.close();
    }

    /** First column of the first row, or null. */
    String value(String sql, String... args) {
        try (Cursor c = db().rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    int count(String table, String where) {
        // COUNT(*) always yields one row, so value does not return null here; where is pasted into
        // the SQL as it stands.
        return Integer.parseInt(value("SELECT COUNT(*) FROM " + table + " WHERE " + where));
    }

    String aktiv(Tab t, String column) {
        // Reads a column of the row the tab has marked AKTIV. With no AKTIV row it returns null;
        // with several, it returns the first the query yields.
        return value("SELECT " + column + " FROM " + t.table + " WHERE " + t.column + " = 'AKTIV'");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String[] shownAnswers(Activity a, Tab t) {
        return new String[] {text(a, t.answers[0]), text(a, t.answers[1]), text(a, t.answers[2])};
    }

    /** The slot 0..2 that shows the AKTIV row's AntwortA. */
    int rightSlot(Activity a, Tab t) {
        // Returns -1 when no shown answer equals the stored AntwortA.
        return Arrays.asList(shownAnswers(a, t)).indexOf(aktiv(t, "AntwortA"));
    }

    /** Asserts that the tab shows the AKTIV row: its question and its three answers. */
    void assertShowsAktiv(Activity a, Tab t) {
        assertEquals(aktiv(t, "Frage"), text(a, t.frage));
        String[] shown = shownAnswers(a, t);
        // Both sides are sorted because the tab may show the three answers in any order, so only
        // the set of texts is compared.
        Arrays.sort(shown);
        String[] stored = {aktiv(t, "AntwortA"), aktiv(t, "AntwortB"), aktiv(t, "AntwortC")};
        Arrays.sort(stored);
        assertEquals(Arrays.asList(stored), Arrays.asList(shown));
    }

    /** Ticks the right answer, or the one after it, and returns the slot ticked. */
    int answer(Activity a, Tab t, boolean right) {
        // A wrong answer takes the next slot and wraps around: with the right answer in slot 2, a
        // wrong tick goes to slot 0.
        int slot = (rightSlot(a, t) + (right ? 0 : 1)) % 3;
        a.findViewById(t.boxes[slot]).performClick();
        return slot;
    }

    static void weiter(Activity a, Tab t) {
        a.findViewById(t.weiter).performClick();
    }

    static int background(Activity a, int id) {
        return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
    }

    int color(int id) {
        return app.getColor(id);
    }

    static int dialogs() {
        // Counts every dialog shown so far in the test, so callers compare against a count taken
        // before their steps.
        return ShadowDialog.getShownDialogs().size();
    }

    static String title(Dialog dialog) {
        return shadowOf((AlertDialog) dialog).getTitle().toString();
    }

    static String lastTitle() {
        return title(ShadowDialog.getLatestDialog());
    }
}
