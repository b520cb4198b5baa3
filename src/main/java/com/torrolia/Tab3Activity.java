/*
 * Runs a 45-question multiple-choice exam on the fische table of angeln.db, keeping all progress
 * in each row's Beantwortet column: NEIN for unasked, AKTIV for the current question, RICHTIG or
 * FALSCH once scored. ShowActivQuestion renders the single AKTIV row with its answers shuffled and
 * stores the right slot in rightAnswer. A checkbox click scores that row and at once flags a new
 * random NEIN row AKTIV; Weiter then shows it and calls CheckIfReady. Because the state lives in
 * the database, the exam survives restarts, and onCreate and onResume repair it when the AKTIV
 * count is not exactly one.
 */
package com.torrolia;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Locale;
import java.util.Random;

public class Tab3Activity extends Activity {

    TextView Pruef2Antwort1;
    TextView Pruef2Antwort2;
    TextView Pruef2Antwort3;
    TextView Pruef2Frage;
    TextView Pruef2Statuszeile;

    CheckBox Pruef2Checkbox1;
    CheckBox Pruef2Checkbox2;
    CheckBox Pruef2Checkbox3;

    ImageView Pruef2Fischbild;

    Button Pruef2ButtonWeiter;

    TableRow Pruef2Table1RowAntwort1;
    TableRow Pruef2Table1RowAntwort2;
    TableRow Pruef2Table1RowAntwort3;

    /**
     * True from a checkbox click until Weiter; it blocks a second answer to the same question and
     * makes Weiter do nothing before an answer.
     */
    boolean Pruef2FrageBeantwortet;
    /**
     * Slot, 1 to 3, that holds AntwortA for the question on screen; set by ShowActivQuestion and
     * compared by the checkbox handlers.
     */
    int rightAnswer;

   SQLiteDatabase myDB;
   /**
    * Shared by every query method; each reassigns it and closes it before returning, so no cursor
    * stays open between calls.
    */
   Cursor myDBcursor;
   AlertDialog alertdialog;

   private static final String TAG = "KLK";
   boolean status;

   /**
    * Recomputed from the table by CheckIfReady and ShowStatus on each call, never counted up in
    * memory, so the values stay right across restarts.
    */
   int AnzahlRichtigerAntworten;
   int AnzahlFalscherAntworten;

    @Override
    protected void onResume() {
        // Runs after onCreate too, and on each return to the tab. False means no AKTIV row or more
        // than one, so every AKTIV flag goes back to NEIN before one fresh row is drawn; on true
        // the question is re-rendered with a new shuffle and rightAnswer.
        boolean status=ShowActivQuestion();
        if (status == false) {
                  DeleteAllAktivFlags();
                  // Flags nothing when no NEIN row is left, so the following ShowActivQuestion
                  // then leaves the screen as it was.
                  SetRandomQuestionAktiv();
                  ShowActivQuestion();
              }
        ShowStatus();
        super.onResume();}


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab3);
        init();
        // The database must be open before ShowStatus and every query below.
        connect_db();
        ShowStatus();

        // Show the introduction when no question of this exam has been answered yet
        myDBcursor = myDB.rawQuery("SELECT Beantwortet FROM fische WHERE Beantwortet = \'RICHTIG\' OR Beantwortet = \'FALSCH\'", null);
        myDBcursor.moveToFirst();
        int count = myDBcursor.getCount();
        myDBcursor.close();

        if (count == 0) {
            AlertDialog alertdialog = new AlertDialog.Builder(this).create();
            alertdialog.setTitle(R.string.Pruefung2);
            alertdialog.setMessage(getString(R.string.Pruefung2_Message));
            alertdialog.show();}

        // A restart between the 45th answer and Weiter must still end the exam.
        CheckIfReady();

        // Same repair as onResume, except that MakeRandomQuestionAktiv renders the drawn row
        // itself, so it is shown twice and the second shuffle sets rightAnswer.
        status = ShowActivQuestion();
        if (status == false) {
            DeleteAllAktivFlags();
            MakeRandomQuestionAktiv();
            ShowActivQuestion();
        }

        Pruef2Checkbox1.setOnClickListener(new CheckBox.OnClickListener() {
            public void onClick(View v){
                // The three checkbox handlers differ only in the slot number compared with
                // rightAnswer.
                if (Pruef2FrageBeantwortet == false) {
                    Pruef2FrageBeantwortet = true;

                    // Scores by slot: the AKTIV row becomes RICHTIG when this slot holds AntwortA,
                    // else FALSCH; with rightAnswer 3, a click here stores FALSCH.
                    if (rightAnswer == 1) {
                        myDB.execSQL("UPDATE fische SET Beantwortet = \'RICHTIG\' WHERE Beantwortet = \'AKTIV\'");
                    } else {
                        myDB.execSQL("UPDATE fische SET Beantwortet = \'FALSCH\' WHERE Beantwortet = \'AKTIV\'");
                    }

                    // Flags the next question AKTIV before Weiter shows it, so the scored row no
                    // longer counts as current and a restart in between resumes at the next
                    // question.
                    SetRandomQuestionAktiv();
                    // Locked until Weiter unlocks them together with the answered flag.
                    Pruef2Checkbox1.setClickable(false);
                    Pruef2Checkbox2.setClickable(false);
                    Pruef2Checkbox3.setClickable(false);
                }
                // Runs on every click, repeat clicks included, so the remaining count drops by one
                // right after scoring.
                ShowStatus();
            }
        });



        Pruef2Checkbox2.setOnClickListener(new CheckBox.OnClickListener() {
            public void onClick(View v){
                if (Pruef2FrageBeantwortet == false) {
                    Pruef2FrageBeantwortet = true;

                    if (rightAnswer == 2) {
                        myDB.execSQL("UPDATE fische SET Beantwortet = \'RICHTIG\' WHERE Beantwortet = \'AKTIV\'");
                    } else {
                        myDB.execSQL("UPDATE fische SET Beantwortet = \'FALSCH\' WHERE Beantwortet = \'AKTIV\'");
                    }

                    SetRandomQuestionAktiv();
                    Pruef2Checkbox1.setClickable(false);
                    Pruef2Checkbox2.setClickable(false);
                    Pruef2Checkbox3.setClickable(false);
                }
                ShowStatus();
            }
        });


         Pruef2Checkbox3.setOnClickListener(new CheckBox.OnClickListener() {
             public void onClick(View v){
                 if (Pruef2FrageBeantwortet == false) {
                     Pruef2FrageBeantwortet = true;

                     if (rightAnswer == 3) {
                         myDB.execSQL("UPDATE fische SET Beantwortet = \'RICHTIG\' WHERE Beantwortet = \'AKTIV\'");
                     } else {
                         myDB.execSQL("UPDATE fische SET Beantwortet = \'FALSCH\' WHERE Beantwortet = \'AKTIV\'");
                     }

                     SetRandomQuestionAktiv();
                     Pruef2Checkbox1.setClickable(false);
                     Pruef2Checkbox2.setClickable(false);
                     Pruef2Checkbox3.setClickable(false);
                 }
                 ShowStatus();
             }
         });



        Pruef2ButtonWeiter.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v){
                // Ignored until the current question is scored, so Weiter cannot skip a question.
                if (Pruef2FrageBeantwortet == true) {
                    Pruef2FrageBeantwortet = false;
                    // Shows the row the checkbox handler flagged AKTIV, with a new shuffle and
                    // rightAnswer.
                    ShowActivQuestion();
                    Pruef2Checkbox1.setChecked(false);
                    Pruef2Checkbox2.setChecked(false);
                    Pruef2Checkbox3.setChecked(false);
                    Pruef2Checkbox1.setClickable(true);
                    Pruef2Checkbox2.setClickable(true);
                    Pruef2Checkbox3.setClickable(true);
                    // Must follow the reset of the checkboxes; once 45 rows are scored it ends the
                    // exam and shows the next exam's first question.
                    CheckIfReady();
                }
            }
        });

    }


    /**
     * Ends the exam once all 45 questions are scored. Passing needs at least 30 right. For
     * example, 30 right and 15 wrong passes, and 29 right and 16 wrong fails. Either way every
     * scored row goes back to NEIN, which starts a new exam, and one row is AKTIV and shown.
     */
    private void CheckIfReady() {
        myDBcursor = myDB.rawQuery("SELECT Beantwortet FROM fische WHERE Beantwortet = \'RICHTIG\'", null);
        myDBcursor.moveToFirst();
        AnzahlRichtigerAntworten = myDBcursor.getCount();
        myDBcursor.close();


        myDBcursor = myDB.rawQuery("SELECT Beantwortet FROM fische WHERE Beantwortet = \'FALSCH\'", null);
        myDBcursor.moveToFirst();
        AnzahlFalscherAntworten = myDBcursor.getCount();
        myDBcursor.close();

        // For example 20 right and 10 wrong leave 15 to answer.
        int NochZuBeantworten =45-AnzahlRichtigerAntworten-AnzahlFalscherAntworten;

        // Only an exact zero ends the exam.
        if (NochZuBeantworten == 0) {
            if (AnzahlRichtigerAntworten >= 30) {
                alertdialog = new AlertDialog.Builder(this).create();
                alertdialog.setTitle("Prüfung bestanden!");
                String Message = AnzahlRichtigerAntworten + " Fragen richtig beantwortet";
                alertdialog.setMessage(Message);
                // show does not wait for the dialog to be closed, so the reset below runs at once.
                alertdialog.show();
                // Only scored rows are reset; the row flagged AKTIV after the 45th answer stays
                // AKTIV and becomes the first question of the next exam.
                myDB.execSQL("UPDATE fische SET Beantwortet = \'NEIN\'WHERE Beantwortet = \'FALSCH\' OR Beantwortet = \'RICHTIG\'");
                // The status line goes back to 45 remaining.
                ShowStatus();
            } else
            {
                alertdialog = new AlertDialog.Builder(this).create();
                alertdialog.setTitle("Durchgefallen!");
                String Message = "Nur " + AnzahlRichtigerAntworten + " Fragen richtig beantwortet";
                alertdialog.setMessage(Message);
                alertdialog.show();
                myDB.execSQL("UPDATE fische SET Beantwortet = \'NEIN\'WHERE Beantwortet = \'FALSCH\' OR Beantwortet = \'RICHTIG\'");
                ShowStatus();
               }
            // When the 45th answer used up the last NEIN row, no row is AKTIV yet.
            if (ShowActivQuestion() == false) {
                SetRandomQuestionAktiv();
                ShowActivQuestion();
            }

        }

    }



    /**
     * Returns every AKTIV row to NEIN so a later draw can pick it again; needed when the AKTIV
     * count is not exactly one.
     */
    private void DeleteAllAktivFlags()
    {
        myDB.execSQL("UPDATE fische SET Beantwortet = \'NEIN\' WHERE Beantwortet = \'AKTIV\'");
    }

    /**
     * Returns true only when exactly one row is AKTIV, after rendering it; with zero or several it
     * changes nothing on screen and returns false, which callers treat as a request to draw a new
     * question.
     */
    private boolean ShowActivQuestion() {
        boolean status = false;
        myDBcursor = myDB.rawQuery("SELECT * FROM fische WHERE Beantwortet = \'AKTIV\'", null);
        myDBcursor.moveToFirst();
        int NumberWithAktiv=myDBcursor.getCount();
            if (NumberWithAktiv == 1) {
                int ColumnIndexFrage = myDBcursor.getColumnIndex("Frage");
                int ColumnIndexAntwortA = myDBcursor.getColumnIndex("AntwortA");
                int ColumnIndexAntwortB = myDBcursor.getColumnIndex("AntwortB");
                int ColumnIndexAntwortC = myDBcursor.getColumnIndex("AntwortC");
                int ColumnIndexBild = myDBcursor.getColumnIndex("Bild");

                // Bild holds a file name such as x.png; the extension is cut because drawable
                // resources are looked up by bare name.
                String Dateiname_ohne_Endung = myDBcursor.getString(ColumnIndexBild).replace(".png", "");

                int FischBild = getResources().getIdentifier(Dateiname_ohne_Endung, "drawable", "com.torrolia");
                Pruef2Fischbild.setImageResource(FischBild);

                Random random = new Random();
                // A value from 1 to 6, one per ordering of the three answers; AntwortA lands in
                // each slot in two of them.
                int randomsort = random.nextInt(6) + 1;

                Pruef2Frage.setText(myDBcursor.getString(ColumnIndexFrage));

                // Answer A is the right one; shuffle it into one of the three slots
                switch (randomsort) {
                    // In each case rightAnswer is the slot given AntwortA. For example, case 4
                    // shows B, C, A, so the right slot is 3.
                    case 1:
                        Pruef2Antwort1.setText(myDBcursor.getString(ColumnIndexAntwortA));
                        Pruef2Antwort2.setText(myDBcursor.getString(ColumnIndexAntwortB));
                        Pruef2Antwort3.setText(myDBcursor.getString(ColumnIndexAntwortC));
                        rightAnswer = 1;
                        break;

                    case 2:
                        Pruef2Antwort1.setText(myDBcursor.getString(ColumnIndexAntwortA));
                        Pruef2Antwort2.setText(myDBcursor.getString(ColumnIndexAntwortC));
                        Pruef2Antwort3.setText(myDBcursor.getString(ColumnIndexAntwortB));
                        rightAnswer = 1;
                        break;

                    case 3:
                        Pruef2Antwort1.setText(myDBcursor.getString(ColumnIndexAntwortB));
                        Pruef2Antwort2.setText(myDBcursor.getString(ColumnIndexAntwortA));
                        Pruef2Antwort3.setText(myDBcursor.getString(ColumnIndexAntwortC));
                        rightAnswer = 2;
                        break;

                    case 4:
                        Pruef2Antwort1.setText(myDBcursor.getString(ColumnIndexAntwortB));
                        Pruef2Antwort2.setText(myDBcursor.getString(ColumnIndexAntwortC));
                        Pruef2Antwort3.setText(myDBcursor.getString(ColumnIndexAntwortA));
                        rightAnswer = 3;
                        break;

                    case 5:
                        Pruef2Antwort1.setText(myDBcursor.getString(ColumnIndexAntwortC));
                        Pruef2Antwort2.setText(myDBcursor.getString(ColumnIndexAntwortA));
                        Pruef2Antwort3.setText(myDBcursor.getString(ColumnIndexAntwortB));
                        rightAnswer = 2;
                        break;

                    case 6:
                        Pruef2Antwort1.setText(myDBcursor.getString(ColumnIndexAntwortC));
                        Pruef2Antwort2.setText(myDBcursor.getString(ColumnIndexAntwortB));
                        Pruef2Antwort3.setText(myDBcursor.getString(ColumnIndexAntwortA));
                        rightAnswer = 3;
                        break;
                }
                status=true;

            }

          myDBcursor.close();
          return status;
    }


   /**
    * Flags one random NEIN row AKTIV and renders it; unlike SetRandomQuestionAktiv it does not
    * count NEIN rows first, so it needs at least one to exist.
    */
   private void MakeRandomQuestionAktiv() {
        boolean stringCheck;
        Random rand = new Random();
        int randomquestion;

        myDBcursor = myDB.rawQuery("SELECT * FROM fische ", null);
        myDBcursor.moveToFirst();
        int numberDBrows = myDBcursor.getCount();
        myDBcursor.close();

        do {
            // Draws from 1 to the row count, relying on Fragennummer running from 1 without gaps;
            // with 100 rows a draw is 1 to 100, and rows not NEIN are drawn again.
            randomquestion = rand.nextInt(numberDBrows) + 1;
            Log.i(TAG,"Randomquestion: "+randomquestion);
            myDBcursor = myDB.rawQuery("SELECT * FROM fische WHERE Fragennummer = "+ randomquestion, null);
            int ColumnIndexBeantwortet = myDBcursor.getColumnIndex("Beantwortet");
            myDBcursor.moveToFirst();

            String checkstring = myDBcursor.getString(ColumnIndexBeantwortet);
            myDBcursor.close();
            Log.i(TAG,"Eintrag in der Zeile randomquestion in der Spalte beantwortet: "+ checkstring);

            // Zero only for an exact match with NEIN, so AKTIV, RICHTIG and FALSCH rows are
            // skipped.
            int stringCompare=checkstring.compareTo("NEIN");

            if (stringCompare == 0) {
                stringCheck = false;
                myDB.execSQL("UPDATE fische SET Beantwortet = \'AKTIV\' WHERE Fragennummer= " + randomquestion);
                ShowActivQuestion();
            }
            else {
                stringCheck=true;
            }

        } while (stringCheck);
    }


    /**
     * Opens angeln.db, the same file Tab4Activity opens, so its resets are seen here; the fische
     * table is expected to be present.
     */
    private void connect_db() {
        myDB = openOrCreateDatabase("angeln.db", SQLiteDatabase.CREATE_IF_NECESSARY, null);
        myDB.setVersion(1);
        myDB.setLocale(Locale.getDefault());
        myDB.setLockingEnabled(true);
    }


    /**
     * Must run after setContentView, since it looks up views in the tab3 layout; onCreate sets the
     * checkbox and Weiter handlers afterwards.
     */
    private void init() {
        Pruef2Statuszeile = findViewById(R.id.Pruef2Statuszeile);
        Pruef2Fischbild = findViewById(R.id.Pruef2Fischbild);
        Pruef2Frage = findViewById(R.id.Pruef2Frage);
        Pruef2Frage.setOnClickListener(Pruef2FrageListener);
        Pruef2Antwort1 = findViewById(R.id.Pruef2Antwort1);
        Pruef2Antwort1.setOnClickListener(Pruef2Antwort1Listener);
        Pruef2Antwort2 = findViewById(R.id.Pruef2Antwort2);
        Pruef2Antwort2.setOnClickListener(Pruef2Antwort2Listener);
        Pruef2Antwort3 = findViewById(R.id.Pruef2Antwort3);
        Pruef2Antwort3.setOnClickListener(Pruef2Antwort3Listener);

        Pruef2ButtonWeiter = findViewById(R.id.Pruef2ButtonWeiter);
        Pruef2ButtonWeiter.setOnClickListener(Pruef2ButtonWeiterListener);

        Pruef2Checkbox1 = findViewById(R.id.Pruef2Checkbox1);
        Pruef2Checkbox1.setOnClickListener(Pruef2Checkbox1Listener);
        Pruef2Checkbox2 = findViewById(R.id.Pruef2Checkbox2);
        Pruef2Checkbox2.setOnClickListener(Pruef2Checkbox2Listener);
        Pruef2Checkbox3 = findViewById(R.id.Pruef2Checkbox3);
        Pruef2Checkbox3.setOnClickListener(Pruef2Checkbox3Listener);

        Pruef2Table1RowAntwort1 = findViewById(R.id.Pruef2Table1RowAntwort1);
        Pruef2Table1RowAntwort1.setOnClickListener(Pruef2Table1RowAntwort1Listener);
        Pruef2Table1RowAntwort2 = findViewById(R.id.Pruef2Table1RowAntwort2);
        Pruef2Table1RowAntwort2.setOnClickListener(Pruef2Table1RowAntwort2Listener);
        Pruef2Table1RowAntwort3 = findViewById(R.id.Pruef2Table1RowAntwort3);
        Pruef2Table1RowAntwort3.setOnClickListener(Pruef2Table1RowAntwort3Listener);

        // Lets long question and answer texts scroll inside their views.
        Pruef2Antwort1.setMovementMethod(ScrollingMovementMethod.getInstance());
        Pruef2Antwort2.setMovementMethod(ScrollingMovementMethod.getInstance());
        Pruef2Antwort3.setMovementMethod(ScrollingMovementMethod.getInstance());
        Pruef2Frage.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    View.OnClickListener Pruef2Table1RowAntwort1Listener;

    View.OnClickListener Pruef2Table1RowAntwort2Listener;

    View.OnClickListener Pruef2Table1RowAntwort3Listener;

    View.OnClickListener Pruef2Checkbox1Listener;
    View.OnClickListener Pruef2Checkbox2Listener;

    View.OnClickListener Pruef2Checkbox3Listener;


    View.OnClickListener Pruef2ButtonWeiterListener;


    View.OnClickListener Pruef2Antwort1Listener;

    View.OnClickListener Pruef2Antwort2Listener;

    View.OnClickListener Pruef2Antwort3Listener;


    View.OnClickListener Pruef2FrageListener;



    /**
     * Rewrites the status line from the table; 12 right and 3 wrong give "Noch zu beantwortende
     * Fragen: 30".
     */
    private void ShowStatus() {
        myDBcursor = myDB.rawQuery("SELECT Beantwortet FROM fische WHERE Beantwortet = \'RICHTIG\'", null);
        myDBcursor.moveToFirst();
        AnzahlRichtigerAntworten = myDBcursor.getCount();
        myDBcursor.close();


        myDBcursor = myDB.rawQuery("SELECT Beantwortet FROM fische WHERE Beantwortet = \'FALSCH\'", null);
        myDBcursor.moveToFirst();
        AnzahlFalscherAntworten = myDBcursor.getCount();
        myDBcursor.close();

        myDBcursor = myDB.rawQuery("SELECT Beantwortet FROM fische WHERE Beantwortet = \'AKTIV\'", null);
        myDBcursor.moveToFirst();
        myDBcursor.close();
        int NochZuBeantworten =45-AnzahlRichtigerAntworten-AnzahlFalscherAntworten;

        Pruef2Statuszeile.setText("Noch zu beantwortende Fragen: " + NochZuBeantworten);

    }


    /**
     * Flags one random NEIN row AKTIV without rendering it; callers show it later, the checkbox
     * handlers through Weiter. With no NEIN row left it does nothing, so the redraw loop below
     * always has a row to find.
     */
    private void SetRandomQuestionAktiv() {
        boolean stringCheck;
        Random rand = new Random();
        int randomquestion;
        int stringCompare;

        myDBcursor = myDB.rawQuery("SELECT * FROM fische WHERE Beantwortet = \'NEIN\'", null);
        myDBcursor.moveToFirst();
        int NumberOfNein=myDBcursor.getCount();
        myDBcursor.close();

        if (NumberOfNein >0) {

            myDBcursor = myDB.rawQuery("SELECT * FROM fische ", null);
            myDBcursor.moveToFirst();
            int numberDBrows = myDBcursor.getCount();
            myDBcursor.close();

            do {
                // Retries until the drawn row is NEIN, so as fewer NEIN rows remain more draws are
                // needed; Fragennummer is expected to run from 1 to the row count.
                randomquestion = rand.nextInt(numberDBrows) + 1;
                myDBcursor = myDB.rawQuery("SELECT * FROM fische WHERE Fragennummer = " + randomquestion, null);
                int ColumnIndexBeantwortet = myDBcursor.getColumnIndex("Beantwortet");
                myDBcursor.moveToFirst();

                stringCompare = myDBcursor.getString(ColumnIndexBeantwortet).compareTo("NEIN");
                myDBcursor.close();

                if (stringCompare == 0) {
                    stringCheck = false;
                    myDB.execSQL("UPDATE fische SET Beantwortet = \'AKTIV\' WHERE Fragennummer= " + randomquestion);
                } else {
                    stringCheck = true;
                }

            } while (stringCheck);}
    }

    @Override
    protected void onDestroy() {
        // Closes the connection opened by connect_db; Tab4Activity keeps its own.
        myDB.close();
        super.onDestroy();
    }
}
