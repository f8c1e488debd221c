/*
 * Enters a bill one billtable line at a time. The bill number defaults to one more than the
 * highest stored, so lines saved without changing it share a bill. Choosing a charge type copies
 * its stored value into the amount box, which stays editable. On Save, savedata reads the chosen
 * member's name, wing and flat and works out the next line serial within the bill. It then splits
 * the date into two integers and inserts fifteen values into billtable.
 */
package in.net.lansarex.www.societymember;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

/**
 * A bill made by hand, one line a save: the bill number shown (next free one by default, so
 * several lines can share it), the member, the charge and its amount, the dates and a remark.
 */
public class bill extends Activity {
    SQLiteDatabase sampleDB = null;
    Spinner spmemberno, spcharges;
    EditText txtbillno, txtamount, txtdate, txtlastdate, txtremark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill);
        // This one handle serves getint, the charge listener and savedata for the whole life of
        // the screen.
        sampleDB = openOrCreateDatabase(zcommon.commondatabase, MODE_PRIVATE, null);
        spmemberno = (Spinner) findViewById(R.id.spmemberno);
        spcharges = (Spinner) findViewById(R.id.spcharges);
        txtbillno = (EditText) findViewById(R.id.txtbillno);
        txtamount = (EditText) findViewById(R.id.txtamount);
        txtdate = (EditText) findViewById(R.id.txtdate);
        txtlastdate = (EditText) findViewById(R.id.txtlastdate);
        txtremark = (EditText) findViewById(R.id.txtremark);
        // If the highest stored SN is 7, the box shows 8. On an empty table MAX gives NULL, which
        // the SQLite cursor reads as 0, so the first bill is 1.
        txtbillno.setText(String.valueOf(getint("SELECT MAX(SN) FROM billtable", null) + 1));
        txtdate.setText(zcommon.date1);
        txtlastdate.setText(zcommon.date1);
        zcommon.fillspinner(this, spmemberno, "SELECT SN FROM member");
        zcommon.fillspinner(this, spcharges, "SELECT TYPEOFCHARGES FROM charges");
        spcharges.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Cursor c = sampleDB.rawQuery("SELECT VALUEofCHARGES FROM charges where TYPEOFCHARGES = ?", new String[]{String.valueOf(spcharges.getSelectedItem())});
                // A charge type with no row in charges leaves the amount box as it was.
                if (c.moveToFirst()) {
                    txtamount.setText(c.getString(0));
                }
                c.close();
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        Button btnsave = (Button) findViewById(R.id.btnsave);
        btnsave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                savedata();
            }
        });
    }

    /**
     * Returns the first column of the first row as an int. It relies on the query yielding a row,
     * which a bare aggregate such as MAX always does.
     */
    public int getint(String query, String[] args) {
        Cursor c = sampleDB.rawQuery(query, args);
        c.moveToFirst();
        int i = c.getInt(0);
        c.close();
        return i;
    }

    public void savedata() {
        String billno = txtbillno.getText().toString();
        String DATEX = txtdate.getText().toString();
        // With no member selected, String.valueOf gives "null", which matches no SN. The cursor
        // then has no row, and c.getInt(0) below throws, which the catch reports.
        Cursor c = sampleDB.rawQuery("SELECT SN, Name, wing, acco FROM member where SN = ?", new String[]{String.valueOf(spmemberno.getSelectedItem())});
        try {
            c.moveToFirst();
            // The date needs at least two "-" separated parts. The second part is stored before
            // the first, both parsed as integers. Fewer parts or non-digits throw, and the catch
            // below shows the error.
            String[] calend = DATEX.split("-");
            // The line serial is the highest BILLSERIALNUMBER already under this bill plus one, so
            // the first line of a new bill gets 1. No columns are named, so the order must match
            // billtable. A non-numeric bill number or amount throws NumberFormatException before
            // the insert.
            Object[] insertvalues = {Integer.valueOf(billno), DATEX,
                    getint("SELECT MAX(BILLSERIALNUMBER) FROM billtable where SN = ?", new String[]{billno}) + 1,
                    Integer.parseInt(calend[1]), Integer.parseInt(calend[0]),
                    c.getInt(0), c.getString(1), c.getString(2), c.getString(3),
                    spcharges.getSelectedItem(), Double.valueOf(txtamount.getText().toString()), 0.0, 0.0,
                    txtlastdate.getText().toString(), txtremark.getText().toString()};
            zcommon.savedata(this, "INSERT INTO billtable Values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);", insertvalues);
        } catch (RuntimeException e) {
            // no member chosen, or a number or date that does not parse
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
        // Closed after the try, so the cursor is released whether the insert ran or an error was
        // shown.
        c.close();
    }
}
