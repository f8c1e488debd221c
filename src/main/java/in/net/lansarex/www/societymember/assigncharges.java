/*
 * Links one member number to one charge type and stores the pair as a row of asigncharges. Both
 * spinners are filled when the screen opens, from the member and charges tables. Save passes the
 * two current selections to zcommon.savedata, member first.
 */
package in.net.lansarex.www.societymember;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

/**
 * Assigns a charge to a member; the auto bill bills each member its assigned charges.
 */
public class assigncharges extends Activity {
    Spinner spmemberno, spcharges;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assigncharges);
        spmemberno = (Spinner) findViewById(R.id.spmemberno);
        spcharges = (Spinner) findViewById(R.id.spcharges);
        zcommon.fillspinner(this, spmemberno, "SELECT SN FROM member");
        zcommon.fillspinner(this, spcharges, "SELECT TYPEOFCHARGES FROM charges");
        Button btnsave = (Button) findViewById(R.id.btnsave);
        btnsave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The insert names no columns, so this order must match asigncharges' two columns.
                // A spinner with no selection yields null here.
                Object[] insertvalues = {spmemberno.getSelectedItem(), spcharges.getSelectedItem()};
                zcommon.savedata(assigncharges.this, "INSERT INTO asigncharges Values (?,?);", insertvalues);
            }
        });
    }
}
