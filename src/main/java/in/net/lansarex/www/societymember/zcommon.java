/*
 * Holds app-wide settings as static fields, plus two helpers that open the database named by
 * commondatabase through the given activity. savedata runs one write statement and reports the
 * result both as a toast and as a boolean. fillspinner loads one column of query results into a
 * spinner.
 */
package in.net.lansarex.www.societymember;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;

public class zcommon {

    public static Integer commondatacount=100;
    public static Integer membercount=50;
    public static Integer billcount=500;
    public static String imeix="000000000000000";
    public static String societyname="Sample CHS";
    public static String regno = "Reg No : 12345";
    public static String commondatabase="societydatabase";
    public static String owner = "http://www.societysoft.example \nMobile : 91 0000000000 \n               91 0000000001";

    static String foldername="SocietySoftware_www.societysoft.example";
    /**
     * Evaluated once when the class loads, from the external storage root plus the folder name and
     * "/member".
     */
    static String MEMBERDATASUBDIRECTORY=Environment.getExternalStorageDirectory() + "/"+foldername+"/member";

    public static String date1="2017-04-01";
    public static String date2="2018-03-31";

    /**
     * Runs one statement with bound values on the app's database and says whether it was saved:
     * "Saved", or the SQLite error.
     */
    public static boolean savedata(Activity activity, String sql, Object[] values) {
        try {
            // Values bind to the statement's ? placeholders in order; only an SQLiteException is
            // caught, so other exceptions reach the caller.
            activity.openOrCreateDatabase(commondatabase, Activity.MODE_PRIVATE, null).execSQL(sql, values);
            Toast.makeText(activity.getApplicationContext(), "Saved", Toast.LENGTH_LONG).show();
            return true;
        } catch (SQLiteException se) {
            Toast.makeText(activity.getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Fills a spinner with the first column of the rows of a query.
     */
    public static void fillspinner(Activity activity, Spinner spinner, String query) {
        // Starting before the first row, moveToNext visits every row; an empty result leaves the
        // spinner with no items.
        ArrayList<String> results = new ArrayList<String>();
        Cursor c = activity.openOrCreateDatabase(commondatabase, Activity.MODE_PRIVATE, null).rawQuery(query, null);
        while (c.moveToNext()) {
            // Only column 0 is read, so the query's first selected column supplies the labels.
            results.add(c.getString(0));
        }
        c.close();
        spinner.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, results));
    }

}
