/*
 * Records one transactiontable row: a group, a Reg No from that group's table, the vide text, by,
 * cheque number, date, amount and remark. Picking a group refills the Reg No spinner from member
 * or nonmember. On Save, the SN is one more than the highest stored and the amount is parsed and
 * multiplied by sign. Nine values are then inserted with no column list. entryexpenditure locks
 * the group at position 1 and sets sign to -1.
 */
package in.net.lansarex.www.societymember;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

/**
 * A receipt from a member or a non-member, into transactiontable. entryexpenditure is the same
 * screen for a payment to a non-member, stored with a negative amount.
 */
public class entrytransaction extends Activity {
    /** The amount is stored times sign. */
    int sign = 1;
    Spinner spgroup, spid;
    EditText txtvide, txtby, txtchno, txtdate, txtamount, txtremark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entrytransaction);
        spgroup = (Spinner) findViewById(R.id.spgroup);
        spid = (Spinner) findViewById(R.id.spid);
        txtvide = (EditText) findViewById(R.id.txtvide);
        txtby = (EditText) findViewById(R.id.txtby);
        txtchno = (EditText) findViewById(R.id.txtchno);
        txtdate = (EditText) findViewById(R.id.txtdate);
        txtamount = (EditText) findViewById(R.id.txtamount);
        txtremark = (EditText) findViewById(R.id.txtremark);
        txtdate.setText(zcommon.date1);
        // Only the position matters for the Reg No table: 0 reads member, any other reads
        // nonmember. The selected string itself is what savedata stores in Grp. querytransaction
        // finds names only for the Grp texts 'Member' and 'Non Member'.
        spgroup.setAdapter(ArrayAdapter.createFromResource(this, R.array.mem, android.R.layout.simple_spinner_item));
        spgroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // the Reg Nos of the chosen group
                zcommon.fillspinner(entrytransaction.this, spid, "SELECT SN FROM "
                        + (spgroup.getSelectedItemPosition() == 0 ? "member" : "nonmember"));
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

    public void savedata() {
        try {
            // If the highest SN is 41, the new row gets 42. On an empty table MAX gives NULL, read
            // as 0, so the first SN is 1.
            Cursor c = openOrCreateDatabase(zcommon.commondatabase, MODE_PRIVATE, null).rawQuery("SELECT MAX(SN) FROM transactiontable", null);
            c.moveToFirst();
            Integer SN = c.getInt(0) + 1;
            c.close();
            // The order must match transactiontable's nine columns. With no Reg No selected, spid
            // gives null. An amount of 250 with sign -1 is stored as -250.0. A blank or
            // non-numeric amount throws NumberFormatException before the insert.
            Object[] insertvalues = {SN, String.valueOf(spgroup.getSelectedItem()), spid.getSelectedItem(),
                    txtvide.getText().toString(), txtby.getText().toString(), txtchno.getText().toString(),
                    txtdate.getText().toString(), sign * Double.parseDouble(txtamount.getText().toString()),
                    txtremark.getText().toString()};
            zcommon.savedata(this, "INSERT INTO transactiontable Values (?,?,?,?,?,?,?,?,?);", insertvalues);
        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
