package in.net.lansarex.www.societymember;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Lists the rows of a query in three columns; tapping a member's row opens vehicledetail. The
 * other list screens extend it and set their query, table, group or tap.
 */
public class querymember extends Activity {
    /**
     * Defaults that subclass constructors override, always before onCreate reads them.
     */
    String tableName = "member";
    String dbName = zcommon.commondatabase;
    SQLiteDatabase sampleDB = null;
    int layout = R.layout.querylist;
    /** Three columns, the row's SN first; null lists SN, Name and PHONE of tableName. */
    String query = null;
    String[] args = null;
    /** When set, its single value is shown in txttotal. */
    String totalquery = null;
    ListView lvList;
    String[] SNQ, NameQ, ValueQ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain lvList, and txttotal too when totalquery is set.
        setContentView(layout);
        sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
        // Built here rather than at the field so a tableName set in a subclass constructor is
        // used.
        if (query == null) {
            query = "SELECT SN, Name, PHONE FROM " + tableName;
        }
        lvList = (ListView) findViewById(R.id.lvList);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openitem(position);
            }
        });
        showlist();
    }

    public void showlist() {
        try {
            // The query needs at least three columns, with the row's key first; openitem and the
            // subclass taps use SNQ.
            Cursor c = sampleDB.rawQuery(query, args);
            SNQ = new String[c.getCount()];
            NameQ = new String[c.getCount()];
            ValueQ = new String[c.getCount()];
            // Arrays are sized from getCount and filled in cursor order, so list position i is row
            // i.
            for (int i = 0; c.moveToNext(); i++) {
                SNQ[i] = c.getString(0);
                NameQ[i] = c.getString(1);
                ValueQ[i] = c.getString(2);
            }
            c.close();
            lvList.setAdapter(new CustomListAdapterthree(this, SNQ, NameQ, ValueQ));
            if (totalquery != null) {
                // Bound with the same args as the list. getDouble shows a sum of 1200 as 1200.0.
                c = sampleDB.rawQuery(totalquery, args);
                c.moveToFirst();
                TextView txttotal = (TextView) findViewById(R.id.txttotal);
                txttotal.setText("Total : " + c.getDouble(0));
                c.close();
            }
        } catch (SQLiteException se) {
            Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens vehicledetail with the fields of the row's SN in tableName.
     */
    public void openitem(int position) {
        // If the SN has no row in tableName, nothing opens.
        Cursor c = sampleDB.rawQuery("SELECT SN, Name, wing, acco, ADDRESS, EMAIL, PHONE, REMARK FROM " + tableName + " where SN = ?", new String[]{SNQ[position]});
        if (c.moveToFirst()) {
            // These are the keys vehicledetail receives, in the order of the selected columns:
            // acco goes under FLATNUMBER and PHONE under PHONES.
            String[] keys = {"SN", "NAME", "WING", "FLATNUMBER", "ADDRESS", "EMAIL", "PHONES", "REMARK"};
            Bundle b = new Bundle();
            for (int i = 0; i < keys.length; i++) {
                b.putString(keys[i], c.getString(i));
            }
            Intent intObj = new Intent(this, vehicledetail.class);
            intObj.putExtras(b);
            startActivity(intObj);
        }
        c.close();
    }
}
