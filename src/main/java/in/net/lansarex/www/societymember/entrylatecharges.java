/*
 * Edits the late-charge value kept in penalty. On open it shows the first stored value, if there
 * is one. On Save it parses the typed value, empties penalty and inserts the new value, so the
 * table holds at most that one row afterwards.
 */
package in.net.lansarex.www.societymember;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * The late charge that billing adds when a balance is owed; billing reads the first row of
 * penalty, so a save replaces the stored value.
 */
public class entrylatecharges extends Activity {
    SQLiteDatabase sampleDB = null;
    EditText txtvalue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entrylatecharges);
        sampleDB = openOrCreateDatabase(zcommon.commondatabase, MODE_PRIVATE, null);
        txtvalue = (EditText) findViewById(R.id.txtvalue);
        Cursor c = sampleDB.rawQuery("SELECT VALUEofCHARGES FROM penalty", null);
        if (c.moveToFirst()) {
            txtvalue.setText(c.getString(0));
        }
        c.close();
        Button btnsave = (Button) findViewById(R.id.btnsave);
        btnsave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Parsing comes before the delete. Bad input throws here, before the delete
                    // runs, so the old value stays stored.
                    Object[] insertvalues = {Double.valueOf(txtvalue.getText().toString())};
                    // Clearing every row first keeps a single value in penalty, which is the first
                    // row that gets read.
                    sampleDB.execSQL("delete from penalty");
                    zcommon.savedata(entrylatecharges.this, "INSERT INTO penalty Values (?);", insertvalues);
                } catch (NumberFormatException e) {
                    Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
