/*
 * Runs one practice screen for a three-answer multiple-choice quiz stored in the pruefungsfragen
 * table of a local SQLite database, where the Geuebt column marks each question as NEIN, AKTIV,
 * RICHTIG or FALSCH. The single AKTIV row is the question being practised: ShowActivQuestion loads
 * it with its answers in shuffled order, a checkbox tap grades it through SetColorAndDatabaseFlags
 * and at once makes another NEIN row AKTIV through SetRandomQuestionAktiv, and the Weiter button
 * then shows that row. CheckIfReady ends a round when no open question is left, reports the totals
 * and resets answered rows to NEIN. Rows whose Frage is 'entfällt' are never drawn.
 */
package com.torrolia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Locale;
import java.util.Random;

public class Tab1Activity extends Activity {

    /**
     * Opened by connect_db in onCreate before any query runs and closed in onDestroy; every method
     * of this class reads or writes through it.
     */
    private SQLiteDatabase myDB =null;
    /**
     * Shared by every query in this class; each method closes it before the next query reassigns
     * it, so no two queries hold it at once.
     */
    private Cursor myDBcursor  = null;

    private TextView Ueben1Statuszeile;
    private TextView Ueben1Frage;
    private TextView Ueben1Antwort1;
    private TextView Ueben1Antwort2;
    private TextView Ueben1Antwort3;

    private TableRow Ueben1Table1RowAntwort1;
    private TableRow Ueben1Table1RowAntwort2;
    private TableRow Ueben1Table1RowAntwort3;

    private CheckBox Ueben1Checkbox1;
    private View.OnClickListener Ueben1Checkbox1Listener;
    private CheckBox Ueben1Checkbox2;
    private View.OnClickListener Ueben1Checkbox2Listener;
    private CheckBox Ueben1Checkbox3;
    private View.OnClickListener Ueben1Checkbox3Listener;

    private Button Ueben1ButtonWeiter;
    private View.OnClickListener Ueben1ButtonWeiterListener;

    /**
     * Set when a checkbox is tapped and cleared by Weiter; it makes the first tap the only graded
     * one and lets Weiter act only after an answer.
     */
    boolean Ueben1FrageBeantwortet;

    /**
     * Row (1 to 3) holding AntwortA after the latest ShowActivQuestion shuffle; the checkbox
     * listeners pass it to SetColorAndDatabaseFlags.
     */
    int rightAnswer;
    int randomquestion;
    int numberDBrows;
    int ColumnFragenummer;
    int ColumnFrage;
    int ColumnAntwortA;
    int ColumnAntwortB;
    int ColumnAntwortC;
    int ColumnGeuebt;
    String eintrag;

    /**
     * Android calls this after onCreate and whenever the screen returns, so the AKTIV question is
     * shown again with a fresh shuffle of its answers.
     */
    @Override
    protected void onResume() {

        boolean status = ShowActivQuestion();
        if(status==false) //keine Frage ist AKTIV -> muss gesetzt werden
        {
            // ShowActivQuestion also fails when two or more rows are AKTIV; resetting all of them
            // to NEIN first leaves exactly one AKTIV after the draw.
            DeleteAllAktivFlags();
            SetRandomQuestionAktiv();

            ShowActivQuestion(); //Frage wird angezeigt

        }

        ShowStatus();

        super.onResume();
    }

    /**
     * init must follow setContentView because it looks up the views, and connect_db must precede
     * ShowStatus because ShowStatus queries myDB.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {   //Beim Starten wird die Datenbank geöffnet, Felder definiert, Frage angezeigt

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.tab1);
        init();
        connect_db();
        ShowStatus();

        //Hinweis anzeigen, wenn noch keine Frage beantwortet wurde
        myDBcursor = myDB.rawQuery("SELECT Geuebt FROM pruefungsfragen WHERE Geuebt = 'RICHTIG' OR Geuebt = 'FALSCH'", null );
        myDBcursor.moveToFirst();
        // Zero answered rows means nothing has been graded yet; because CheckIfReady resets
        // RICHTIG and FALSCH to NEIN, the hint also appears on the next launch after a finished
        // round.
        int count = myDBcursor.getCount();
        myDBcursor.close();
        if(count == 0) {
            AlertDialog alertdialog = new AlertDialog.Builder(this).create();
            alertdialog.setTitle(R.string.Info);
            alertdialog.setMessage(getString(R.string.Info_Message));
            alertdialog.show();
        }


        // A restart between the last answer and Weiter must still end the round.
        CheckIfReady();

        //Frage-Funktionen --------
		boolean status = ShowActivQuestion();
		// Same recovery as in onResume, which Android runs right after onCreate, so the question
		// drawn here is shown once more there with a new answer order.
		if(status==false) //keine Frage ist AKTIV -> muss gesetzt werden
		{
			DeleteAllAktivFlags();
			SetRandomQuestionAktiv();

            ShowActivQuestion(); //Frage wird angezeigt

        }


        // The three checkbox listeners differ only in keypressed, the row number passed on for
        // grading.
        Ueben1Checkbox1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (Ueben1FrageBeantwortet == false) { //Frage ist noch nicht beantwortet -> Auswertung

                    // Set before any work so that taps arriving while this runs fall through the
                    // guard above and are not graded twice.
                    Ueben1FrageBeantwortet = true;

                    // Keeps all checkboxes from toggling until Weiter re-enables them for the next
                    // question.
                    Ueben1Checkbox1.setClickable(false);
                    Ueben1Checkbox2.setClickable(false);
                    Ueben1Checkbox3.setClickable(false);

                    int keypressed = 1;

                    // Grading must come first: it updates the row that is AKTIV, so drawing the
                    // next question before it would flag the new row instead.
                    SetColorAndDatabaseFlags(keypressed,rightAnswer);
                    SetRandomQuestionAktiv();

                    // Refreshes the counters now that one row changed from AKTIV to RICHTIG or
                    // FALSCH.
                    ShowStatus();
                }
            }

        });

        Ueben1Checkbox2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                if (Ueben1FrageBeantwortet == false) { //Frage ist noch nicht beantwortet -> Auswertung

                    Ueben1FrageBeantwortet = true;

                    Ueben1Checkbox1.setClickable(false);
                    Ueben1Checkbox2.setClickable(false);
                    Ueben1Checkbox3.setClickable(false);

                    int keypressed = 2;

                    SetColorAndDatabaseFlags(keypressed,rightAnswer);
                    SetRandomQuestionAktiv();

                    ShowStatus();
                }
            }

        });

        Ueben1Checkbox3.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if (Ueben1FrageBeantwortet == false) { //Frage ist noch nicht beantwortet -> Auswertung

                    Ueben1FrageBeantwortet = true;

                    Ueben1Checkbox1.setClickable(false);
                    Ueben1Checkbox2.setClickable(false);
                    Ueben1Checkbox3.setClickable(false);

                    int keypressed = 3;

                    SetColorAndDatabaseFlags(keypressed,rightAnswer);
                    SetRandomQuestionAktiv();

                    ShowStatus();
                }
            }

        });

        // Advances to the question SetRandomQuestionAktiv already flagged when the answer was
        // graded; taps before an answer do nothing.
        Ueben1ButtonWeiter.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Resources res = getResources();

                if(Ueben1FrageBeantwortet == true) //Nur wenn Frage beantwortet wurde!
                {
                    // Cleared before the next question appears so that its checkboxes are graded
                    // again.
                    Ueben1FrageBeantwortet = false; //nächste Frage

                    //Frage anzeigen
                    ShowActivQuestion();

                    // Clears the previous tick and re-enables input, undoing the state left by the
                    // checkbox listener.
                    Ueben1Checkbox1.setChecked(false);
                    Ueben1Checkbox2.setChecked(false);
                    Ueben1Checkbox3.setChecked(false);

                    Ueben1Checkbox1.setClickable(true);
                    Ueben1Checkbox2.setClickable(true);
                    Ueben1Checkbox3.setClickable(true);

                    // Restores the neutral background over the green and red grading colours.
                    Ueben1Table1RowAntwort1.setBackgroundColor(res.getColor(R.color.myColorLila));
                    Ueben1Table1RowAntwort2.setBackgroundColor(res.getColor(R.color.myColorLila));
                    Ueben1Table1RowAntwort3.setBackgroundColor(res.getColor(R.color.myColorLila));

                    // The text views scroll through ScrollingMovementMethod, so without this a
                    // long new text would open at the old scroll offset.
                    Ueben1Antwort1.scrollTo(0, 0);
                    Ueben1Antwort2.scrollTo(0, 0);
                    Ueben1Antwort3.scrollTo(0, 0);
                    Ueben1Frage.scrollTo(0, 0);

                    // Runs after the next question is shown, because the end of the round is
                    // recognised by no NEIN or AKTIV question being left once the last one was
                    // answered.
                    CheckIfReady();
                }
            }
        });


    }

    /**
     * Opens or creates angeln.db in the app's private storage; myDB is used by everything else, so
     * this runs once in onCreate before any query.
     */
    private void connect_db(){

        myDB = openOrCreateDatabase("angeln.db",SQLiteDatabase.CREATE_IF_NECESSARY, null);
        myDB.setVersion(1);
        // Sets the locale SQLite uses for text comparison and sorting to the device default.
        myDB.setLocale(Locale.getDefault());
        myDB.setLockingEnabled(true);

    }

    /**
     * Fills the status line from three row counts. Example: 120 questions not 'entfällt', 30
     * RICHTIG and 10 FALSCH give 120 - 30 - 10 = 80 still to practise.
     */
    private void ShowStatus() {
        //Hole alle Fragen, die nicht entfallen aus DB und berechne Anzahl
        myDBcursor = myDB.rawQuery("SELECT Fragennummer FROM pruefungsfragen WHERE Frage <> 'entfällt'", null );
        myDBcursor.moveToFirst();
        int AnzahlFragen = myDBcursor.getCount();
        myDBcursor.close();

        //Hole alle Fragen, die RICHTIG sind und berechne Anzahl
        myDBcursor = myDB.rawQuery("SELECT Geuebt FROM pruefungsfragen WHERE Geuebt = 'RICHTIG'", null );
        myDBcursor.moveToFirst();
        int AnzahlRichtigerAntworten = myDBcursor.getCount();
        myDBcursor.close();

        //Hole alle Fragen, die FALSCH sind und berechne Anzahl
        myDBcursor = myDB.rawQuery("SELECT Geuebt FROM pruefungsfragen WHERE Geuebt = 'FALSCH'", null );
        myDBcursor.moveToFirst();
        int AnzahlFalscherAntworten = myDBcursor.getCount();
        myDBcursor.close();

        // The remainder also counts the AKTIV question, since it is neither RICHTIG nor FALSCH.
        int NochZuBeantworten = AnzahlFragen - AnzahlRichtigerAntworten - AnzahlFalscherAntworten;

        Ueben1Statuszeile.setText(
                "Richtig: " + AnzahlRichtigerAntworten +
                        "  Falsch: " + AnzahlFalscherAntworten +
                        " noch zu \u00fcben: " + NochZuBeantworten);
    }

    /**
     * Binds the view fields; it must run after setContentView and before anything writes to the
     * views.
     */
    private void init(){

        //Button Ueben1ButtonWeiter
        Ueben1ButtonWeiter = findViewById(R.id.Ueben1ButtonWeiter);//Assigning our Button
        Ueben1ButtonWeiter.setOnClickListener(Ueben1ButtonWeiterListener);

        //TextViews Ueben1Antwort1-3
        Ueben1Antwort1 = findViewById(R.id.Ueben1Antwort1);
        Ueben1Antwort2 = findViewById(R.id.Ueben1Antwort2);
        Ueben1Antwort3 = findViewById(R.id.Ueben1Antwort3);

        //Checkbox Ueben1Checkbox1
        Ueben1Checkbox1 = findViewById(R.id.Ueben1Checkbox1);
        Ueben1Checkbox1.setOnClickListener(Ueben1Checkbox1Listener);

        //Checkbox Ueben1Checkbox2
        Ueben1Checkbox2 = findViewById(R.id.Ueben1Checkbox2);
        Ueben1Checkbox2.setOnClickListener(Ueben1Checkbox2Listener);

        //Checkbox Ueben1Checkbox3
        Ueben1Checkbox3 = findViewById(R.id.Ueben1Checkbox3);
        Ueben1Checkbox3.setOnClickListener(Ueben1Checkbox3Listener);

        Ueben1Table1RowAntwort1 = findViewById(R.id.Ueben1Table1RowAntwort1);
        Ueben1Table1RowAntwort2 = findViewById(R.id.Ueben1Table1RowAntwort2);
        Ueben1Table1RowAntwort3 = findViewById(R.id.Ueben1Table1RowAntwort3);

        Ueben1Frage = findViewById(R.id.Ueben1Frage);
        Ueben1Statuszeile = findViewById(R.id.Ueben1Statuszeile);


        // Lets long question and answer texts scroll inside their own views; Weiter resets this
        // scroll with scrollTo.
        Ueben1Antwort1.setMovementMethod(ScrollingMovementMethod.getInstance());
        Ueben1Antwort2.setMovementMethod(ScrollingMovementMethod.getInstance());
        Ueben1Antwort3.setMovementMethod(ScrollingMovementMethod.getInstance());
        Ueben1Frage.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * Returns every AKTIV row to NEIN; with no AKTIV row it changes nothing.
     */
    private void DeleteAllAktivFlags()
    {
        myDB.execSQL("UPDATE pruefungsfragen SET Geuebt = \'NEIN\' WHERE Geuebt = \'AKTIV\'");
    }

    /**
     * Records the grade on the AKTIV row and colours the rows: the row given by rightanswer is
     * always green and the other two red, while keypressed only decides between RICHTIG and
     * FALSCH.
     */
    private void SetColorAndDatabaseFlags(int keypressed, int rightanswer) {

        Resources res=getResources();

        // Example: keypressed 2 with rightanswer 3 reaches the second block, writes FALSCH and
        // paints row 3 green, rows 1 and 2 red. A keypressed or rightanswer outside 1 to 3 matches
        // no branch and changes nothing.
        if (keypressed==1) //die erste Checkbox wurde gedrückt -> Antwortmöglichkeit 1
        {
            if (rightanswer==1) //1 war richtig
            {
                //Set Datenbank-Eintrag
                myDB.execSQL("UPDATE pruefungsfragen SET Geuebt = \'RICHTIG\' WHERE Geuebt = \'AKTIV\'");
                //Set Color
                Ueben1Table1RowAntwort1.setBackgroundColor(res.getColor(R.color.myColorGreen)); //richtig
                Ueben1Table1RowAntwort2.setBackgroundColor(res.getColor(R.color.myColorRed)); //falsch
                Ueben1Table1RowAntwort3.setBackgroundColor(res.getColor(R.color.myColorRed)); //falsch
            } else if (rightanswer==2) //2 war richtig
            {
                //Set Datenbank-Eintrag
                myDB.execSQL("UPDATE pruefungsfragen SET Geuebt = \'FALSCH\' WHERE Geuebt = \'AKTIV\'");
                //Set Color
                Ueben1Table1RowAntwort1.setBackgroundColor(res.getColor(R.color.myColorRed)); //falsch
                Ueben1Table1RowAntwort2.setBackgroundColor(res.getColor(R.color.myColorGreen)); //richtig
                Ueben1Table1RowAntwort3.setBackgroundColor(res.getColor(R.color.myColorRed)); //falsch
            } else if (rightanswer==3) //3 war richtig
            {
                //Set Datenbank-Eintrag
                myDB.execSQL("UPDATE pruefungsfragen SET Geuebt = \'FALSCH\' WHERE Geuebt = \'AKTIV\'");
                //Set Color
                Ueben1Table1RowAntwort1.setBackgroundColor(res.getColor(R.color.myColorRed)); //falsch
                Ueben1Table1RowAntwort2.setBackgroundColor(res.getColor(R.color.myColorRed)); //falsch
                Ueben1Table1RowAntwort3.setBackgroundColor(res.getColor(R.color.myColorGreen)); //richtig
            }
        }

        if (keypressed==2) //die zweite Checkbox wurde gedrückt -> Antwortmöglichkeit 2
        {
            if (rightanswer==1) //1 war richtig
            {
                //Set Datenbank-Eintrag
                myDB.execSQL("UPDATE pruefungsfragen SET Geuebt = \'FALSCH\' WHERE Geuebt = \'AKTIV\'");
                //Set Color
                Ueben1Table1RowAntwort1.setBackgroundColor(res.getColor(R.color.myColorGreen)); //richtig
                Ueben1Table1RowAntwort2.setBackgroundColor(res.getColor(R.color.myColorRed)); //falsch
                Ueben1Table1RowAntwort3.setBackgroundColor(res.getColor(R.color.myColorRed)); //falsch
            } else if (rightanswer==2) //2 war richtig
            {
                //Set Datenbank-Eintrag
                myDB.execSQL("UPDATE pruefungsfragen SET Geuebt = \'RICHTIG\' WHERE Geuebt = \'AKTIV\'");
                //Set Color
                Ueben1Table1RowAntwort1.setBackgroundColor(res.getColor(R.color.myColorRed)); 	 //falsch
                Ueben1Table1RowAntwort2.setBackgroundColor(res.getColor(R.color.myColorGreen));	//richtig
                Ueben1Table1RowAntwort3.setBackgroundColor(res.getColor(R.color.myColorRed));  //falsch
            } else if (rightanswer==3) //3 war richtig
            {
                //Set Datenbank-Eintrag
                myDB.execSQL("UPDATE pruefungsfragen SET Geuebt = \'FALSCH\' WHERE Geuebt = \'AKTIV\'");
                //Set Color
                Ueben1Table1RowAntwort1.setBackgroundColor(res.getColor(R.color.myColorRed)); //falsch
                Ueben1Table1RowAntwort2.setBackgroundColor(res.getColor(R.color.myColorRed)); //falsch
                Ueben1Table1RowAntwort3.setBackgroundColor(res.getColor(R.color.myColorGreen)); //richtig
            }
        }

        if (keypressed==3) //die dritte Checkbox wurde gedrückt -> Antwortmöglichkeit 3
        {
            if (rightanswer==1) //1 war richtig
            {
                //Set Datenbank-Eintrag
                myDB.execSQL("UPDATE pruefungsfragen SET Geuebt = \'FALSCH\' WHERE Geuebt = \'AKTIV\'");
                //Set Color
                Ueben1Table1RowAntwort1.setBackgroundColor(res.getColor(R.color.myColorGreen)); 	    //richtig
                Ueben1Table1RowAntwort2.setBackgroundColor(res.getColor(R.color.myColorRed));      //falsch
                Ueben1Table1RowAntwort3.setBackgroundColor(res.getColor(R.color.myColorRed));      //falsch
            } else if (rightanswer==2) //2 war richtig
            {
                //Set Datenbank-Eintrag
                myDB.execSQL("UPDATE pruefungsfragen SET Geuebt = \'FALSCH\' WHERE Geuebt = \'AKTIV\'");
                //Set Color
                Ueben1Table1RowAntwort1.setBackgroundColor(res.getColor(R.color.myColorRed)); 	    //falsch
                Ueben1Table1RowAntwort2.setBackgroundColor(res.getColor(R.color.myColorGreen));     //richtig
                Ueben1Table1RowAntwort3.setBackgroundColor(res.getColor(R.color.myColorRed));       //falsch
            } else if (rightanswer==3) //3 war richtig
            {
                //Set Datenbank-Eintrag
                myDB.execSQL("UPDATE pruefungsfragen SET Geuebt = \'RICHTIG\' WHERE Geuebt = \'AKTIV\'");
                //Set Color
                Ueben1Table1RowAntwort1.setBackgroundColor(res.getColor(R.color.myColorRed)); 		 //falsch
                Ueben1Table1RowAntwort2.setBackgroundColor(res.getColor(R.color.myColorRed));        //falsch
                Ueben1Table1RowAntwort3.setBackgroundColor(res.getColor(R.color.myColorGreen));      //richtig
            }
        }

    }

    /**
     * Flags one random question that is NEIN and not 'entfällt' as AKTIV; when none is left it
     * flags nothing, which CheckIfReady later detects as the end of the round.
     */
    private void SetRandomQuestionAktiv() {

        Random rand = new Random();

        //check if in data base exist a {Geuebt = NEIN and Frage != entfällt}
        myDBcursor = myDB.rawQuery("SELECT Geuebt FROM pruefungsfragen WHERE Geuebt = \'NEIN\' AND Frage <> \'entfällt\'", null );
        myDBcursor.moveToFirst();
        // The loop below only stops on a NEIN row, so this count being above zero is what lets it
        // terminate.
        int NumberOfNein = myDBcursor.getCount();
        myDBcursor.close();
        int ColumnIndexGeuebt;
        int ColumnIndexFrage;


        if(NumberOfNein > 0) //es gibt noch Fragen mit NEIN, die nicht entfallen sind - > wählt zufällig eine aus
        {
            boolean stringCheck;
            stringCheck = true;

            int stringCompare1, stringCompare2;
            myDBcursor = myDB.rawQuery("SELECT Fragennummer FROM pruefungsfragen ", null );
            myDBcursor.moveToFirst();

            // The draw range is the total row count, including answered and 'entfällt' rows; those
            // are rejected inside the loop.
            int numberDBrows = myDBcursor.getCount();
            myDBcursor.close();

            do {
                // nextInt(n) gives 0 to n-1, so adding 1 yields 1 to n. Example: 50 rows give a
                // Fragennummer from 1 to 50.
                int randomquestion = rand.nextInt(numberDBrows)+1; //create an int from 1-number of rows in DB
                myDBcursor = myDB.rawQuery("SELECT * FROM pruefungsfragen WHERE Fragennummer = " + randomquestion , null );
                myDBcursor.moveToFirst();

                ColumnIndexGeuebt		= myDBcursor.getColumnIndex("Geuebt");
                ColumnIndexFrage		= myDBcursor.getColumnIndex("Frage");

                // compareTo returns 0 only for equal strings, so stringCompare1 is 0 for NEIN and
                // stringCompare2 is non-zero for any Frage other than 'entfällt'.
                stringCompare1 = myDBcursor.getString(ColumnIndexGeuebt).compareTo("NEIN");
                stringCompare2 = myDBcursor.getString(ColumnIndexFrage).compareTo("entfällt");
                myDBcursor.close();

                // A hit ends the loop and flags that row; a miss draws again, so the number of
                // tries grows as fewer NEIN rows remain.
                if ((stringCompare1==0) && (stringCompare2!=0))
                {
                    stringCheck = false;
                    myDB.execSQL("UPDATE pruefungsfragen SET Geuebt = \'AKTIV\' WHERE Fragennummer= " + randomquestion);
                }

            } while (stringCheck);
        }

    }

    /**
     * The round is finished once no question with NEIN or AKTIV that is not 'entfällt' is left, so
     * the last question has been answered too. The counts are read before the reset so the dialog
     * shows the totals of this round; then the next round's first question is drawn and shown.
     */
    private void CheckIfReady() {

        //check if in data base exist a {Geuebt = NEIN or AKTIV and Frage != entfällt}
        myDBcursor = myDB.rawQuery("SELECT Geuebt FROM pruefungsfragen WHERE (Geuebt = \'NEIN\' OR Geuebt = \'AKTIV\') AND Frage <> \'entfällt\'", null );
        myDBcursor.moveToFirst();
        int NumberOfNein = myDBcursor.getCount();
        myDBcursor.close();

        // NumberOfNein here counts AKTIV rows as well, so the round is over only when neither an
        // unanswered nor a flagged question is left.
        if(NumberOfNein == 0) //es gibt keine offene Frage, die nicht entfallen ist
        {
            //check number of RICHTIG
            myDBcursor = myDB.rawQuery("SELECT Geuebt FROM pruefungsfragen WHERE Geuebt = \'RICHTIG\'", null );
            myDBcursor.moveToFirst();
            int NumberOfRichtig = myDBcursor.getCount();
            myDBcursor.close();

            //check number of FALSCH
            myDBcursor = myDB.rawQuery("SELECT Geuebt FROM pruefungsfragen WHERE Geuebt = \'FALSCH\'", null );
            myDBcursor.moveToFirst();
            int NumberOfFalsch = myDBcursor.getCount();
            myDBcursor.close();


            // show() returns without waiting for the user, so the reset and the next draw below
            // run while the dialog is still on screen.
            AlertDialog alertdialog = new AlertDialog.Builder(this).create();
            alertdialog.setTitle("Fertig!");

            String Message = "Herzlichen Glückwunsch! Du hast " + NumberOfRichtig + " Fragen richtig beantwortet und " + NumberOfFalsch + " Fragen falsch beantwortet";

            alertdialog.setMessage(Message);
            alertdialog.show();

            //Felder resetten
            myDB.execSQL("UPDATE pruefungsfragen SET Geuebt = \'NEIN\' WHERE Geuebt = \'FALSCH\' OR Geuebt = \'RICHTIG\'");
            // After the reset every previously answered row is NEIN again, so the draw finds a
            // question when any row is not 'entfällt'.
            SetRandomQuestionAktiv();
            ShowActivQuestion();

            ShowStatus();
        }
    }

    /**
     * Shows the AKTIV question and sets rightAnswer, returning true only when exactly one row is
     * AKTIV; with none or several it returns false and leaves the views and rightAnswer unchanged.
     */
    private boolean ShowActivQuestion() {

        int ColumnIndexFrage;
        int ColumnIndexAntwortA;
        int ColumnIndexAntwortB;
        int ColumnIndexAntwortC;
        int NumberWithAktiv;

        myDBcursor = myDB.rawQuery("SELECT * FROM pruefungsfragen WHERE Geuebt = \'AKTIV\'", null );
        myDBcursor.moveToFirst();
        // moveToFirst above placed the cursor on the AKTIV row, so the getString calls below read
        // that row.
        NumberWithAktiv = myDBcursor.getCount();

        boolean status;
        status = false;

        if(NumberWithAktiv==1) //es ist nur eine Frage AKTIV
        {
            Random rand = new Random();

            ColumnIndexFrage		= myDBcursor.getColumnIndex("Frage");
            ColumnIndexAntwortA		= myDBcursor.getColumnIndex("AntwortA");
            ColumnIndexAntwortB		= myDBcursor.getColumnIndex("AntwortB");
            ColumnIndexAntwortC		= myDBcursor.getColumnIndex("AntwortC");

            // Six values cover the 3 × 2 × 1 = 6 possible orders of the three answers, each
            // equally likely.
            int randomsort = rand.nextInt(6)+1; //create an int from 1-6


            Ueben1Frage.setText(myDBcursor.getString(ColumnIndexFrage)); //Frage ist immer gleich

            // AntwortA is always the correct answer. Every case sets rightAnswer to the row
            // where AntwortA ends up. For example, case 4 shows B, C, A, so the right row is 3.
            switch(randomsort)
            {
                case 1:
                    Ueben1Antwort1.setText(myDBcursor.getString(ColumnIndexAntwortA));
                    Ueben1Antwort2.setText(myDBcursor.getString(ColumnIndexAntwortB));
                    Ueben1Antwort3.setText(myDBcursor.getString(ColumnIndexAntwortC));
                    rightAnswer = 1;
                    break;

                case 2:
                    Ueben1Antwort1.setText(myDBcursor.getString(ColumnIndexAntwortA));
                    Ueben1Antwort2.setText(myDBcursor.getString(ColumnIndexAntwortC));
                    Ueben1Antwort3.setText(myDBcursor.getString(ColumnIndexAntwortB));
                    rightAnswer = 1;
                    break;

                case 3:
                    Ueben1Antwort1.setText(myDBcursor.getString(ColumnIndexAntwortB));
                    Ueben1Antwort2.setText(myDBcursor.getString(ColumnIndexAntwortA));
                    Ueben1Antwort3.setText(myDBcursor.getString(ColumnIndexAntwortC));
                    rightAnswer = 2;
                    break;

                case 4:
                    Ueben1Antwort1.setText(myDBcursor.getString(ColumnIndexAntwortB));
                    Ueben1Antwort2.setText(myDBcursor.getString(ColumnIndexAntwortC));
                    Ueben1Antwort3.setText(myDBcursor.getString(ColumnIndexAntwortA));
                    rightAnswer = 3;
                    break;

                case 5:
                    Ueben1Antwort1.setText(myDBcursor.getString(ColumnIndexAntwortC));
                    Ueben1Antwort2.setText(myDBcursor.getString(ColumnIndexAntwortA));
                    Ueben1Antwort3.setText(myDBcursor.getString(ColumnIndexAntwortB));
                    rightAnswer = 2;
                    break;

                case 6:
                    Ueben1Antwort1.setText(myDBcursor.getString(ColumnIndexAntwortC));
                    Ueben1Antwort2.setText(myDBcursor.getString(ColumnIndexAntwortB));
                    Ueben1Antwort3.setText(myDBcursor.getString(ColumnIndexAntwortA));
                    rightAnswer = 3;
                    break;
            }

            status = true;
        }
        // Closed on both paths so the shared cursor is free for the caller's next query.
        myDBcursor.close();

        return status;
    }



    /**
     * Releases the database opened in onCreate; no query may run after this.
     */
    @Override
    protected void onDestroy() {
        myDB.close();
        super.onDestroy();
    }

}
