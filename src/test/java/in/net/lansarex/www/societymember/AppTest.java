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
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
        menu = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        db = menu.openOrCreateDatabase(zcommon.commondatabase, Context.MODE_PRIVATE, null);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen that a click on the view asks for, started. */
    static <T extends Activity> T click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return start(shadowOf(activity).getNextStartedActivity());
    }

    <T extends Activity> T open(int menubutton) {
        return click(menu, menubutton);
    }

    void sql(String... statements) {
        for (String statement : statements) {
            db.execSQL(statement);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    static void select(Activity activity, int id, int position) {
        ((AdapterView<?>) activity.findViewById(id)).setSelection(position);
        shadowOf(activity.getMainLooper()).idle();
    }
}
