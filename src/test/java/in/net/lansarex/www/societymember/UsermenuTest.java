package in.net.lansarex.www.societymember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class UsermenuTest extends AppTest {
    @Test
    public void start() {
        Dialog welcome = ShadowDialog.getLatestDialog();
        String shown = ((TextView) welcome.findViewById(R.id.txt)).getText().toString();
        System.out.println("First screen: " + menu.getTitle() + ", dialog: " + shown.trim());
        assertEquals("\nWELCOME IMEI : " + IMEI, shown);
        assertTrue(open(R.id.btnreportmember) instanceof reportmember);
    }
}
