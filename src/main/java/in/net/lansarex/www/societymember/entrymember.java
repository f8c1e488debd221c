/*
 * Registers a record: eight typed fields are inserted into tableName. Below the form, querymember
 * lists that table's SN, Name and PHONE. The constructor swaps the layout, so querymember's
 * onCreate inflates the form and sets up the list first. Then this class finds the form fields. A
 * save for which zcommon.savedata returns true redraws the list.
 */
package in.net.lansarex.www.societymember;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Registration of a member: the typed fields saved into tableName, the saved rows listed below.
 * The screens for non-members, tenants, employees, vehicles and flats extend it and set only
 * their table.
 */
public class entrymember extends querymember {
    EditText txtsn, txtname, txtwing, txtacco, txtaddress, txtemail, txtphone, txtremark;

    /**
     * This must be set in the constructor. querymember.onCreate calls setContentView(layout) and
     * then looks up lvList, so this layout must hold the list as well as the form.
     */
    public entrymember() {
        layout = R.layout.entrymember;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtsn = (EditText) findViewById(R.id.txtsn);
        txtname = (EditText) findViewById(R.id.txtname);
        txtwing = (EditText) findViewById(R.id.txtwing);
        txtacco = (EditText) findViewById(R.id.txtacco);
        txtaddress = (EditText) findViewById(R.id.txtaddress);
        txtemail = (EditText) findViewById(R.id.txtemail);
        txtphone = (EditText) findViewById(R.id.txtphone);
        txtremark = (EditText) findViewById(R.id.txtremark);
        Button btnsave = (Button) findViewById(R.id.btnsave);
        btnsave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                savedata();
            }
        });
    }

    public void savedata() {
        // Every value, SN included, is stored as text, in the order of the column list below.
        Object[] insertvalues = {txtsn.getText().toString(), txtname.getText().toString(),
                txtwing.getText().toString(), txtacco.getText().toString(),
                txtaddress.getText().toString(), txtemail.getText().toString(),
                txtphone.getText().toString(), txtremark.getText().toString()};
        // Only when zcommon.savedata returns true does showlist rerun the list query, which makes
        // the new row appear.
        if (zcommon.savedata(this, "INSERT INTO " + tableName + " (SN, Name, wing, acco, ADDRESS, EMAIL, PHONE, REMARK) Values (?,?,?,?,?,?,?,?);", insertvalues)) {
            showlist();
        }
    }
}
