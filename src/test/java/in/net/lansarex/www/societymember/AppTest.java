/*
 * Shared base for the app's Robolectric tests. Before each test it gives the telephony shadow a
 * device id, starts the launcher activity and opens the SQLite database the app uses, so tests can
 * seed rows with sql and check them with value. A click or list tap records an intent on the
 * activity's shadow, and start then builds the activity that intent names. Each helper therefore
 * returns the next screen, already created and resumed. The dialog helpers act on whichever dialog
 * was shown last.
 */
package in.net.lansarex.www.societymember;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as the device does (IMEI set on the telephony shadow) and opens its screens
 * from the menu's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String IMEI = "356938035643809";
    usermenu menu;
    SQLiteDatabase db;

    @Before
    public void startapp() {
        Context context = RuntimeEnvironment.getApplication();
        // The id must be set before launch, because the menu's welcome dialog shows it as the menu
        // starts.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
        menu = launch();
        // Opened by the app's own database name, so rows written here are the rows the screens
        // read.
        db = menu.openOrCreateDatabase(zcommon.commondatabase, Context.MODE_PRIVATE, null);
    }

    /** The manifest's launcher activity, started as the device's home screen starts it. */
    static usermenu launch() {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            // The intent carries only a class name; loading that class lets Robolectric build,
            // create, start and resume the activity with this intent.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Turns a bad class name into a test failure, so callers need not declare a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** The screen that a click on the view asks for, started. */
    static <T extends Activity> T click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Relies on the click having started an activity; if none was started the intent is null
        // and start throws.
        return start(shadowOf(activity).getNextStartedActivity());
    }

    <T extends Activity> T open(int menubutton) {
        return click(menu, menubutton);
    }

    /** Tapping a row of the screen's list, and the screen that asks for, started. */
    static <T extends Activity> T tap(Activity activity, int position) {
        ListView lvList = (ListView) activity.findViewById(R.id.lvList);
        // Builds the row's view from the adapter and passes the position as the row id too, so the
        // list's item click listener runs as it would on a real tap.
        lvList.performItemClick(lvList.getAdapter().getView(position, null, lvList), position, position);
        return start(shadowOf(activity).getNextStartedActivity());
    }

    void sql(String statement, Object... values) {
        db.execSQL(statement, values);
    }

    String value(String query, String... args) {
        android.database.Cursor c = db.rawQuery(query, args);
        // Only the first row is read; an aggregate over an empty table still returns one row
        // holding null, which is how an emptied table reads as null.
        c.moveToFirst();
        return c.getString(0);
    }

    static void clickdialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    static String dialogtext() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt)).getText().toString();
    }

    /** Bill Auto from the menu: Save for the date, confirmed. */
    billautoasassigned billall(String date) {
        billautoasassigned auto = open(R.id.btnbillauto);
        ((TextView) auto.findViewById(R.id.txtdate)).setText(date);
        auto.findViewById(R.id.btnsavedata).performClick();
        clickdialog(R.id.btnyes);
        return auto;
    }

    /** A bill's lines in order, "FEETYPE FEEAMOUNT" each. */
    String lines(int bill) {
        // The inner query orders by serial number so that group_concat joins the lines in that
        // order.
        return value("SELECT group_concat(FEETYPE || ' ' || FEEAMOUNT, ', ') FROM"
                + " (SELECT * FROM billtable where SN = ? order by BILLSERIALNUMBER)", String.valueOf(bill));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    static void select(Activity activity, int id, int position) {
        ((AdapterView<?>) activity.findViewById(id)).setSelection(position);
        // Running the looper delivers the selection callback the spinner posts, so the screen has
        // reacted before the test goes on.
        shadowOf(activity.getMainLooper()).idle();
    }
}
