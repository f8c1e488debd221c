/*
 * Saves a dated text entry of name, date and remark into the table named by tableName. That table
 * is complaint here and document in fileentryclass. The date box starts at zcommon.date1.
 */
package in.net.lansarex.www.societymember;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * A complaint: name, date and text, into complaint. fileentryclass keeps documents the same way.
 */
public class entrycomplaint extends Activity {
    /**
     * Subclasses set this in their constructor, before onCreate. It is spliced into the SQL text,
     * so it must name a table with Name, Remark_Date and REMARK columns.
     */
    String tableName = "complaint";
    EditText txtname, txtdate, txtremark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entrycomplaint);
        txtname = (EditText) findViewById(R.id.txtname);
        txtdate = (EditText) findViewById(R.id.txtdate);
        txtremark = (EditText) findViewById(R.id.txtremark);
        txtdate.setText(zcommon.date1);
        Button btnsave = (Button) findViewById(R.id.btnsave);
        btnsave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The order must match the column list in the insert below.
                Object[] insertvalues = {txtname.getText().toString(), txtdate.getText().toString(), txtremark.getText().toString()};
                zcommon.savedata(entrycomplaint.this, "INSERT INTO " + tableName + " (Name, Remark_Date, REMARK) Values (?,?,?);", insertvalues);
            }
        });
    }
}
