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
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Locale;
import java.util.Random;

public class Tab2Activity extends Activity {
	
    private static final String TAG = "KLK";	
	
	SQLiteDatabase myDB;
	// The database name is angeln.db
	// The Beantwortet column of the pruefungsfragen table has the values "RICHTIG", "FALSCH", "NEIN" and "AKTIV",
	// the last indicating the actual question to work on
	
	View.OnClickListener myButtonListenerWeiter;
	// this listener doesn't do anything currently
	
	Button ButtonWeiter;
	
	View.OnClickListener Pruef1Antwort1Listener;
	TextView Pruef1Antwort1;
	
	View.OnClickListener Pruef1Antwort2Listener;
	TextView Pruef1Antwort2;
	
	View.OnClickListener Pruef1Antwort3Listener;
	TextView Pruef1Antwort3;
	
	View.OnClickListener Pruef1Checkbox1Listener;
	CheckBox Pruef1Checkbox1;
	
	View.OnClickListener Pruef1Checkbox2Listener;
	CheckBox Pruef1Checkbox2;
	
	View.OnClickListener Pruef1Checkbox3Listener;
	CheckBox Pruef1Checkbox3;
	
	View.OnClickListener Pruef1Table1RowAntwort1Listener;
	TableRow Pruef1Table1RowAntwort1;
	
	View.OnClickListener Pruef1Table1RowAntwort2Listener;
	TableRow Pruef1Table1RowAntwort2;
	
	View.OnClickListener Pruef1Table1RowAntwort3Listener;
	TableRow Pruef1Table1RowAntwort3;
	
	TextView Pruef1Frage;   
	TextView Pruef1AntwortA;
	TextView Pruef1AntwortB;
	TextView Pruef1AntwortC;
	
	TextView Pruef1Statuszeile;
	AlertDialog alertdialog;
	
	Cursor myDBcursor;
	int ColumnFragenummer;
	int ColumnFrage;
	int ColumnAntwortA;
	int ColumnAntwortB;
	int ColumnAntwortC;
	/**
	 * True from the moment an answer is chosen until Weiter is pressed.
	 */
	boolean Pruef1FrageBeantwortet;
	int AnzahlGepruefterFragen;
	/**
	 * Position 1 to 3 of the checkbox holding the correct answer, set by ShowActivQuestion.
	 */
	int rightAnswer;
	
	int AnzahlRichtigerAntworten;
	int AnzahlFalscherAntworten;

	boolean status;
	int randomquestion;
	int numberDBrows;
 
	
    // This is called from the system every time this activity is about to receive focus.
    // Code needed to be executed only once is in onCreate
    // Code which needs to be executed more often is in onResume
    
    @Override
    protected void onResume() {
      	// If there is not exactly one AKTIV row, all AKTIV flags are cleared and a new question is
      	// picked. On first start this runs right after onCreate, which has already done the same
      	// check.
      	boolean status = ShowActivQuestion();
      	if (status == false)
      	{
      		DeleteAllAktivFlags();
      		SetRandomQuestionAktiv();
          	ShowActivQuestion();
      	}
  		ShowStatus();
        super.onResume();
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Setting the layout
		      	
    	setContentView(R.layout.tab2);
    
    	
		init();  		
		connect_db();

     	ShowStatus();
     	
     	// Check if exam has been run before by seeing if any questions checked yet
     	
     	myDBcursor = myDB.rawQuery("SELECT Beantwortet FROM pruefungsfragen WHERE Beantwortet = 'RICHTIG' OR Beantwortet = 'FALSCH'", null);
		myDBcursor.moveToFirst();
		int count = myDBcursor.getCount();
		myDBcursor.close();

		// If no exam has been run before, display alert message
		if (count == 0)
		{
			AlertDialog alertdialog = new AlertDialog.Builder(this).create()  ;    	
			alertdialog.setTitle(R.string.Pruefung1);
			alertdialog.setMessage(getString(R.string.Pruefung1_Message));
			alertdialog.show(); 
		}
     	
		// A restart between the last answer and Weiter must still end the exam.
		CheckIfReady();

		status = ShowActivQuestion();
		if (status == false)
		{
			DeleteAllAktivFlags();
			SetRandomQuestionAktiv();
	      	ShowActivQuestion();
		}
		
    	
        ButtonWeiter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

		        // Weiter does nothing until an answer has been given. The next question is already
		        // AKTIV, so this only displays it and unlocks the checkboxes.
		        if (Pruef1FrageBeantwortet == true)
		        {
		        	Pruef1FrageBeantwortet = false;
		        	ShowActivQuestion();
		        	Pruef1Checkbox1.setChecked(false);
		        	Pruef1Checkbox2.setChecked(false);
		        	Pruef1Checkbox3.setChecked(false);
		        	// now "clickable" again
		        	Pruef1Checkbox1.setClickable(true);
		        	Pruef1Checkbox2.setClickable(true);
		        	Pruef1Checkbox3.setClickable(true);
		        	CheckIfReady();   // check if exam is ready, and if so, check if it is passed and display result
		        }
            } 
        });	
        

        Pruef1Checkbox1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Pruef1FrageBeantwortet blocks a second answer to the same question until Weiter
            	// resets it.
            	if (Pruef1FrageBeantwortet == false)
            	{
            		Pruef1FrageBeantwortet = true;
            		Pruef1Checkbox1.setClickable(false);
		        	Pruef1Checkbox2.setClickable(false);
		        	Pruef1Checkbox3.setClickable(false);
		        	
		        	// The answered row is marked first, then the next question is made AKTIV. That
		        	// question stays hidden until Weiter is pressed, so the screen keeps showing
		        	// the question just answered.
		        	if (rightAnswer == 1)
		        	{
		        		myDB.execSQL("UPDATE pruefungsfragen SET Beantwortet = 'RICHTIG' WHERE Beantwortet = 'AKTIV'");
		        	}
		        	else
		          	{
		        		myDB.execSQL("UPDATE pruefungsfragen SET Beantwortet = 'FALSCH' WHERE Beantwortet = 'AKTIV'");
		        	}
		        	SetRandomQuestionAktiv();

            	}
        		ShowStatus();
            }
        });
        
        
        Pruef1Checkbox2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	if (Pruef1FrageBeantwortet == false)
            	{
            		Pruef1FrageBeantwortet = true;
            		Pruef1Checkbox1.setClickable(false);
		        	Pruef1Checkbox2.setClickable(false);
		        	Pruef1Checkbox3.setClickable(false);
		        	
		        	if (rightAnswer == 2)
		        	{
		        		myDB.execSQL("UPDATE pruefungsfragen SET Beantwortet = 'RICHTIG' WHERE Beantwortet = 'AKTIV'");
		        	}
		        	else
		          	{
		        		myDB.execSQL("UPDATE pruefungsfragen SET Beantwortet = 'FALSCH' WHERE Beantwortet = 'AKTIV'");
		        	}
		        	SetRandomQuestionAktiv();

            	}
        		ShowStatus();
            }
        });
        
        
        Pruef1Checkbox3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	if (Pruef1FrageBeantwortet == false)
            	{
            		Pruef1FrageBeantwortet = true;
            		Pruef1Checkbox1.setClickable(false);
		        	Pruef1Checkbox2.setClickable(false);
		        	Pruef1Checkbox3.setClickable(false);
		        	
		        	if (rightAnswer == 3)
		        	{
		        		myDB.execSQL("UPDATE pruefungsfragen SET Beantwortet = 'RICHTIG' WHERE Beantwortet = 'AKTIV'");
		        	}
		        	else
		          	{
		        		myDB.execSQL("UPDATE pruefungsfragen SET Beantwortet = 'FALSCH' WHERE Beantwortet = 'AKTIV'");
		        	}
		        	SetRandomQuestionAktiv();

            	}
        		ShowStatus();
            }
        });
        
        
    }

	// Links any buttons to the listeners
	
    private void init() {
 
    	AnzahlGepruefterFragen = 0;
    	
    	ButtonWeiter = findViewById(R.id.ButtonWeiter);
    	
    	// The button and checkbox listeners are replaced in onCreate after init returns.
    	ButtonWeiter.setOnClickListener(myButtonListenerWeiter);
    	
    	Pruef1Antwort1 = findViewById(R.id.Pruef1Antwort1);
    	Pruef1Antwort1.setOnClickListener(Pruef1Antwort1Listener);
    	
    	Pruef1Antwort2 = findViewById(R.id.Pruef1Antwort2);
    	Pruef1Antwort2.setOnClickListener(Pruef1Antwort2Listener);
    	
    	Pruef1Antwort3 = findViewById(R.id.Pruef1Antwort3);
    	Pruef1Antwort3.setOnClickListener(Pruef1Antwort3Listener);
    	
    	Pruef1Checkbox1 = findViewById(R.id.Pruef1Checkbox1);
    	Pruef1Checkbox1.setOnClickListener(Pruef1Checkbox1Listener);
    	
    	Pruef1Checkbox2 = findViewById(R.id.Pruef1Checkbox2);
    	Pruef1Checkbox2.setOnClickListener(Pruef1Checkbox2Listener);
    	
    	Pruef1Checkbox3 = findViewById(R.id.Pruef1Checkbox3);
    	Pruef1Checkbox3.setOnClickListener(Pruef1Checkbox3Listener);
    	
    	Pruef1Table1RowAntwort1 = findViewById(R.id.Pruef1Table1RowAntwort1);
    	Pruef1Table1RowAntwort1.setOnClickListener(Pruef1Table1RowAntwort1Listener);
    	
    	Pruef1Table1RowAntwort2 = findViewById(R.id.Pruef1Table1RowAntwort2);
    	Pruef1Table1RowAntwort2.setOnClickListener(Pruef1Table1RowAntwort2Listener);
    	
    	Pruef1Table1RowAntwort3 = findViewById(R.id.Pruef1Table1RowAntwort3);
    	Pruef1Table1RowAntwort3.setOnClickListener(Pruef1Table1RowAntwort3Listener);
    	
    	Pruef1Frage = findViewById(R.id.Pruef1Frage);
    	
    	// These refer to the same views as Pruef1Antwort1 to Pruef1Antwort3.
    	Pruef1AntwortA = findViewById(R.id.Pruef1Antwort1);
    	Pruef1AntwortB = findViewById(R.id.Pruef1Antwort2);
    	Pruef1AntwortC = findViewById(R.id.Pruef1Antwort3);
    	
    	Pruef1Statuszeile = findViewById(R.id.Pruef1Statuszeile);

    	// Lets long question and answer texts scroll inside their views.
    	Pruef1Antwort1.setMovementMethod(ScrollingMovementMethod.getInstance());
    	Pruef1Antwort2.setMovementMethod(ScrollingMovementMethod.getInstance());
    	Pruef1Antwort3.setMovementMethod(ScrollingMovementMethod.getInstance());
    	Pruef1Frage.setMovementMethod(ScrollingMovementMethod.getInstance());
    	
    } 
    
	// Opens the database, creating it if necessary
    
    private void connect_db() {
        // Opens angeln.db in the app's private storage, creating the file if it does not exist.
        myDB = openOrCreateDatabase("angeln.db", SQLiteDatabase.CREATE_IF_NECESSARY, null);
        myDB.setVersion(1);
        myDB.setLocale(Locale.getDefault());
        myDB.setLockingEnabled(true);
    }

    private void ShowStatus() {
    	// Show the number of not yet answered questions
    	
    	// AnzahlFalscherAntworten und AnzahlRichtigerAntworten are set in here
    	
		myDBcursor = myDB.rawQuery("SELECT Beantwortet FROM pruefungsfragen WHERE Beantwortet = 'RICHTIG'", null);
		myDBcursor.moveToFirst();
		AnzahlRichtigerAntworten = myDBcursor.getCount();    	
		myDBcursor.close();
    	
		myDBcursor = myDB.rawQuery("SELECT Beantwortet FROM pruefungsfragen WHERE Beantwortet = 'FALSCH'", null);
		myDBcursor.moveToFirst();
		AnzahlFalscherAntworten = myDBcursor.getCount();    	
		myDBcursor.close();
    	
     	myDBcursor = myDB.rawQuery("SELECT Beantwortet FROM pruefungsfragen WHERE Beantwortet = 'AKTIV'", null);
       	myDBcursor.moveToFirst();
       	myDBcursor.close();
       	
       	// Example: 10 right and 3 wrong shows 47 remaining.
       	int NochZuBeantworten = 60 - AnzahlRichtigerAntworten - AnzahlFalscherAntworten;
       	
       	Pruef1Statuszeile.setText("Noch zu beantwortende Fragen: "+NochZuBeantworten);

    }

    private void CheckIfReady() {
    	// Check if exam is ready, and if so, check if it is passed and display result
    	
    	// AnzahlFalscherAntworten und AnzahlRichtigerAntworten are set in here
    	
		myDBcursor = myDB.rawQuery("SELECT Beantwortet FROM pruefungsfragen WHERE Beantwortet = 'RICHTIG'", null);
		myDBcursor.moveToFirst();
		AnzahlRichtigerAntworten = myDBcursor.getCount();
		myDBcursor.close();
    	
		myDBcursor = myDB.rawQuery("SELECT Beantwortet FROM pruefungsfragen WHERE Beantwortet = 'FALSCH'", null);
		myDBcursor.moveToFirst();
		AnzahlFalscherAntworten = myDBcursor.getCount();    	
		myDBcursor.close();
    	
		// A round ends after the 60 questions ShowStatus counts; passing needs at least 45 right. Example: 40
		// right and 20 wrong gives 0 remaining and the message "Nur 40 Fragen richtig beantwortet".
		int NochZuBeantworten = 60 - AnzahlRichtigerAntworten - AnzahlFalscherAntworten;
		
		if (NochZuBeantworten == 0)
		{
				// Exam finished, set all answered flags back to "NEIN"
			
			if (AnzahlRichtigerAntworten >= 45)   
			{
				alertdialog = new AlertDialog.Builder(this).create()  ;    	
            	alertdialog.setTitle("Prüfung bestanden!");
            	String Message = (AnzahlRichtigerAntworten + " Fragen richtig beantwortet"); 
            	alertdialog.setMessage(Message);
             	alertdialog.show(); 
             	// Only answered rows go back to NEIN. The AKTIV row chosen after the last answer
             	// remains and becomes the first question of the next round.
             	myDB.execSQL("UPDATE pruefungsfragen SET Beantwortet = 'NEIN' WHERE Beantwortet = 'FALSCH' OR Beantwortet = 'RICHTIG'");
             	ShowStatus();
			}
			else
			{
				alertdialog = new AlertDialog.Builder(this).create()  ;    	
            	alertdialog.setTitle("Durchgefallen!");
            	String Message = ("Nur " + AnzahlRichtigerAntworten + " Fragen richtig beantwortet"); 
            	alertdialog.setMessage(Message);
             	alertdialog.show(); 
             	myDB.execSQL("UPDATE pruefungsfragen SET Beantwortet = 'NEIN' WHERE Beantwortet = 'FALSCH' OR Beantwortet = 'RICHTIG'");
             	ShowStatus();
			}
		}
    }
    
    /**
     * Returns true only when exactly one row is AKTIV. With zero or several, the views and
     * rightAnswer keep their previous values. Every call reshuffles the answers, so
     * rightAnswer must always be set together with the texts, as done here.
     */
    private boolean ShowActivQuestion() {
    	// find out the (single) question currently "Aktiv" to be answered
    	// writes the question and three possible answers into the Pruefungen- fields
    	
    	myDBcursor = myDB.rawQuery("SELECT * FROM pruefungsfragen WHERE Beantwortet = 'AKTIV'", null);
		myDBcursor.moveToFirst();
		
		boolean status = false;
		
		int NumberWithAktiv = myDBcursor.getCount();
		Log.i(TAG, "Tab2 NumberWithAktiv: "+NumberWithAktiv);

		if (NumberWithAktiv == 1)
		{
	    	
			int ColumnIndexFrage = myDBcursor.getColumnIndex("Frage");   
			int ColumnIndexAntwortA = myDBcursor.getColumnIndex("AntwortA");
			int ColumnIndexAntwortB = myDBcursor.getColumnIndex("AntwortB");
			int ColumnIndexAntwortC = myDBcursor.getColumnIndex("AntwortC");
			
			Random rand = new Random();
			// Column AntwortA always holds the correct answer. The six cases are the six orders of
			// A, B and C, and rightAnswer records the position (1 to 3) where A lands. Example:
			// case 4 shows B, C, A, so the correct checkbox is 3.
			int randomsort = rand.nextInt(6) + 1;    // between 1 and 6 inclusively
			
			switch (randomsort)
			{
				case 1:
					Pruef1Frage.setText(myDBcursor.getString(ColumnIndexFrage));		
					Pruef1Antwort1.setText(myDBcursor.getString(ColumnIndexAntwortA));
					Pruef1Antwort2.setText(myDBcursor.getString(ColumnIndexAntwortB));
					Pruef1Antwort3.setText(myDBcursor.getString(ColumnIndexAntwortC));
					rightAnswer = 1;   // this is correct
					break;
				case 2:
					Pruef1Frage.setText(myDBcursor.getString(ColumnIndexFrage));		
					Pruef1Antwort1.setText(myDBcursor.getString(ColumnIndexAntwortA));
					Pruef1Antwort2.setText(myDBcursor.getString(ColumnIndexAntwortC));
					Pruef1Antwort3.setText(myDBcursor.getString(ColumnIndexAntwortB));
					rightAnswer = 1;   // this is correct
					break;		
				case 3:
					Pruef1Frage.setText(myDBcursor.getString(ColumnIndexFrage));		
					Pruef1Antwort1.setText(myDBcursor.getString(ColumnIndexAntwortB));
					Pruef1Antwort2.setText(myDBcursor.getString(ColumnIndexAntwortA));
					Pruef1Antwort3.setText(myDBcursor.getString(ColumnIndexAntwortC));
					rightAnswer = 2;
					break;
				case 4:
					Pruef1Frage.setText(myDBcursor.getString(ColumnIndexFrage));		
					Pruef1Antwort1.setText(myDBcursor.getString(ColumnIndexAntwortB));
					Pruef1Antwort2.setText(myDBcursor.getString(ColumnIndexAntwortC));
					Pruef1Antwort3.setText(myDBcursor.getString(ColumnIndexAntwortA));
					rightAnswer = 3;
					break;
				case 5:
					Pruef1Frage.setText(myDBcursor.getString(ColumnIndexFrage));		
					Pruef1Antwort1.setText(myDBcursor.getString(ColumnIndexAntwortC));
					Pruef1Antwort2.setText(myDBcursor.getString(ColumnIndexAntwortA));
					Pruef1Antwort3.setText(myDBcursor.getString(ColumnIndexAntwortB));
					rightAnswer = 2;
					break;
				case 6:
					Pruef1Frage.setText(myDBcursor.getString(ColumnIndexFrage));		
					Pruef1Antwort1.setText(myDBcursor.getString(ColumnIndexAntwortC));
					Pruef1Antwort2.setText(myDBcursor.getString(ColumnIndexAntwortB));
					Pruef1Antwort3.setText(myDBcursor.getString(ColumnIndexAntwortA));
					rightAnswer = 3;
					break;     			
			}
			status = true;
		}
		myDBcursor.close();
		return status;
    }
    
    private void DeleteAllAktivFlags() {
    	// Deletes all Aktiv Flags, but there should be only one (or zero). This is done in case something
    	// went wrong.
    	
		Log.i(TAG, "Funktionsaufruf DeleteAllAktivFlags");
    	// Resets the row to NEIN so SetRandomQuestionAktiv can draw it again.
    	myDB.execSQL("UPDATE pruefungsfragen SET Beantwortet = 'NEIN' WHERE Beantwortet = 'AKTIV'");	
    }
    
    private void SetRandomQuestionAktiv() {
    	int ColumnIndexBeantwortet;
    	int ColumnIndexFrage;
    	
    	// picks a random question which is not yet answered and sets the Aktiv flag for it
    	// ignore all questions which had the "entfaellt" in the Frage text
    	// there may be several questions with parameter 'NEIN'
    	
    	Random rand = new Random(); 
    
    	myDBcursor = myDB.rawQuery("SELECT Beantwortet FROM pruefungsfragen WHERE Beantwortet = 'NEIN' AND Frage <> 'entfällt'", null);
       	myDBcursor.moveToFirst();
       	
       	int NumberOfNein = myDBcursor.getCount();
       	myDBcursor.close();
       	
       	// if no questions left to answer, leave everything the way it is
       	if (NumberOfNein > 0) {
       	
        	myDBcursor = myDB.rawQuery("SELECT Fragennummer FROM pruefungsfragen ", null);
        	myDBcursor.moveToFirst();
        	
        	int numberDBrows = myDBcursor.getCount();
        	myDBcursor.close();
        	
        	boolean stringCheck;
        	
        	do
        	{
        		// Assumes Fragennummer runs from 1 to the row count without gaps. The draw is
        		// uniform over that range and repeats until it hits an eligible row.
        		int randomquestion = rand.nextInt(numberDBrows) + 1;  
        		myDBcursor = myDB.rawQuery("SELECT * FROM pruefungsfragen WHERE Fragennummer = "+randomquestion, null);	
    			myDBcursor.moveToFirst();
				ColumnIndexBeantwortet = myDBcursor.getColumnIndex("Beantwortet");
				ColumnIndexFrage = myDBcursor.getColumnIndex("Frage");
				int stringCompare1 = myDBcursor.getString(ColumnIndexBeantwortet).compareTo("NEIN");
				int stringCompare2 = myDBcursor.getString(ColumnIndexFrage).compareTo("entfällt");
				myDBcursor.close();
    			// stringCheck is true when the row must be rejected: it is not NEIN, or its Frage
    			// is exactly "entfällt". These are the same criteria as the count query above, so
    			// the two must be changed together.
    			stringCheck = !(stringCompare1 == 0 && stringCompare2 != 0);
    			if (stringCheck == false)
    			{
    				myDB.execSQL("UPDATE pruefungsfragen SET Beantwortet = 'AKTIV' WHERE Fragennummer= "+randomquestion);
    			}
          	} while(stringCheck == true);
		}
    }
    
    @Override
    protected void onDestroy() {
        myDB.close();
        super.onDestroy();
    }
}
