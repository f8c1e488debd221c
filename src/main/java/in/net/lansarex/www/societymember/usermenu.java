/*
 * This code is the society app's main menu screen. On creation it makes sure each table it lists
 * exists in the shared SQLite database, shows a welcome dialog with the device identifier, and
 * compares the member and bill row counts with the limits held in zcommon, closing the screen once
 * a limit is passed. Most buttons only start another screen. Backup and restore ask for
 * confirmation, then copy the whole database file between the app data directory and external
 * storage, and pressing Back copies it out silently. Export methods write one table at a time as
 * XML text through the inner builder, sharing the sampleDB and xmlBuilder fields, while
 * readFileAsString and the pull-parser fields read such a file back.
 */
package in.net.lansarex.www.societymember;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Menu activity whose buttons route to the other screens and which also holds the database export,
 * import, backup and restore helpers.
 */
public class usermenu extends Activity {

	/**
	 * Each method that opens the database stores its handle here, so exportAllTable and importdata
	 * work on whichever handle was stored last.
	 */
	SQLiteDatabase mDb, sampleDB = null;
	Cursor mCursor;
	SimpleCursorAdapter mAdapter;
	/**
	 * Name of the folder under the external storage root; each export subdirectory below sits
	 * inside it.
	 */
	static String foldername = "SocietySoftware_www.society.example";
	/**
	 * These paths are computed once, when the class loads, from the external storage root at that
	 * moment; exportalltofile writes into the member folder.
	 */
	private static final String MEMBERDATASUBDIRECTORY = Environment
			.getExternalStorageDirectory() + "/" + foldername + "/member";
	private static final String TRANSACTIONSUBDIRECTORY = Environment
			.getExternalStorageDirectory() + "/" + foldername + "/transaction";
	private static final String GROUPSUBDIRECTORY = Environment
			.getExternalStorageDirectory() + "/" + foldername + "/group";
	private static final String BILLSUBDIRECTORY = Environment
			.getExternalStorageDirectory() + "/" + foldername + "/bill";
	private static final String ITEMGROUPSUBDIRECTORY = Environment
			.getExternalStorageDirectory() + "/" + foldername + "/itemgroup";
	private static final String ITEMSUBDIRECTORY = Environment
			.getExternalStorageDirectory() + "/" + foldername + "/item";

	/**
	 * Local variables of the same name in createtable and the export methods shadow this field.
	 */
	static String tableName = "member";
	/**
	 * Taken from zcommon.commondatabase when the activity object is created; the backup code
	 * builds the database file path from the same zcommon value.
	 */
	String dbName = zcommon.commondatabase;
	Dialog dialog, dialogok, dialogyesno;
	/**
	 * Parser state for importdata, kept as fields and set at the start of each import.
	 */
	XmlPullParserFactory factory;
	XmlPullParser xpp;
	int eventType;
	/**
	 * Replaced by a fresh builder at the start of every export, so text from one export never
	 * carries into the next.
	 */
	private XmlBuilder xmlBuilder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before any query so that the member and billtable counts below find their tables
		// even on a first start.
		createtable();

		setContentView(R.layout.usermenupage);

		TelephonyManager mngr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		dialogok = new Dialog(usermenu.this);
		dialogok.setContentView(R.layout.dialogok);
		dialogok.setTitle("Infomation");
		TextView txt = (TextView) dialogok.findViewById(R.id.txt);
		String imei = null;
		// getDeviceId throws SecurityException when the phone-state permission is not granted; the
		// exception is ignored, imei stays null and "-" is shown instead.
		try {
			imei = mngr.getDeviceId();
		} catch (SecurityException e) {
		}
		txt.setText("\nWELCOME IMEI : " + (imei == null ? "-" : imei));
		dialogok.show();
		Button btnok = (Button) dialogok.findViewById(R.id.btnok);
		btnok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogok.dismiss();
			}
		});

		// These first two calls discard their results; the checks below query the counts again.
		getmembercount();
		getbillcount();
		// Row-count limits: if zcommon.membercount were 10, nine members lead on to the bill
		// check, while ten or more take the else branch and show "Member Saturated". The bill
		// dialog appears only when the bill count is strictly greater than zcommon.billcount.
		if (getmembercount() < zcommon.membercount) {
			if (getbillcount() > zcommon.billcount) {
				// A new dialog is stored in dialogok; its OK button dismisses it and finishes this
				// activity.
				dialogok = new Dialog(usermenu.this);
				dialogok.setContentView(R.layout.dialogok);
				dialogok.setTitle("Demo Over");
				TextView txt1 = (TextView) dialogok.findViewById(R.id.txt);
				txt1.setText("Bill Saturated \nPlease Contact \n" + "Email : "
						+ "support@society.example\n" + "Mobile "
						+ "91 0 5550100100  ,  5550100101");
				dialogok.show();
				Button btnok1 = (Button) dialogok.findViewById(R.id.btnok);
				btnok1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogok.dismiss();
						finish();
					}
				});
			}
		} else {
			dialogok = new Dialog(usermenu.this);
			dialogok.setContentView(R.layout.dialogok);
			dialogok.setTitle("Demo Over");
			TextView txt1 = (TextView) dialogok.findViewById(R.id.txt);
			txt1.setText("Member Saturated \nPlease Contact \n" + "Email : "
					+ "support@society.example\n" + "Mobile " + "91 0 5550100100  ,  5550100101");
			dialogok.show();
			Button btnok1 = (Button) dialogok.findViewById(R.id.btnok);
			btnok1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogok.dismiss();
					finish();
				}
			});
		}

		// From here on, each button starts its own screen with an explicit intent and leaves this
		// menu underneath it on the back stack.
		Button btnlatecharge = (Button) findViewById(R.id.btnlatecharge);
		btnlatecharge.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intObj = new Intent(usermenu.this,
						entrylatecharges.class);
				startActivity(intObj);

			}
		});

		Button btndeveloper = (Button) findViewById(R.id.btndeveloper);
		btndeveloper.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intObj = new Intent(usermenu.this, developer.class);
				startActivity(intObj);

			}
		});

		Button btnreportmember = (Button) findViewById(R.id.btnreportmember);
		btnreportmember.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intObj = new Intent(usermenu.this, reportmember.class);
				startActivity(intObj);

			}
		});

		Button btnquerybank = (Button) findViewById(R.id.btnquerybank);
		btnquerybank.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intObj = new Intent(usermenu.this, querybank.class);
				startActivity(intObj);

			}
		});

		Button btnquerycash = (Button) findViewById(R.id.btnquerycash);
		btnquerycash.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intObj = new Intent(usermenu.this, querycash.class);
				startActivity(intObj);

			}
		});

		Button btnbank = (Button) findViewById(R.id.btnbank);
		btnbank.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intObj = new Intent(usermenu.this, entrybank.class);
				startActivity(intObj);
			}
		});

		Button btncash = (Button) findViewById(R.id.btncash);
		btncash.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intObj = new Intent(usermenu.this, entrycash.class);
				startActivity(intObj);
			}
		});

		Button btnsmsbill = (Button) findViewById(R.id.btnsmsbill);
		btnsmsbill.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intObj = new Intent(usermenu.this, smsbill.class);
				startActivity(intObj);
			}
		});

		Button btnflat = (Button) findViewById(R.id.btnflat);
		btnflat.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intObj = new Intent(usermenu.this, entryflat.class);
				startActivity(intObj);
			}
		});

		Button btnmr = (Button) findViewById(R.id.btnmr);
		btnmr.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intObj = new Intent(usermenu.this, entrymember.class);
				startActivity(intObj);
			}
		});

		Button btncharg = (Button) findViewById(R.id.btncharg);
		btncharg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intObj = new Intent(usermenu.this, entrycharges.class);
				startActivity(intObj);
			}
		});

		Button btnex = (Button) findViewById(R.id.btnex);
		btnex.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intObj = new Intent(usermenu.this,
						entryexpenditure.class);
				startActivity(intObj);
			}
		});

		Button btnexperson = (Button) findViewById(R.id.btnexperson);
		btnexperson.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intObj = new Intent(usermenu.this,
						entryexpenditureperson.class);
				startActivity(intObj);
			}
		});

		Button btnbill = (Button) findViewById(R.id.btnbill);
		btnbill.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intObj = new Intent(usermenu.this, bill.class);
				startActivity(intObj);
			}
		});

		Button btntransaction = (Button) findViewById(R.id.btntransaction);
		btntransaction.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intObj = new Intent(usermenu.this, entrytransaction.class);
				startActivity(intObj);
			}
		});

		Button btnbillauto = (Button) findViewById(R.id.btnbillauto);
		btnbillauto.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intObj = new Intent(usermenu.this,
						billautoasassigned.class);
				startActivity(intObj);
			}
		});

		Button btnquerymember = (Button) findViewById(R.id.btnquerymember);
		btnquerymember.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intObj = new Intent(usermenu.this, querymember.class);
				startActivity(intObj);
			}
		});

		Button btnquerytransaction = (Button) findViewById(R.id.btnquerytransaction);
		btnquerytransaction.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intObj = new Intent(usermenu.this,
						querytransaction.class);
				startActivity(intObj);
			}
		});

		Button btnquerybill = (Button) findViewById(R.id.btnquerybill);
		btnquerybill.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intObj = new Intent(usermenu.this, querybill.class);
				startActivity(intObj);
			}
		});

		Button btntenant = (Button) findViewById(R.id.btntenant);
		btntenant.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intObj = new Intent(usermenu.this, entrytenent.class);
				startActivity(intObj);
			}
		});

		Button btncomplain = (Button) findViewById(R.id.btncomplain);
		btncomplain.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intObj = new Intent(usermenu.this, entrycomplaint.class);
				startActivity(intObj);
			}
		});

		Button btnemp = (Button) findViewById(R.id.btnemp);
		btnemp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intObj = new Intent(usermenu.this, entryemp.class);
				startActivity(intObj);
			}
		});

		Button btnvehicle = (Button) findViewById(R.id.btnvehicle);
		btnvehicle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intObj = new Intent(usermenu.this, entryvehicle.class);
				startActivity(intObj);
			}
		});

		Button btndocument = (Button) findViewById(R.id.btndocument);
		btndocument.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intObj = new Intent(usermenu.this, fileentryclass.class);
				startActivity(intObj);
			}
		});

		Button btnllcontact = (Button) findViewById(R.id.btnllcontact);
		btnllcontact.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intObj = new Intent(usermenu.this, contactall.class);
				startActivity(intObj);
			}
		});

		Button btnassign = (Button) findViewById(R.id.btnassign);
		btnassign.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intObj = new Intent(usermenu.this, assigncharges.class);
				startActivity(intObj);
			}
		});

		Button btnbackup = (Button) findViewById(R.id.btnbackup);
		btnbackup.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The confirmation dialog is built anew on every click; Yes dismisses it and runs
				// backupx, No only shows a toast.
				dialogyesno = new Dialog(usermenu.this);
				dialogyesno.setContentView(R.layout.dialogyesno);
				dialogyesno.setTitle("Confirm Backup ?");
				dialogyesno.show();
				Button btnyes = (Button) dialogyesno.findViewById(R.id.btnyes);
				btnyes.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogyesno.dismiss();
						backupx();
					}
				});
				Button btnno = (Button) dialogyesno.findViewById(R.id.btnno);
				btnno.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(),
								"Cancelled by User", Toast.LENGTH_LONG).show();
						dialogyesno.dismiss();
					}
				});
			}
		});

		Button btnrestore = (Button) findViewById(R.id.btnrestore);
		btnrestore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogyesno = new Dialog(usermenu.this);
				dialogyesno.setContentView(R.layout.dialogyesno);
				dialogyesno.setTitle("Confirm Restore ?");
				dialogyesno.show();
				Button btnyes = (Button) dialogyesno.findViewById(R.id.btnyes);
				btnyes.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The dialog is dismissed before restorex runs, so any message restorex
						// shows appears on its own; an exception that reaches this handler is
						// shown as a toast.
						dialogyesno.dismiss();

						try {
							restorex();
						} catch (Exception e) {
							Toast.makeText(getBaseContext(), e.toString(),
									Toast.LENGTH_LONG).show();
						}
					}
				});
				Button btnno = (Button) dialogyesno.findViewById(R.id.btnno);
				btnno.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(),
								"Cancelled by User", Toast.LENGTH_LONG).show();
						dialogyesno.dismiss();
					}
				});
			}
		});

	}

	@Override
	public void onBackPressed() {
		// The next screen is started first, then the database is copied out without any prompt,
		// and finish closes this menu in place of the default Back handling.
		Intent intObj = new Intent(usermenu.this, browserclass.class);
		startActivity(intObj);
		backuponly();
		finish();

	}

	/**
	 * Every statement is CREATE TABLE IF NOT EXISTS, so a table that already exists keeps its old
	 * columns even when the column list here changes. Each statement has its own catch, so a
	 * failure on one table does not stop the others from being created.
	 */
	private void createtable() {

		String tableName = "grouptable";
		String COL_ID = "_id";

		String COL_NAME = "Name";

		// Name is the primary key of grouptable, so a second group with the same name is refused,
		// while _id is a plain integer column with no uniqueness.
		String STRING_CREATE = "CREATE TABLE IF NOT EXISTS " + tableName
				+ " (" + COL_ID + " INTEGER " + " , " + COL_NAME
				+ " TEXT PRIMARY KEY" + ")";
		try {
			sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
			sampleDB.execSQL(STRING_CREATE);
		} catch (SQLiteException se) {
		}

		// MEMBER
		tableName = "member";
		COL_ID = "SN";
		COL_NAME = "Name";
		String COL_ADDRESS = "ADDRESS";
		String COL_EMAIL = "EMAIL";
		String COL_PHONE = "PHONE";
		String COL_REMARK = "REMARK";
		String COL_REMARKDATE = "REMARK_Date";
		String COL_DAY = "DAY_";
		String COL_MONTH = "MONTH_";
		String COL_GROUP = "GROUP_";
		// In SQLite an INTEGER PRIMARY KEY column is an alias of the rowid, so an insert without
		// SN receives the next free number. The member table ends up with 18 columns, from SN to
		// nomrel.
		STRING_CREATE = "CREATE TABLE IF NOT EXISTS " + tableName + " ("
				+ COL_ID + " INTEGER PRIMARY KEY" + " , " + COL_NAME
				+ " TEXT , wing TEXT, acco TEXT, " + COL_ADDRESS + " TEXT, " + COL_EMAIL + " TEXT, "
				+ COL_PHONE + " TEXT, " + COL_REMARK + " TEXT, DOB TEXT, "
				+ COL_REMARKDATE + " DATE, " + COL_DAY + " INTEGER, "
				+ COL_MONTH + " INTEGER, " + COL_GROUP + " TEXT, doj TEXT, dol TEXT, nomname TEXT, nomadd TEXT, nomrel TEXT)";
		try {
			sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
			sampleDB.execSQL(STRING_CREATE);
		} catch (SQLiteException se) {
		}

		// DATA TABLE

		tableName = "accounttable";
		COL_ID = "COL_ID";

		COL_GROUP = "Grp";
		COL_NAME = "Name";
		String COL_BY = "by_";
		String COL_CHNO = "Ch_No";
		String COL_REMARK_DATE = "Remark_Date";
		String COL_AMOUNT = "Amount";
		COL_REMARK = "Remark";

		// The account table uses the same naming pattern as transactiontable below, with Amount
		// stored as TEXT here but as NUMERIC there.
		STRING_CREATE = "CREATE TABLE IF NOT EXISTS " + tableName + " ( "
				+ COL_ID + " INTEGER PRIMARY KEY" + " , " + COL_GROUP
				+ " TEXT, " + COL_NAME + " TEXT, " + COL_BY + " TEXT, "
				+ COL_CHNO + " TEXT, " + COL_REMARK_DATE + " DATE, "
				+ COL_AMOUNT + " TEXT, " + COL_REMARK + " TEXT)";

		try {
			sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
			sampleDB.execSQL(STRING_CREATE);

		} catch (SQLiteException se) {
		}

		// TABLES OF THE OTHER SCREENS, columns in the order they are inserted
		String PERSON = " (SN INTEGER PRIMARY KEY, Name TEXT, wing TEXT, acco TEXT, ADDRESS TEXT, EMAIL TEXT, PHONE TEXT, REMARK TEXT";
		// Each entry is a table name followed by its column list and is appended to "CREATE TABLE
		// IF NOT EXISTS ". PERSON supplies the shared leading columns and is left open, so each
		// entry that uses it closes the parenthesis itself, some after adding more columns.
		// billtable, memberreport, charges, asigncharges and penalty have no primary key, so
		// duplicate rows are allowed in them.
		String[] tables = { "nonmember" + PERSON + ", DOB TEXT, doj TEXT, dol TEXT, nomname TEXT, nomadd TEXT, nomrel TEXT)",
				"billtable (SN INTEGER, DATEX TEXT, BILLSERIALNUMBER INTEGER, BILLMONTH INTEGER, BILLYEAR INTEGER, MEMBERNUMBER INTEGER, MEMBERNAME TEXT, WING TEXT, FLATNUMBER TEXT, FEETYPE TEXT, FEEAMOUNT NUMERIC, DUEAMOUNT NUMERIC, LATEFEE NUMERIC, LASTDATE TEXT, REMARK TEXT)",
				"transactiontable (SN INTEGER PRIMARY KEY, Grp TEXT, Name TEXT, videbillnumber TEXT, by_ TEXT, Ch_No TEXT, Remark_Date TEXT, Amount NUMERIC, Remark TEXT)",
				"memberreport (SN INTEGER, grp TEXT, regnumber TEXT, Name TEXT, wing TEXT, acco TEXT, Vide TEXT, Datex TEXT, Amount NUMERIC, Remark TEXT)",
				"charges (TYPEOFCHARGES TEXT, VALUEofCHARGES NUMERIC)", "asigncharges (SN INTEGER, CHARGES TEXT)",
				"penalty (VALUEofCHARGES NUMERIC)", "tenant" + PERSON + ")", "employee" + PERSON + ")",
				"vehicle" + PERSON + ")", "flat" + PERSON + ")",
				"complaint (SN INTEGER PRIMARY KEY, Name TEXT, Remark_Date TEXT, REMARK TEXT)",
				"document (SN INTEGER PRIMARY KEY, Name TEXT, Remark_Date TEXT, REMARK TEXT)" };
		for (String table : tables) {
			try {
				// Uses the handle stored by the last openOrCreateDatabase call above.
				sampleDB.execSQL("CREATE TABLE IF NOT EXISTS " + table);
			} catch (SQLiteException se) {
			}
		}
	}

	/**
	 * Exports grouptable as one XML document to the group folder, named by the prefix plus ".txt".
	 * A write failure is caught and shown as a toast, while the declared IOException covers the
	 * builder steps before it.
	 */
	public void exportgrouptofile(String dbName, String exportFileNamePrefix)
			throws IOException {

		String tableName = "grouptable";
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		xmlBuilder = new XmlBuilder();
		xmlBuilder.start(dbName);
		exportAllTable(tableName);
		String xmlString = xmlBuilder.end();
		try {
			writeToFile(xmlString, GROUPSUBDIRECTORY, exportFileNamePrefix
					+ ".txt");
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_LONG)
					.show();
		}

	}

	/**
	 * Same steps as exportgrouptofile, but for accounttable, written to the transaction folder.
	 */
	public void exporttransactiontofile(String dbName,
			String exportFileNamePrefix) throws IOException {

		String tableName = "accounttable";
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		xmlBuilder = new XmlBuilder();
		xmlBuilder.start(dbName);
		exportAllTable(tableName);
		String xmlString = xmlBuilder.end();
		try {
			writeToFile(xmlString, TRANSACTIONSUBDIRECTORY, exportFileNamePrefix
					+ ".txt");
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_LONG)
					.show();
		}

	}

	/**
	 * Catches the IOException from exportalltofile and shows its text as a toast, so in practice
	 * the caller does not receive that exception from here.
	 */
	public void exportall(String dbName, String tablename) throws IOException {
		try {
			exportalltofile(dbName, tablename);
		} catch (IOException e) {
			Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * Same steps for billtable, written to the bill folder.
	 */
	public void exportbilltofile(String dbName, String exportFileNamePrefix)
			throws IOException {

		String tableName = "billtable";
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		xmlBuilder = new XmlBuilder();
		xmlBuilder.start(dbName);
		exportAllTable(tableName);
		String xmlString = xmlBuilder.end();
		try {
			writeToFile(xmlString, BILLSUBDIRECTORY, exportFileNamePrefix
					+ ".txt");
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_LONG)
					.show();
		}

	}

	/**
	 * groupitemtable is not among the tables createtable makes; when it is absent, rawQuery throws
	 * SQLiteException, which is unchecked and passes up to the caller.
	 */
	public void exportitemgrouptofile(String dbName, String exportFileNamePrefix)
			throws IOException {

		String tableName = "groupitemtable";
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		xmlBuilder = new XmlBuilder();
		xmlBuilder.start(dbName);
		exportAllTable(tableName);
		String xmlString = xmlBuilder.end();
		try {
			writeToFile(xmlString, ITEMGROUPSUBDIRECTORY, exportFileNamePrefix
					+ ".txt");
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_LONG)
					.show();
		}

	}

	/**
	 * Same steps for itemtable, written to the item folder; the missing-table case behaves as in
	 * exportitemgrouptofile.
	 */
	public void exportitemtofile(String dbName, String exportFileNamePrefix)
			throws IOException {

		String tableName = "itemtable";
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		xmlBuilder = new XmlBuilder();
		xmlBuilder.start(dbName);
		exportAllTable(tableName);
		String xmlString = xmlBuilder.end();
		try {
			writeToFile(xmlString, ITEMSUBDIRECTORY, exportFileNamePrefix
					+ ".txt");
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_LONG)
					.show();
		}

	}

	/**
	 * Appends one table element holding every row of the table. It must be called between
	 * xmlBuilder.start and end. A row with SN 1 and Name A becomes <row><col name='SN'>1</col><col
	 * name='Name'>A</col></row>. An empty table leaves an empty table element, because moveToFirst
	 * returns false.
	 */
	private void exportAllTable(String tableName) throws IOException {
		xmlBuilder.openTable(tableName);
		String sql = "select * from " + tableName;
		Cursor c = sampleDB.rawQuery(sql, null);
		if (c.moveToFirst()) {
			int cols = c.getColumnCount();
			do {
				xmlBuilder.openRow();
				for (int i = 0; i < cols; i++) {
					// getString returns null for an SQL NULL, which addColumn writes as the text
					// "null".
					xmlBuilder.addColumn(c.getColumnName(i), c.getString(i));
				}
				xmlBuilder.closeRow();
			} while (c.moveToNext());
		}
		// The cursor is closed before the table element is closed, including when no rows were
		// found.
		c.close();
		xmlBuilder.closeTable();
	}

	/**
	 * The output file takes the table's own name, for example member.txt, and always goes into the
	 * member folder, whatever table is passed.
	 */
	public void exportalltofile(String dbName, String tableName)
			throws IOException {

		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		xmlBuilder = new XmlBuilder();
		xmlBuilder.start(dbName);
		exportAllTable(tableName);
		String xmlString = xmlBuilder.end();
		try {
			writeToFile(xmlString, MEMBERDATASUBDIRECTORY, tableName + ".txt");
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_LONG)
					.show();
		}
	}

	private void writeToFile(String xmlString, String directoryx,
			String exportFileName) throws IOException {
		File dir = new File(directoryx);
		if (!dir.exists()) {
			// mkdirs creates every missing folder on the path; its result is not checked, so a
			// failure shows up later when the file is opened.
			dir.mkdirs();
		}
		File file = new File(dir, exportFileName);
		// createNewFile does nothing when the file already exists; opening a FileOutputStream
		// below truncates it, so the old contents are replaced rather than appended to.
		file.createNewFile();
		// getBytes uses the platform default charset, which is UTF-8 on Android and so matches the
		// encoding the XML header declares.
		ByteBuffer buff = ByteBuffer.wrap(xmlString.getBytes());
		FileChannel channel = new FileOutputStream(file).getChannel();
		try {
			channel.write(buff);
		} finally {
			if (channel != null) {
				channel.close();
			}
		}
	}

	/**
	 * Always reads member.txt from the given folder, whatever tablename is. It parses the file
	 * with the pull parser, collects each row's column texts by their position, and passes the
	 * gathered values to execSQL each time a new row starts and once more at the end.
	 */
	private void importdata(String tablename, String directoryx) {

		String filenamenew = "member";
		String filename = directoryx + "/" + filenamenew + ".txt";

		try {
			factory = XmlPullParserFactory.newInstance();
		} catch (XmlPullParserException e2) {
			Toast.makeText(getBaseContext(), e2.getMessage(), Toast.LENGTH_LONG)
					.show();
		}
		try {
			xpp = factory.newPullParser();
		} catch (XmlPullParserException e2) {
			Toast.makeText(getBaseContext(), e2.getMessage(), Toast.LENGTH_LONG)
					.show();
		}

		try {
			xpp.setInput(new StringReader(readFileAsString(filename)));
		} catch (XmlPullParserException e1) {
			Toast.makeText(getBaseContext(), e1.getMessage(), Toast.LENGTH_LONG)
					.show();
		} catch (IOException e1) {
			Toast.makeText(getBaseContext(), e1.getMessage(), Toast.LENGTH_LONG)
					.show();
		}
		// rownumber 0 means no row tag has been seen yet, so the first row tag does not flush
		// empty values.
		int rownumber = 0;
		// colnumber counts TEXT events since the last row tag. The exporter writes no whitespace
		// between tags, so the n-th column's text is the n-th event. For <row><col
		// name='SN'>5</col><col name='Name'>A</col>, the text 5 arrives at 1 and is not stored,
		// and A arrives at 2 and becomes Name.
		Integer colnumber = 1;

		String[] ss = { "SN", "Name", "wing", "acco", "ADDRESS", "EMAIL",
				"PHONE", "REMARK", "DOB", "Day", "Monthx", "Group", "doj",
				"dol", "nomname", "nomadd", "nomrel" };

		String SN = null, Name = null, wing = null, acco = null, ADDRESS = null;
		String EMAIL = null, PHONE = null, REMARK = null, DOB = null;
		String dayx = null, monthx = null, groupx = null;
		String doj = null, dol = null, nomname = null, nomadd = null, nomrel = null;

		try {
			eventType = xpp.getEventType();
		} catch (XmlPullParserException e1) {
			e1.printStackTrace();
		}

		// A parse or IO error in next() prints a stack trace and returns at once, skipping the
		// final flush and the Imported toast.
		while (eventType != XmlPullParser.END_DOCUMENT) {

			if (eventType == XmlPullParser.START_DOCUMENT) {

			} else if (eventType == XmlPullParser.START_TAG) {
				// Only row tags matter here, matched without regard to case; database, table and
				// col start tags fall through without effect.
				if (xpp.getName().equalsIgnoreCase("row")) {
					// a new row starts: store the previous one
					if (rownumber != 0) {
						try {
							String insertstring = "'" + SN + "', '" + Name
									+ "', '" + wing + "', '" + acco
									+ "', '" + ADDRESS + "', " + "'"
									+ EMAIL + "', '" + PHONE + "', '"
									+ REMARK + "', '" + DOB + "', '" + dayx
									+ "', '" + monthx + "', '" + groupx
									+ "', '" + doj + "', '" + dol + "', '"
									+ nomname + "', '" + nomadd + "', '"
									+ nomrel + "'";

							sampleDB.execSQL(insertstring);

						} catch (SQLiteException se) {
							Toast.makeText(getApplicationContext(),
									se.getMessage(), Toast.LENGTH_LONG)
									.show();
						}
					}
					rownumber++;
					colnumber = 1;
				}
			} else if (eventType == XmlPullParser.END_TAG) {

			} else if (eventType == XmlPullParser.TEXT) {
				if (colnumber.equals(2)) {
					Name = xpp.getText();
				} else if (colnumber.equals(3)) {
					wing = xpp.getText();
				} else if (colnumber.equals(4)) {
					acco = xpp.getText();
				} else if (colnumber.equals(5)) {
					ADDRESS = xpp.getText();
				} else if (colnumber.equals(6)) {
					EMAIL = xpp.getText();
				} else if (colnumber.equals(7)) {
					PHONE = xpp.getText();
				} else if (colnumber.equals(8)) {
					REMARK = xpp.getText();
				} else if (colnumber.equals(9)) {
					DOB = xpp.getText();
				} else if (colnumber.equals(10)) {
					dayx = xpp.getText();
				} else if (colnumber.equals(11)) {
					monthx = xpp.getText();
				} else if (colnumber.equals(12)) {
					groupx = xpp.getText();
				} else if (colnumber.equals(13)) {
					doj = xpp.getText();
				} else if (colnumber.equals(14)) {
					dol = xpp.getText();
				} else if (colnumber.equals(15)) {
					nomname = xpp.getText();
				} else if (colnumber.equals(16)) {
					nomadd = xpp.getText();
				} else if (colnumber.equals(17)) {
					nomrel = xpp.getText();
				}

				// The counter moves on after every TEXT event, so any text past the 17th is
				// counted but ignored.
				colnumber = colnumber + 1;
			}
			try {
				eventType = xpp.next();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
		// Flushes the last row once the document ends; this also runs when the file held no row,
		// with all values still null.
		try {
			String insertstring = "'" + SN + "', '" + Name + "', '" + wing
					+ "', '" + acco + "', '" + ADDRESS + "', " + "'" + EMAIL
					+ "', '" + PHONE + "', '" + REMARK + "', '" + DOB + "', '"
					+ dayx + "', '" + monthx + "', '" + groupx + "', '" + doj
					+ "', '" + dol + "', '" + nomname + "', '" + nomadd
					+ "', '" + nomrel + "'";

			sampleDB.execSQL(insertstring);

		} catch (SQLiteException se) {
			Toast.makeText(getApplicationContext(), se.getMessage(),
					Toast.LENGTH_LONG).show();
		}
		Toast.makeText(getBaseContext(), "Imported", Toast.LENGTH_LONG).show();
	}

	/**
	 * Reads the whole file into a byte array that grows by doubling, then decodes it with the
	 * default charset. If available() reports 10000 bytes, the buffer starts at 10000 and fills in
	 * one read, then doubles to 20000 because less than 4096 is free, and the next read returns
	 * -1, giving a string of 10000 bytes. When available() is 0, the buffer starts at 4096.
	 */
	public static String readFileAsString(String fileName) throws IOException {
		InputStream is = new FileInputStream(fileName);
		final int bufsize = 4096;

		// Read into buffer with unknown size.
		// Read the file as one string.
		try {
			int available = is.available();
			byte[] data = new byte[(available < bufsize) ? bufsize : available];

			int offset = 0;
			while (true) {
				// Ensure buffer remaining capacity
				if (data.length - offset < bufsize) {
					byte[] newData = new byte[data.length << 1];
					System.arraycopy(data, 0, newData, 0, offset);
					data = newData;
				}

				int read = is.read(data, offset, data.length - offset);
				if (read <= 0) {
					break;
				}
				offset += read;
			}

			return new String(data, 0, offset);
		} finally {
			// The stream is closed even when a read throws.
			is.close();
		}
	}

	/**
	 * Builds the XML text in one StringBuilder. Calls must come in the order start, then for each
	 * table openTable, then for each row openRow, addColumn and closeRow, then closeTable, and
	 * finally end. Only column values pass through htmlEncode; the database, table and column
	 * names are placed inside the single-quoted attributes as given.
	 */
	class XmlBuilder {
		private static final String OPEN_XML_STANZA = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
		private static final String DB_OPEN = "<database name='";
		private static final String DB_CLOSE = "</database>";
		private static final String TABLE_OPEN = "<table name='";
		private static final String TABLE_CLOSE = "</table>";
		private static final String ROW_OPEN = "<row>";
		private static final String ROW_CLOSE = "</row>";
		private static final String COL_OPEN = "<col name='";
		private static final String CLOSE_WITH_TICK = "'>";
		private static final String COL_CLOSE = "</col>";

		/**
		 * Never cleared, so each builder serves one document; the exports create a new builder
		 * each time.
		 */
		private final StringBuilder sb = new StringBuilder();

		public XmlBuilder() throws IOException {
		}

		/**
		 * Writes the XML declaration and opens the database element, with dbName as its name
		 * attribute.
		 */
		void start(String dbName) {
			sb.append(OPEN_XML_STANZA);
			sb.append(DB_OPEN + dbName + CLOSE_WITH_TICK);
		}

		/**
		 * Closes the database element and returns everything built so far; a second call would
		 * append another closing tag.
		 */
		String end() throws IOException {
			sb.append(DB_CLOSE);
			return sb.toString();
		}

		void openTable(String tableName) {
			sb.append(TABLE_OPEN + tableName + CLOSE_WITH_TICK);
		}

		void closeTable() {
			sb.append(TABLE_CLOSE);
		}

		void openRow() {
			sb.append(ROW_OPEN);
		}

		void closeRow() {
			sb.append(ROW_CLOSE);
		}

		void addColumn(String name, String val) throws IOException {
			// String.valueOf turns a null value into "null"; htmlEncode escapes markup characters,
			// so A&B is written as A&amp;B.
			sb.append(COL_OPEN + name + CLOSE_WITH_TICK + TextUtils.htmlEncode(String.valueOf(val)) + COL_CLOSE);
		}
	}

	/**
	 * Makes the same copy as backupx but shows nothing on success, for use when leaving with Back.
	 * It copies only when external storage is writable and the database file exists.
	 */
	private void backuponly() {
		try {

			File sd = Environment.getExternalStorageDirectory();
			File data = Environment.getDataDirectory();

			if (sd.canWrite()) {
				// Path of the database file relative to the data directory, named by
				// zcommon.commondatabase.
				String currentDBPath = "//data//in.net.lansarex.www.society//databases//"
						+ zcommon.commondatabase;

				// The backup name joins the society name and date1 with no separator or extension,
				// so a repeat backup with the same pair overwrites the earlier copy in the storage
				// root.
				String backupDBPath = zcommon.societyname + zcommon.date1;
				File currentDB = new File(data, currentDBPath);
				File backupDB = new File(sd, backupDBPath);

				if (currentDB.exists()) {
					try (FileChannel src = new FileInputStream(currentDB)
							.getChannel();
							FileChannel dst = new FileOutputStream(backupDB)
									.getChannel()) {
						// transferFrom copies src.size() bytes into the truncated target starting
						// at position 0, and try-with-resources closes both channels even if the
						// copy throws.
						dst.transferFrom(src, 0, src.size());
					}
				}
			}
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), e.getMessage().toString(),
					Toast.LENGTH_LONG).show();
		}
	}

	private void backupx() {

		try {

			File sd = Environment.getExternalStorageDirectory();
			File data = Environment.getDataDirectory();

			if (sd.canWrite()) {
				String currentDBPath = "//data//in.net.lansarex.www.society//databases//"
						+ zcommon.commondatabase;

				String backupDBPath = zcommon.societyname + zcommon.date1;
				File currentDB = new File(data, currentDBPath);
				File backupDB = new File(sd, backupDBPath);

				if (currentDB.exists()) {
					try (FileChannel src = new FileInputStream(currentDB)
							.getChannel();
							FileChannel dst = new FileOutputStream(backupDB)
									.getChannel()) {
						dst.transferFrom(src, 0, src.size());
					}
					Toast.makeText(getBaseContext(),
							"Backup Taken : " + backupDB.toString(),
							Toast.LENGTH_LONG).show();

					Intent intentShareFile = new Intent(Intent.ACTION_SEND);
					File fileWithinMyDir = new File(backupDB.toString());

					// Checked after the copy, so the chooser opens only when the backup file is
					// really there.
					if (fileWithinMyDir.exists()) {
						intentShareFile.setType("application/pdf");
						intentShareFile.putExtra(Intent.EXTRA_STREAM,
								Uri.parse("file://" + backupDB.toString()));

						intentShareFile
								.putExtra(Intent.EXTRA_SUBJECT, "societydatabase");
						intentShareFile.putExtra(Intent.EXTRA_TEXT,
								"Sharing File...");

						startActivity(Intent.createChooser(intentShareFile,
								"Society Database"));
					}

				}
			}
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), e.getMessage().toString(),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Reverses backupx by copying the file named from societyname and date1 in the external
	 * storage root over the database file. backupDBx is used only in the messages that tell the
	 * user where to place a file.
	 */
	private void restorex() {

		File sdx = Environment.getExternalStorageDirectory();
		String backupDBPathx = "societydatabase";
		File backupDBx = new File(sdx, backupDBPathx);
		Toast.makeText(getBaseContext(),
				"Copy backup file to : " + backupDBx.toString(),
				Toast.LENGTH_LONG).show();

		try {

			File sd = Environment.getExternalStorageDirectory();
			File data = Environment.getDataDirectory();

			if (sd.canWrite()) {
				String currentDBPath = "//data//in.net.lansarex.www.society//databases//"
						+ zcommon.commondatabase;

				String backupDBPath = zcommon.societyname + zcommon.date1;

				File backupDB = new File(sd, backupDBPath);
				File currentDB = new File(data, currentDBPath);

				// When no backup is found, a dialog is shown and the database file is left
				// unchanged.
				if (backupDB.exists()) {
					try (FileChannel src = new FileInputStream(backupDB)
							.getChannel();
							FileChannel dst = new FileOutputStream(currentDB)
									.getChannel()) {
						// Opening the FileOutputStream truncates the database file first, so
						// afterwards it holds exactly the backup's bytes.
						dst.transferFrom(src, 0, src.size());
					}
					Toast.makeText(getBaseContext(), "Data Restored",
							Toast.LENGTH_LONG).show();
				} else {
					dialogok = new Dialog(usermenu.this);
					dialogok.setContentView(R.layout.dialogok);
					dialogok.setTitle("Infomation");
					TextView txt = (TextView) dialogok.findViewById(R.id.txt);
					txt.setText("Copy backup file to : " + backupDBx.toString()
							+ "\n" + "To enable backup");
					dialogok.show();
					Button btnok = (Button) dialogok.findViewById(R.id.btnok);
					btnok.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialogok.dismiss();
						}
					});
				}

			}
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), e.getMessage().toString(),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * count(SN) counts non-null SN values; in member, SN is the INTEGER PRIMARY KEY, so this
	 * equals the row count. An aggregate with no GROUP BY always yields one row, so moveToFirst
	 * succeeds, and an empty table gives 0.
	 */
	public Integer getmembercount() {
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);

		Integer i = null;
		String query = "SELECT count(SN) FROM member";
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			i = c.getInt(0);
		}
		if (i.equals(null))
			i = 0;

		return i;
	}

	/**
	 * Same query on billtable, whose SN column allows NULL, so rows with a null SN are left out of
	 * the count.
	 */
	public Integer getbillcount() {
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);

		Integer i = null;
		String query = "SELECT count(SN) FROM billtable";
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			i = c.getInt(0);
		}
		if (i.equals(null))
			i = 0;

		return i;
	}

}
