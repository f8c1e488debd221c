/*
 * Shows one transaction's details. onCreate takes the transaction SN from the launching intent,
 * and gettr looks that row up in transactiontable and writes its columns into the text views.
 * Before display, getnameofmembers replaces the Name column, which holds an SN, with a name from
 * the member or nonmember table chosen by Grp. getnameofmembers reuses the database that gettr
 * opened, so it must run between gettr's open and close.
 */
package in.net.lansarex.www.societymember;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.TextView;

public class transactiondetail extends Activity {
    private static final String tableName = "transactiontable";
    String dbName = zcommon.commondatabase;
    SQLiteDatabase sampleDB = null;
    String query = null;
    String details = null;
    Cursor c;
    TextView txtg, txth, txtse, txtb, txtc, txtd, txta, txtr, txtch;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.transactiondetail);

        txtse = (TextView) findViewById(R.id.txtse);

        txtg = (TextView) findViewById(R.id.txtg);

        txth = (TextView) findViewById(R.id.txth);

        txtb = (TextView) findViewById(R.id.txtb);

        txtc = (TextView) findViewById(R.id.txtc);

        txtd = (TextView) findViewById(R.id.txtd);

        txta = (TextView) findViewById(R.id.txta);

        txtr = (TextView) findViewById(R.id.txtr);

        txtch = (TextView) findViewById(R.id.txtch);

        Bundle extras = getIntent().getExtras();
        // The SN extra must be a decimal integer string, or parseInt throws before anything is
        // shown; the raw text is displayed unchanged.
        Integer SNX = Integer.parseInt(extras.getString("SN"));
        txtse.setText(extras.getCharSequence("SN"));

        gettr(SNX);

    }

    public void gettr(Integer SN) {
        // Kept in the field so that getnameofmembers can query the same open database.
        sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);

        String query = "SELECT SN , Grp,Name, videbillnumber, by_ , Ch_No,  Remark_Date ,  Amount,  Remark  FROM transactiontable where SN = " + SN;
        // This local cursor shadows the field c, so getnameofmembers, which reassigns the field,
        // cannot replace it before the close below.
        Cursor c = sampleDB.rawQuery(query, null);

        if (c != null) {
            // Only the first row is used; with no matching row the views keep their layout text.
            if (c.moveToFirst()) {
                String Grp = c.getString(c.getColumnIndex("Grp"));
                String Name = c.getString(c.getColumnIndex("Name"));
                String videbillnumber = c.getString(c.getColumnIndex("videbillnumber"));
                String by_ = c.getString(c.getColumnIndex("by_"));
                String Ch_No = c.getString(c.getColumnIndex("Ch_No"));
                String Remark_Date = c.getString(c.getColumnIndex("Remark_Date"));
                String Amount = c.getString(c.getColumnIndex("Amount"));

                // The Name column holds the SN of the member or non-member
                Name = getnameofmembers(Grp, Name);

                txtg.setText(Grp);
                txth.setText(Name);
                txtc.setText(videbillnumber);
                txtb.setText(by_);
                txtd.setText(Ch_No);
                txta.setText(Remark_Date);
                txtr.setText(Amount);

                // The caption names the reference column: expenditure for non-members, bill number
                // for every other group.
                if (Grp.equalsIgnoreCase("Non Member")) {
                    txtch.setText("Vide Expenditure");
                } else {
                    txtch.setText("Vide Bill No");
                }


            }
        }
        c.close();
        // Closed only after getnameofmembers has returned, since that method queries sampleDB.
        sampleDB.close();

    }

    /**
     * Builds the display name for a transaction. For Member it joins name, wing and acco with
     * colons, so SN 7 with row (name, B, 302) gives "name:B:302"; for Non Member it is the
     * nonmember name alone. The result lives in the details field, so when no row matches or Grp
     * is neither value, the value from an earlier call, or null, is returned.
     */
    public String getnameofmembers(String Grp, String Name) {
        // The comparisons match whole strings, so "Non Member" never takes the Member branch.
        if (Grp.equalsIgnoreCase("Member")) {
            query = "SELECT Name,wing,acco  FROM member  where SN = " + Name;
            c = sampleDB.rawQuery(query, null);
            if (c != null) {
                if (c.moveToFirst()) {

                    String Name_ = c.getString(c.getColumnIndex("Name"));
                    String wing = c.getString(c.getColumnIndex("wing"));
                    String acco = c.getString(c.getColumnIndex("acco"));

                    details = Name_ + ":" + wing + ":" + acco;

                }
            }
            c.close();


        } else if (Grp.equalsIgnoreCase("Non Member")) {
            query = "SELECT Name  FROM nonmember  where SN = " + Name;
            c = sampleDB.rawQuery(query, null);
            if (c != null) {
                if (c.moveToFirst()) {

                    details = c.getString(c.getColumnIndex("Name"));


                }
            }
            c.close();

        }
        return details;
    }


}
