/*
 * Adds a charge type and its value to charges. bill looks up VALUEofCHARGES by TYPEOFCHARGES to
 * prefill amounts, and assigncharges and bill list the types in their spinners.
 */
package in.net.lansarex.www.societymember;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * A type of charge and its value, into charges.
 */
public class entrycharges extends Activity {
    EditText txttype, txtvalue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entrycharges);
        txttype = (EditText) findViewById(R.id.txttype);
        txtvalue = (EditText) findViewById(R.id.txtvalue);
        Button btnsave = (Button) findViewById(R.id.btnsave);
        btnsave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // The value is parsed before anything is saved. "12.5" is stored as 12.5. A
                    // blank or non-numeric value throws NumberFormatException, and the catch shows
                    // it as a toast.
                    Object[] insertvalues = {txttype.getText().toString(), Double.valueOf(txtvalue.getText().toString())};
                    zcommon.savedata(entrycharges.this, "INSERT INTO charges Values (?,?);", insertvalues);
                } catch (NumberFormatException e) {
                    Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
