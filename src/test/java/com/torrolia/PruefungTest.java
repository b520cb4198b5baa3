package com.torrolia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PruefungTest extends AppDriver {

    @Test
    public void pruefungIEndsAfterSixtyAnswersAndPassesWithFortyFiveRight() {
        start();
        Activity a = open(PRUEF1.tag);
        assertEquals("Prüfung bestanden!: 45 Fragen richtig beantwortet", exam(a, PRUEF1, 60, 45));
        assertEquals("Durchgefallen!: Nur 44 Fragen richtig beantwortet", exam(a, PRUEF1, 60, 44));
    }

    @Test
    public void pruefungIIShowsTheRowsPictureAndPassesWithThirtyRight() throws ReflectiveOperationException {
        start();
        Activity a = open(PRUEF2.tag);
        String bild = aktiv(PRUEF2, "Bild");
        ImageView picture = a.findViewById(R.id.Pruef2Fischbild);
        // Stripping .png from the Bild file name gives the drawable field name, and that field's
        // id must be the resource the ImageView was built from.
        assertEquals(R.drawable.class.getField(bild.replace(".png", "")).getInt(null), shadowOf(picture.getDrawable()).getCreatedFromResId());

        assertEquals("Prüfung bestanden!: 30 Fragen richtig beantwortet", exam(a, PRUEF2, 45, 30));
        assertEquals("Durchgefallen!: Nur 29 Fragen richtig beantwortet", exam(a, PRUEF2, 45, 29));
    }

    /**
     * Answers a whole exam through the tab, the first answers right, checking each stored answer
     * and the status line, and returns the title and message of the result dialog.
     */
    private String exam(Activity a, Tab t, int questions, int right) {
        int shown = dialogs();
        for (int i = 1; i <= questions; i++) {
            // Weiter comes before every answer but the first, because the tab already shows a
            // question when it opens or after the previous round ended.
            if (i > 1) {
                weiter(a, t);
            }
            // No result dialog may appear before the last answer.
            assertEquals(shown, dialogs());
            String nr = aktiv(t, "Fragennummer");
            answer(a, t, i <= right);
            // Looks the row up by the number read before the click, because answering replaces the
            // row's AKTIV mark with the result.
            assertEquals(i <= right ? "RICHTIG" : "FALSCH", value("SELECT Beantwortet FROM " + t.table + " WHERE Fragennummer = ?", nr));
            assertEquals("Noch zu beantwortende Fragen: " + (questions - i), text(a, t.status));
        }
        weiter(a, t);
        assertEquals(shown + 1, dialogs());
        // After the result dialog the round is reset: no row keeps a result and one new row is
        // AKTIV, which lets the second exam start at once.
        assertEquals(0, count(t.table, "Beantwortet = 'RICHTIG' OR Beantwortet = 'FALSCH'"));
        assertEquals(1, count(t.table, "Beantwortet = 'AKTIV'"));
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        return title(result) + ": " + shadowOf(result).getMessage();
    }
}
