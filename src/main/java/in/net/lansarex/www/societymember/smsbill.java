/*
 * Picks a bill number from billtable, previews the bill's text and sends that text by SMS.
 * billtext builds the message: the society name, the member from the first line, and each line's
 * charge and amount in serial order. It ends with the sum of amounts and the last line's last
 * date. sendbill finds the member's phone through the bill's MEMBERNUMBER and sends the same text,
 * so the preview matches what is sent.
 */
package in.net.lansarex.www.societymember;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Texts a bill (member, lines, total, last date) to the member's phone.
 */
public class smsbill extends Activity {
    SQLiteDatabase sampleDB = null;
    Spinner spserial;
    TextView txtinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smsbill);
        sampleDB = openOrCreateDatabase(zcommon.commondatabase, MODE_PRIVATE, null);
        spserial = (Spinner) findViewById(R.id.spserial);
        txtinfo = (TextView) findViewById(R.id.txtinfo);
        // distinct gives one entry per bill, however many lines it has.
        zcommon.fillspinner(this, spserial, "SELECT distinct(SN) FROM billtable");
        spserial.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                txtinfo.setText(billtext(String.valueOf(spserial.getSelectedItem())));
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        Button btnsend = (Button) findViewById(R.id.btnsend);
        btnsend.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sendbill(String.valueOf(spserial.getSelectedItem()));
            }
        });
    }

    public String billtext(String billno) {
        String[] args = {billno};
        String text = zcommon.societyname + "\nBill No : " + billno;
        Cursor c = sampleDB.rawQuery("SELECT MEMBERNUMBER, MEMBERNAME, FEETYPE, FEEAMOUNT, LASTDATE FROM billtable where SN = ? order by BILLSERIALNUMBER", args);
        String lastdate = "";
        // The first row supplies the member. The do-while then takes that same row's line too.
        // lastdate ends as the final line's LASTDATE, so if lines differ, only the last one's date
        // is shown.
        if (c.moveToFirst()) {
            text = text + "\n" + c.getString(0) + " : " + c.getString(1);
            do {
                text = text + "\n" + c.getString(2) + " : " + c.getString(3);
                lastdate = c.getString(4);
            } while (c.moveToNext());
        }
        c.close();
        // The SUM runs over the same bill. Lines of 100.0 and 50.5 give "Total : 150.5".
        c = sampleDB.rawQuery("SELECT sum(FEEAMOUNT) FROM billtable where SN = ?", args);
        c.moveToFirst();
        text = text + "\nTotal : " + c.getDouble(0) + "\nLast Date : " + lastdate;
        c.close();
        return text;
    }

    public void sendbill(String billno) {
        // The subquery takes the bill's MEMBERNUMBER. If no member row matches it, phone stays
        // null.
        Cursor c = sampleDB.rawQuery("SELECT PHONE FROM member where SN = (SELECT MEMBERNUMBER FROM billtable where SN = ?)", new String[]{billno});
        String phone = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        try {
            // SmsManager throws IllegalArgumentException for an empty destination or text, so a
            // missing phone ends in the "Not Sent" toast.
            SmsManager.getDefault().sendTextMessage(phone, null, billtext(billno), null, null);
            // No sent or delivery intents are passed, so this toast confirms only that the message
            // was handed to the system.
            Toast.makeText(getApplicationContext(), "SMS Sent To " + phone, Toast.LENGTH_LONG).show();
        } catch (IllegalArgumentException e) {
            Toast.makeText(getApplicationContext(), "SMS Not Sent : " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
