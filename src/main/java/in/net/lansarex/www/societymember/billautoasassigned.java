/*
 * Generates monthly society bills for all members from the charges assigned to them, and deletes
 * bills in bulk or by a range of bill numbers. The save button walks the member numbers loaded
 * into results. Each member with assigned charges gets the next bill number, and
 * getdetailsaspercursor, getamountaspercharges and adddata insert one billtable line per charge.
 * Before each charge line, getpreviousbalance looks for the member's earlier bill, nets its total
 * against later payments in transactiontable, and can add a previous-balance line and a
 * late-charge line. The uppercase fields hold the row being built and are shared by these methods,
 * so the order of calls matters, and txtdate, kept as yyyy-MM-dd, sets the bill month and year.
 */
package in.net.lansarex.www.societymember;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class billautoasassigned extends Activity {
    String tableName = "charges";
    String dbName = zcommon.commondatabase;
    /**
     * Opened in onCreate and closed in onDestroy; every query and insert in the class runs through
     * this one handle.
     */
    SQLiteDatabase sampleDB = null;
    /**
     * Shared cursor reused by getdetailsaspercursor, confirmpreviousadvanceentered, addlatecharge,
     * findmemberdetails and the save loop; other methods declare a local cursor that shadows it.
     */
    Cursor c;
    ListView lst2;
    /**
     * Member numbers from the member table, filled by fillmembersn and walked by the save button's
     * loop, so a member is billed there only if loaded here.
     */
    ArrayList<String> results = new ArrayList<String>();
    /**
     * Items for the three bill-number spinners: a prompt entry first, then each distinct bill
     * number found in billtable.
     */
    ArrayList<String> arraybillnumber = new ArrayList<String>();
    SimpleCursorAdapter mAdapter;
    TextView txtwelcome;
    TextView txtdate;
    TextView txtlastdate;
    TextView txtbillmonth;
    TextView txtyear;

    TextView txtinfo;
    Spinner spserial;
    Spinner spmemberno;
    Spinner spbillfrom;
    Spinner spto;
    Dialog dialog;
    Dialog dialogok;
    Dialog dialogyesno;
    Button btndatex;
    Button btnsavedata;
    Button btnlastdate;
    EditText txtremark;

    /**
     * SN through REMARK mirror the 15 billtable columns in the order the positional INSERT fills
     * them; adddata, addpreviousdata and addlatecharge overwrite them before each insert. SN is
     * shared by every line of the bill being built and is set per member before any line is
     * inserted.
     */
    Integer SN=0;
    String DATEX="-";
    Integer BILLSERIALNUMBER=0;
    Integer BILLMONTH=0;
    Integer BILLYEAR=0;
    Integer MEMBERNUMBER=0;
    String MEMBERNAME="-";
    String WING="-";
    String FLATNUMBER="-";
    String FEETYPE="-";
    Double FEEAMOUNT=0.0;
    Double DUEAMOUNT=0.0;
    Double LATEFEE=0.0;
    String LASTDATE="-";
    String REMARK="-";
    /**
     * Number of charges assigned to the current member; it sizes the charges array in
     * getdetailsaspercursor.
     */
    Integer cnt;
    String[] charges= new String[4];
    /**
     * Working totals for the previous-balance step: the earlier bill's total, payments since it,
     * and their difference, which becomes the amount of the balance line.
     */
    Double totalamountofbill = 0.0;
    Double totalpaid = 0.0;
    Double balancex = 0.0;
    String msg;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billautoasassigned);
        // Opening must come before fillmembersn and getbillsn, which query this database straight
        // away.
        sampleDB =  openOrCreateDatabase(dbName, MODE_PRIVATE, null);
        spserial = (Spinner) findViewById(R.id.spserial);
        spbillfrom = (Spinner) findViewById(R.id.spbillfrom);
        spto = (Spinner) findViewById(R.id.spto);
        txtwelcome = (TextView) findViewById(R.id.txtwelcome);
        txtinfo = (TextView) findViewById(R.id.txtinfo);
        txtdate = (TextView) findViewById(R.id.txtdate);
        txtlastdate = (TextView) findViewById(R.id.txtlastdate);
        txtbillmonth = (TextView) findViewById(R.id.txtbillmonth);
        txtyear = (TextView) findViewById(R.id.txtyear);
        btndatex = (Button) findViewById(R.id.btndatex);
        btnlastdate = (Button) findViewById(R.id.btnlastdate);
        txtremark = (EditText) findViewById(R.id.txtremark);
        // Loads member numbers into results, which the save loop later iterates, and then fills
        // the bill-number spinners.
        fillmembersn();
        getbillsn();
        // Both dates start from zcommon.date1. adddata and isbillmadethismonth split txtdate on
        // '-' and read the year and then the month, so the text must stay in yyyy-MM-dd form,
        // which the date pickers also write.
        txtdate.setText(zcommon.date1 );
        txtlastdate.setText(zcommon.date1);
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        // The picker opens on today's date; its listener rewrites txtdate and the month and year
        // labels.
        final DatePickerDialog datePicker = new DatePickerDialog(this, datePickerListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        btndatex.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Not cancelable, so the back key or a tap outside does not close the picker.
                    datePicker.setCancelable(false);
                    datePicker.setTitle("Select the date");
                    datePicker.show();
                } catch (Exception exception) {
                }
            }
        });
        Calendar cal2 = Calendar.getInstance(TimeZone.getDefault());
        // The second picker sets only txtlastdate, the value stored in the LASTDATE column of each
        // bill line.
        final DatePickerDialog datePicker2 = new DatePickerDialog(this, datePickerListener2, cal2.get(Calendar.YEAR), cal2.get(Calendar.MONTH), cal2.get(Calendar.DAY_OF_MONTH));
        btnlastdate.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    datePicker2.setCancelable(false);
                    datePicker2.setTitle("Select the date");
                    datePicker2.show();
                } catch (Exception exception) {
                }
            }

        });
        Button btnsavedata = (Button) findViewById(R.id.btnsavedata);
        btnsavedata.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // custom dialog
                dialogyesno = new Dialog(billautoasassigned.this);
                dialogyesno.setContentView(R.layout.dialogyesno);
                dialogyesno.setTitle("Confirm ?");

                TextView txt = (TextView) dialogyesno.findViewById(R.id.txt);
                txt.setText("Confirm Bill For All members ?");
                dialogyesno.show();

                Button btnyes = (Button) dialogyesno.findViewById(R.id.btnyes);
                btnyes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogyesno.dismiss();
                        // For each member, skip those with no row in asigncharges, take the next
                        // free bill number, and build the bill only if none exists for that member
                        // in txtdate's month and year. For example, if billtable holds bills up to
                        // 12, the first eligible member gets 13 and the next gets 14, because each
                        // finished bill raises MAX(SN).
                        for (int i = 0; i < results.size(); i++) {
                            String memberno = results.get(i);
                            try {
                                // Only tests whether the member has any assigned charge; the
                                // charge rows themselves are read later in getdetailsaspercursor.
                                c = sampleDB.rawQuery("SELECT SN FROM asigncharges   where SN = " +  memberno, null);
                                c.moveToFirst();
                                if (c.getCount()>0){
                                    // Read per member, before that member's first line is
                                    // inserted; once a line with this SN is stored,
                                    // getlastbillnumber would return the next number instead, so
                                    // the lines of one bill must all reuse this value.
                                    SN = getlastbillnumber();
                                    if (memberno != "Select Reg No Of Member" && isbillmadethismonth(Integer.parseInt(memberno)).equalsIgnoreCase("false")){
                                        getdetailsaspercursor(memberno);
                                    }
                                }
                            } catch (SQLiteException se ) {
                            }
                        }
                        dialogok = new Dialog(billautoasassigned.this);
                        dialogok.setContentView(R.layout.dialogok);
                        dialogok.setTitle("Infomation");
                        TextView txt = (TextView) dialogok.findViewById(R.id.txt);
                        txt.setText("Bill Made for all Members");
                        // Reloads the bill-number spinners so the bills just made can be picked.
                        getbillsn();
                        dialogok.show();
                        Button btnok = (Button) dialogok.findViewById(R.id.btnok);
                        btnok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogok.dismiss();

                            }
                        });


                    }
                });
                Button btnno = (Button) dialogyesno.findViewById(R.id.btnno);
                btnno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getApplicationContext(), "Cancelled by User", Toast.LENGTH_LONG).show();
                        dialogyesno.dismiss();

                    }
                });
            }
        });

        // Deletes every bill after the user confirms.
        Button btndelete = (Button) findViewById(R.id.btndelete);
        btndelete.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // custom dialog
                dialogyesno = new Dialog(billautoasassigned.this);
                dialogyesno.setContentView(R.layout.dialogyesno);
                dialogyesno.setTitle("Confirm Delete ?");

                TextView txt = (TextView) dialogyesno.findViewById(R.id.txt);
                txt.setText("Confirm Delete All Bills");
                dialogyesno.show();

                Button btnyes = (Button) dialogyesno.findViewById(R.id.btnyes);
                btnyes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogyesno.dismiss();
                        // deletedata shows its own result dialog; getbillsn then leaves only the
                        // prompt entry in the bill spinners once the table is empty.
                        deletedata();
                        getbillsn();
                    }
                });
                Button btnno = (Button) dialogyesno.findViewById(R.id.btnno);
                btnno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getApplicationContext(), "Cancelled by User", Toast.LENGTH_LONG).show();
                        dialogyesno.dismiss();

                    }
                });
            }
        });
        // Deletes the bills whose numbers fall between the from and to spinners, both ends
        // included.
        Button btnfromto = (Button) findViewById(R.id.btnfromto);
        btnfromto.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // custom dialog
                dialogyesno = new Dialog(billautoasassigned.this);
                dialogyesno.setContentView(R.layout.dialogyesno);
                dialogyesno.setTitle("Confirm Delete ?");
                TextView txt = (TextView) dialogyesno.findViewById(R.id.txt);
                txt.setText("Confirm Delete All Bills");
                dialogyesno.show();

                Button btnyes = (Button) dialogyesno.findViewById(R.id.btnyes);
                btnyes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogyesno.dismiss();
                        // The range ends are the spinner texts, passed as they are into the SQL
                        // that deletefromto builds.
                        String fromx = String.valueOf(spbillfrom.getSelectedItem());
                        String tox = String.valueOf(spto.getSelectedItem());
                        deletefromto(fromx, tox);
                        getbillsn();
                    }
                });
                Button btnno = (Button) dialogyesno.findViewById(R.id.btnno);
                btnno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getApplicationContext(), "Cancelled by User", Toast.LENGTH_LONG).show();
                        dialogyesno.dismiss();

                    }
                });
            }
        });
    }
    @Override
    protected void onDestroy() {
        sampleDB.close();
        super.onDestroy();
    }
    /**
     * Like fillmembersn, reloads member numbers into results and the member spinner. Selecting a
     * member here runs getdetailsaspercursor instead, which inserts that member's charge lines
     * under the current SN.
     */
    public void getiddata() {
        results.clear();
        spmemberno = (Spinner) findViewById(R.id.spmemberno);

        try {
            Cursor c = sampleDB.rawQuery("SELECT SN FROM member", null);
            if (c != null) {
                if  (c.moveToFirst()) {
                    do {
                        String memberno = c.getString(c.getColumnIndex("SN"));
                        results.add(memberno);
                    }while (c.moveToNext());
                }
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,  android.R.layout.simple_list_item_1, results);
            spmemberno.setAdapter(adapter);
        } catch (SQLiteException se ) {
            txtinfo.setText( se.getMessage());
        }
        spmemberno.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                String memberno = String.valueOf( spmemberno.getSelectedItem());
                if (memberno != "Select Reg No Of Member") {
                    getdetailsaspercursor(memberno);
                }
            }
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }
    /**
     * Builds one member's bill lines. It loads name, wing and flat into the shared fields, counts
     * the member's assigned charges, reads their names into charges, and inserts one line per
     * charge through getamountaspercharges and adddata. SN must already hold the bill number. A
     * member with three assigned charges gets three charge lines, plus any previous-balance and
     * late-charge lines that adddata's balance step adds.
     */
    public void getdetailsaspercursor(String idx) {

        try {
            c = sampleDB.rawQuery("SELECT SN,  Name,wing, acco FROM member   where SN = " +  idx, null);
            c.moveToFirst();
            if (c.getCount()>0){
                MEMBERNUMBER = c.getInt(0);
                MEMBERNAME = c.getString(1);
                WING = c.getString(2);
                FLATNUMBER = c.getString(3);
            }
        } catch (SQLiteException se ) {
        }
        // The count is taken first so the charges array can be sized before the names are read.
        c = sampleDB.rawQuery("SELECT count(CHARGES) FROM asigncharges where SN = " +  idx, null);
        try {
            if (c != null) {
                c.moveToFirst();
                cnt = c.getInt(0);
            }
        } catch (SQLiteException se ) {
        }
        charges = new String[cnt];
        Integer i=0;
        // Charge names fill charges in query order from index 0; each name is later matched
        // against TYPEOFCHARGES in the charges table.
        c = sampleDB.rawQuery("SELECT CHARGES FROM asigncharges where SN = " +  idx, null);
        try {
            if (c != null) {
                c.moveToFirst();
                do {
                    charges[i]  = c.getString(c.getColumnIndex("CHARGES"));
                    i=i+1;
                }while (c.moveToNext());
            }
        } catch (SQLiteException se ) {
        }
        // one bill line per charge assigned to the member
        for (Integer count = 0; count < cnt ; count++){
            FEETYPE = charges[count];
            getamountaspercharges(FEETYPE);
            adddata();
        }

    }
    /**
     * Sets FEEAMOUNT from the charges table. If the type is not found, FEEAMOUNT is 0.
     */
    public void getamountaspercharges(String chargetype) {
        FEEAMOUNT = 0.0;
        try {
            // The charge type is bound as a parameter. VALUEofCHARGES is read as text and parsed
            // as a double, so a stored 250 becomes 250.0.
            Cursor c = sampleDB.rawQuery("SELECT VALUEofCHARGES  FROM charges   where TYPEOFCHARGES  = ?", new String[] { chargetype });
            c.moveToFirst();
            if (c.getCount()>0){
                FEEAMOUNT = Double.parseDouble(c.getString(0));
            }
        } catch (SQLiteException se ) {
            Toast.makeText(getApplicationContext(), se.getMessage(),
                    Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Inserts one charge line for the current member, using the FEETYPE and FEEAMOUNT the caller
     * set. The balance step runs first, so any previous-balance and late-charge lines take lower
     * serial numbers on the bill than this charge.
     */
    public void adddata() {
        DATEX=txtdate.getText().toString();
        BILLSERIALNUMBER=0;
        // With txtdate in yyyy-MM-dd form, the split gives year, month and day, so index 1 is the
        // month number and index 0 the year.
        String[] calend = DATEX.split("-");
        BILLMONTH = Integer.parseInt(calend[1]);
        BILLYEAR = Integer.parseInt(calend[0]);
        LASTDATE = txtlastdate.getText().toString();
        REMARK=txtremark.getText().toString();
        balancex =0.0;
        // May insert previous-balance and late-charge lines under SN ahead of this charge line;
        // confirmpreviousadvanceentered keeps that to one time per bill even though this call runs
        // for each charge.
        getpreviousbalance("Member",DATEX ,SN, MEMBERNUMBER);
        DATEX=txtdate.getText().toString();
        try {
            // The values are positional and must match billtable's column order. The serial is
            // computed at insert time, so each line gets the number after those already stored on
            // its bill.
            Object[] insertvalues = {SN,
                    DATEX,
                    getlastserial(SN),
                    BILLMONTH,
                    BILLYEAR,
                    MEMBERNUMBER,
                    MEMBERNAME,
                    WING,
                    FLATNUMBER,
                    FEETYPE,
                    FEEAMOUNT,
                    DUEAMOUNT,
                    LATEFEE,
                    LASTDATE,
                    REMARK};

            sampleDB.execSQL("INSERT INTO billtable Values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);", insertvalues);
        } catch (SQLiteException se ) {
            txtinfo.setText(se.getMessage().toString());
            Toast.makeText(getApplicationContext(), se.getMessage().toString(),
                    Toast.LENGTH_LONG).show();
        }
    }
    public Integer getlastserial(Integer billnumber){
        String query = "SELECT MAX(BILLSERIALNUMBER) FROM billtable where SN = " + billnumber;
        Cursor c = sampleDB.rawQuery(query, null);
        Integer i =1;
        if (c != null) {
            c.moveToFirst();
            i = c.getInt(0) + 1;
        }
        return i;
    }
    /**
     * Next free bill number across billtable: one more than the highest SN, so with bills up to 12
     * it returns 13.
     */
    public Integer getlastbillnumber(){
        String query = "SELECT MAX(SN) FROM billtable";
        Cursor c = sampleDB.rawQuery(query, null);
        Integer i =1;
        if (c != null) {
            c.moveToFirst();
            i = c.getInt(0) + 1;
        }
        return i;
    }


    /**
     * Loads each member number into results and the member spinner. Picking a member here only
     * shows that member's name, wing and flat through getmemberdetail; no bill is created.
     */
    public void fillmembersn() {
        results.clear();
        spmemberno = (Spinner) findViewById(R.id.spmemberno);
        try {
            Cursor c = sampleDB.rawQuery("SELECT SN FROM member", null);
            if (c != null) {
                if  (c.moveToFirst()) {
                    do {
                        String memberno = c.getString(c.getColumnIndex("SN"));
                        results.add(memberno);
                    }while (c.moveToNext());
                }
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,  android.R.layout.simple_list_item_1, results);
            spmemberno.setAdapter(adapter);
            spmemberno.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int arg2, long arg3) {
                    String memberno = String.valueOf( spmemberno.getSelectedItem());
                    getmemberdetail(memberno);
                }
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        } catch (SQLiteException se ) {
            txtinfo.setText( se.getMessage());
        }
    }
    /**
     * Rebuilds the bill-number list with the prompt entry first and shares one adapter among the
     * view, from and to spinners, so all three show the same numbers. Choosing a real bill number
     * in the view spinner opens billdetail with that number under the SN key.
     */
    public void getbillsn() {
        arraybillnumber.clear();
        arraybillnumber.add("Select Bill No");
        try {
            Cursor c = sampleDB.rawQuery("SELECT distinct(SN) FROM billtable", null);
            if (c != null) {
                if  (c.moveToFirst()) {
                    do {
                        String billnumber = c.getString(c.getColumnIndex("SN"));
                        arraybillnumber.add(billnumber);
                    }while (c.moveToNext());
                }
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,  android.R.layout.simple_list_item_1, arraybillnumber);
            spserial.setAdapter(adapter);
            spbillfrom.setAdapter(adapter);
            spto.setAdapter(adapter);
            spserial.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int arg2, long arg3) {
                    String billnumber = String.valueOf( spserial.getSelectedItem());
                    if (billnumber != "Bill No") {
                        Bundle b = new Bundle();
                        if (spserial.getSelectedItem().toString()!= "Select Bill No") {
                            b.putString("SN", spserial.getSelectedItem().toString());
                            Intent intObj = new Intent(billautoasassigned.this, billdetail.class);
                            intObj.putExtras(b);
                            startActivity(intObj);
                        }
                    }
                }
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        } catch (SQLiteException se ) {
            txtinfo.setText( se.getMessage());
        }
    }
    /**
     * Removes every row of billtable. The result dialog is shown only when execSQL did not throw;
     * otherwise txtinfo reports the failure.
     */
    public void  deletedata() {
        try {
            String updatestring = "delete from billtable" ;
            sampleDB.execSQL(updatestring);
            dialogok = new Dialog(this);
            dialogok.setContentView(R.layout.dialogok);
            dialogok.setTitle("Infomation");
            TextView txt = (TextView) dialogok.findViewById(R.id.txt);
            txt.setText("All Bill Deleted");
            dialogok.show();

            Button btnok = (Button) dialogok.findViewById(R.id.btnok);
            btnok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogok.dismiss();

                }
            });

        } catch (SQLiteException se) {
            txtinfo.setText("Not Deleted");

        }
    }
    /**
     * Deletes every line whose SN lies in the inclusive range, so a range of 3 to 5 removes bills
     * 3, 4 and 5. The bounds are joined into the SQL text as given.
     */
    public void deletefromto(String billfrom, String billto) {
        try {
            String updatestring = "delete from billtable where SN >= "+ billfrom +" and SN <= "+ billto  ;
            sampleDB.execSQL(updatestring);
            dialogok = new Dialog(this);
            dialogok.setContentView(R.layout.dialogok);
            dialogok.setTitle("Infomation");
            TextView txt = (TextView) dialogok.findViewById(R.id.txt);
            txt.setText("Bill Deleted from "+ billfrom +" To "+ billto);
            dialogok.show();

            Button btnok = (Button) dialogok.findViewById(R.id.btnok);
            btnok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogok.dismiss();

                }
            });

        } catch (SQLiteException se) {
            txtinfo.setText("Not Deleted");

        }
    }
    /**
     * Returns the string "true" when any billtable line already exists for this member in
     * txtdate's month and year, else "false". It also sets BILLMONTH and BILLYEAR from txtdate.
     * The save loop relies on it, so pressing save twice in the same month leaves members who
     * already have a bill alone.
     */
    public String isbillmadethismonth(Integer membernumber){

        String[] calend = txtdate.getText().toString().split("-");
        BILLMONTH = Integer.parseInt(calend[1]);
        BILLYEAR = Integer.parseInt(calend[0]);
        String query = "SELECT SN FROM billtable where BILLMONTH = " + BILLMONTH +  " and BILLYEAR = " +  BILLYEAR + " and MEMBERNUMBER = "+ membernumber ;
        String s;
        Cursor c = sampleDB.rawQuery(query, null);
        if (c != null) {
            c.moveToFirst();
            if (c.getCount()>0) {
                s = "true";
            }else{
                s = "false";
            }
        }else{
            s = "false";
        }
        return s;

    }
    /**
     * Shows the member's Name, wing and acco columns, one per line, in the txt view; the other
     * selected columns are not read.
     */
    public void getmemberdetail(String idx) {

        try {
            Cursor c = sampleDB.rawQuery("SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel  FROM member   where SN = " +  idx, null);
            c.moveToFirst();
            if (c.getCount()>0){
                TextView txt = (TextView) findViewById(R.id.txt);
                txt.setText(c.getString(1)+ "\n"+c.getString(2)+ "\n"+c.getString(3));

            }
        } catch (SQLiteException se ) {
            Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Finds the member's latest bill dated from zcommon.date1 up to, but not including, the
     * present bill date. If there is one, it subtracts the payments made since that bill's date
     * from the bill's total. Dates compare as yyyy-MM-dd text, which sorts in calendar order. The
     * difference goes into balancex and, at most once per bill, into a PREVIOUS BALANCE line.
     */
    public void getpreviousbalance(String Grp,String presentbilldate, Integer billnumber,Integer membernumber ) {
        Integer previousbillnumber = 0;
        // latest earlier bill of this member
        String query = "SELECT max(SN) FROM billtable where MEMBERNUMBER = " + membernumber +  " and DATEX >= '" + zcommon.date1 + "'"+
                " and DATEX < '" + presentbilldate +"'";


        try {
            Cursor c = sampleDB.rawQuery(query, null);
            if (c != null) {
                if  (c.moveToFirst()) {
                    previousbillnumber = c.getInt(0);
                }
            }
        }
        catch (SQLiteException se ) {
            Toast.makeText(getApplicationContext(), se.getMessage(),
                    Toast.LENGTH_LONG).show();
        }
        // A bill number of 0 means no earlier bill was found, and then no line is added to the new
        // bill.
        if (previousbillnumber != 0){
            try {
                // Totals every line on the earlier bill, including any previous-balance and
                // late-charge lines it carried, so unpaid amounts roll forward from one bill to
                // the next.
                String query2 = "SELECT sum(FEEAMOUNT) FROM billtable where SN = " + previousbillnumber.toString();
                Cursor c = sampleDB.rawQuery(query2, null);
                if (c != null) {
                    if  (c.moveToFirst()) {
                        totalamountofbill = c.getDouble(0);
                    }
                }
            }
            catch (SQLiteException se ) {
                Toast.makeText(getApplicationContext(), se.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
            try {
                String query3 = "SELECT DATEX FROM billtable where SN = " + previousbillnumber.toString();
                Cursor c = sampleDB.rawQuery(query3, null);
                if (c != null) {
                    if  (c.moveToFirst()) {
                        // DATEX is overwritten here with the earlier bill's date. The payment
                        // query below uses it as the lower bound. adddata and addpreviousdata
                        // re-read txtdate before inserting.
                        DATEX  = c.getString(0);
                    }
                }
            }
            catch (SQLiteException se ) {
                Toast.makeText(getApplicationContext(), se.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
            balancex =0.0;
            totalpaid =0.0;
            try {
                // Every payment dated on or after the earlier bill, with no upper date bound.
                String query5 = "SELECT sum(Amount) FROM transactiontable where Grp  = 'Member'" +
                        "  and Name = " + membernumber +
                        " and Remark_Date >= '" + DATEX + "'";

                Cursor c = sampleDB.rawQuery(query5, null);
                if (c != null) {
                    if  (c.moveToFirst()) {
                        totalpaid = c.getDouble(0);
                    }
                }
            }
            catch (SQLiteException se ) {
                Toast.makeText(getApplicationContext(), se.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
            // Positive means money still owed and negative means an advance: a bill of 1500 with
            // 1000 paid leaves 500, while 2000 paid leaves -500.
            balancex = totalamountofbill - totalpaid;
            if (balancex >0)  {
                msg = "Previous Balance : "+ balancex ;
            }else{
                msg = "Previous Advance : "+ balancex ;
            }
            msg = msg + "\nNeed to add in this Bill ? ";
            // The first charge line of a bill adds the balance line. Later charge lines of the
            // same bill find PREVIOUS BALANCE already stored and skip it.
            if (confirmpreviousadvanceentered(billnumber).equalsIgnoreCase("false")){
                addpreviousdata(billnumber,membernumber);
            }else{
                msg ="True";
            }
        }
    }
    /**
     * Returns "true" when the bill already has a PREVIOUS BALANCE line; getpreviousbalance uses
     * this to add that line at most once per bill.
     */
    public String confirmpreviousadvanceentered(Integer billnumber){
        c = sampleDB.rawQuery("SELECT SN, FEETYPE FROM billtable   where SN = " +  billnumber  + " and FEETYPE = 'PREVIOUS BALANCE'", null);

        c.moveToFirst();
        if (c.getCount()>0){
            return  "true";
        }else{
            return  "false";
        }
    }
    /**
     * Inserts balancex as a PREVIOUS BALANCE line on the given bill, reloading the member's name,
     * wing and flat and zeroing the due amount and late fee. A positive balance also adds a
     * late-charge line. So the 500 owed in the example above yields both lines, while an advance
     * of -500 yields only the balance line.
     */
    public void addpreviousdata(Integer billnumber,Integer membernumber) {
        SN = billnumber;
        DATEX=txtdate.getText().toString();
        BILLSERIALNUMBER=0;
        String[] calend = DATEX.split("-");
        BILLMONTH = Integer.parseInt(calend[1]);
        BILLYEAR = Integer.parseInt(calend[0]);
        LASTDATE = txtlastdate.getText().toString();
        REMARK=txtremark.getText().toString();
        MEMBERNUMBER = membernumber;
        findmemberdetails(MEMBERNUMBER);
        DUEAMOUNT=0.0;
        LATEFEE=0.0;
        REMARK="Previous Balance";
        try {
            Object[] insertvalues = {SN,
                    DATEX,
                    getlastserial(SN),
                    BILLMONTH,
                    BILLYEAR,
                    MEMBERNUMBER,
                    MEMBERNAME,
                    WING,
                    FLATNUMBER,
                    "PREVIOUS BALANCE",
                    balancex,
                    DUEAMOUNT,
                    LATEFEE,
                    LASTDATE,
                    REMARK};

            sampleDB.execSQL("INSERT INTO billtable Values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);", insertvalues);
            REMARK="";
            if (balancex > 0){
                addlatecharge(SN,MEMBERNUMBER);
            }
        } catch (SQLiteException se ) {
            txtinfo.setText(se.getMessage().toString());
            Toast.makeText(getApplicationContext(), se.getMessage().toString(),
                    Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Adds a "Late Charge" line to the same bill. Its amount is the first VALUEofCHARGES row from
     * the penalty table. If that table is empty, the amount left in balancex is used.
     */
    public void addlatecharge(Integer billnumber,Integer membernumber) {
        SN = billnumber;
        DATEX=txtdate.getText().toString();
        BILLSERIALNUMBER=0;
        String[] calend = DATEX.split("-");
        BILLMONTH = Integer.parseInt(calend[1]);
        BILLYEAR = Integer.parseInt(calend[0]);
        LASTDATE = txtlastdate.getText().toString();
        REMARK=txtremark.getText().toString();
        MEMBERNUMBER = membernumber;
        findmemberdetails(MEMBERNUMBER);
        // With a penalty row of 50, the late line carries 50 whatever the balance was; from here
        // on, balancex no longer holds the previous balance.
        c = sampleDB.rawQuery("SELECT VALUEofCHARGES FROM penalty", null);
        c.moveToFirst();
        if (c.getCount()>0){
            balancex = c.getDouble(0);
        }
        DUEAMOUNT=0.0;
        LATEFEE=0.0;
        REMARK="Late Charge";
        try {
            Object[] insertvalues = {SN,
                    DATEX,
                    getlastserial(SN),
                    BILLMONTH,
                    BILLYEAR,
                    MEMBERNUMBER,
                    MEMBERNAME,
                    WING,
                    FLATNUMBER,
                    "Late Charge",
                    balancex,
                    DUEAMOUNT,
                    LATEFEE,
                    LASTDATE,
                    REMARK};

            sampleDB.execSQL("INSERT INTO billtable Values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);", insertvalues);
            REMARK="";
        } catch (SQLiteException se ) {
            txtinfo.setText(se.getMessage().toString());
            Toast.makeText(getApplicationContext(), se.getMessage().toString(),
                    Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Loads name, wing and flat for one member into the shared fields. They are blanked first, so
     * an unknown member number leaves them empty rather than holding the last member's values.
     */
    public void findmemberdetails(Integer membernumber){
        MEMBERNAME = "";
        WING = "";
        FLATNUMBER = "";
        c = sampleDB.rawQuery("SELECT SN,  Name,wing, acco FROM member   where SN = " +  membernumber, null);
        c.moveToFirst();
        if (c.getCount()>0){
            MEMBERNUMBER = c.getInt(0);
            MEMBERNAME = c.getString(1);
            WING = c.getString(2);
            FLATNUMBER = c.getString(3);
        }
    }

    /**
     * Writes the chosen date to txtdate as yyyy-MM-dd and shows its short month name and
     * four-digit year in the labels. The picker counts months from 0, hence the +1. The text is
     * first built as month/day/year so Date.parse can read it, then replaced by the formatted
     * value.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

            // set selected date into textview
            String year1 = String.valueOf(selectedYear);
            String month1 = String.valueOf(selectedMonth + 1);
            String day1 = String.valueOf(selectedDay);
            TextView txtdate = (TextView) findViewById(R.id.txtdate);
            txtdate.setText(month1 + "/" + day1 + "/" + year1);
            String datex = txtdate.getText().toString();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            // Date.parse reads the month/day/year text in local time and returns milliseconds,
            // which SimpleDateFormat then formats with a two-digit month and day.
            String d = f.format(Date.parse(datex));
            txtdate.setText(d);

            TextView txtbillmonth = (TextView) findViewById(R.id.txtbillmonth);
            SimpleDateFormat f1 = new SimpleDateFormat("MMM");
            d = f1.format(Date.parse(datex));
            txtbillmonth.setText(d);
            TextView txtyear = (TextView) findViewById(R.id.txtyear);
            SimpleDateFormat f2 = new SimpleDateFormat("yyyy");
            d = f2.format(Date.parse(datex));
            txtyear.setText(d);

        }
    };
    /**
     * Same conversion as datePickerListener, but it sets only the last date; the month and year
     * labels do not change.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {
        // when dialog box is closed, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

            // set selected date into textview
            String year1 = String.valueOf(selectedYear);
            String month1 = String.valueOf(selectedMonth + 1);
            String day1 = String.valueOf(selectedDay);
            TextView txtlastdate = (TextView) findViewById(R.id.txtlastdate);
            txtlastdate.setText(month1 + "/" + day1 + "/" + year1);
            String datex = txtlastdate.getText().toString();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            String d = f.format(Date.parse(datex));
            txtlastdate.setText(d);

        }
    };

}
