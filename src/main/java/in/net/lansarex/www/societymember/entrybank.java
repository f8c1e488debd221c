/*
 * Records one bank-book line in accounttable: name, by, cheque number, date, amount and remark,
 * under the group in grp. entrycash changes only grp, to "Cash". querybank and querycash select
 * rows by the same group strings, so the strings must match exactly. The date box starts at
 * zcommon.date1.
 */
package in.net.lansarex.www.societymember;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * An entry of the bank book in accounttable; entrycash keeps the cash book the same way.
 */
public class entrybank extends Activity {
    /**
     * Subclasses overwrite this in their constructor, which runs before onCreate reads it for the
     * title and the Grp column.
     */
    String grp = "Bank";
    EditText txtname, txtby, txtchno, txtdate, txtamount, txtremark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entrybank);
        setTitle(grp);
        txtname = (EditText) findViewById(R.id.txtname);
        txtby = (EditText) findViewById(R.id.txtby);
        txtchno = (EditText) findViewById(R.id.txtchno);
        txtdate = (EditText) findViewById(R.id.txtdate);
        txtamount = (EditText) findViewById(R.id.txtamount);
        txtremark = (EditText) findViewById(R.id.txtremark);
        txtdate.setText(zcommon.date1);
        Button btnsave = (Button) findViewById(R.id.btnsave);
        btnsave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The amount is stored as the typed text with no number check. The values follow
                // the explicit column list, so columns not named, such as COL_ID, are filled by
                // the table itself.
                Object[] insertvalues = {grp, txtname.getText().toString(), txtby.getText().toString(),
                        txtchno.getText().toString(), txtdate.getText().toString(),
                        txtamount.getText().toString(), txtremark.getText().toString()};
                zcommon.savedata(entrybank.this, "INSERT INTO accounttable (Grp, Name, by_, Ch_No, Remark_Date, Amount, Remark) Values (?,?,?,?,?,?,?);", insertvalues);
            }
        });
    }
}
