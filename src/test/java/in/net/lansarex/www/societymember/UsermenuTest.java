/*
 * Checks the menu screen itself: the welcome dialog with the device id, and the limits that end
 * the demo at a member count or a bill count. It also covers backup and restore of the database
 * file, the back key and the developer screen. Each test starts from the menu the base class
 * launched. Calling launch again starts a fresh menu over the current data.
 */
package in.net.lansarex.www.societymember;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

public class UsermenuTest extends AppTest {
    @Test
    public void start() {
        String shown = dialogtext();
        ViewGroup buttons = (ViewGroup) menu.findViewById(R.id.btnmr).getParent();
        StringBuilder menutext = new StringBuilder();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            menutext.append(" [").append(((Button) buttons.getChildAt(i)).getText()).append("]");
        }
        // Prints the title, each menu button's text and the welcome dialog to the test output; it
        // asserts nothing.
        System.out.println(menu.getTitle() + ", menu:" + menutext + "\nOver it, dialog \""
                + shadowOf(ShadowDialog.getLatestDialog()).getTitle() + "\": " + shown.trim());
        assertEquals("\nWELCOME IMEI : " + IMEI, shown);
        assertTrue(open(R.id.btnreportmember) instanceof reportmember);
        assertTrue(open(R.id.btnbillauto) instanceof billautoasassigned);
    }

    @Test
    public void startswithoutaphoneid() {
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) menu.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setDeviceId(null);
        launch();
        // A null id and a missing phone-state permission both show a dash.
        assertEquals("\nWELCOME IMEI : -", dialogtext());
        phone.setReadPhoneStatePermission(false);
        launch();
        assertEquals("\nWELCOME IMEI : -", dialogtext());
    }

    @Test
    public void demoendsat50members() {
        for (int i = 1; i < 50; i++) {
            sql("INSERT INTO member (SN, Name) Values (?, ?)", i, "Member " + i);
        }
        launch();
        // With 49 members the menu still opens with the usual information dialog.
        assertEquals("Infomation", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        sql("INSERT INTO member (SN, Name) Values (?, ?)", 50, "Member 50");
        usermenu full = launch();
        // The 50th member ends the demo: the dialog says so, and its OK button finishes the menu.
        assertEquals("Demo Over", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        assertTrue(dialogtext().startsWith("Member Saturated"));
        clickdialog(R.id.btnok);
        assertTrue(full.isFinishing());
    }

    @Test
    public void demoendsover500bills() {
        for (int i = 1; i <= 500; i++) {
            sql("INSERT INTO billtable (SN, FEEAMOUNT) Values (?, ?)", i, 100);
        }
        launch();
        // 500 bill rows are still allowed, while 501 end the demo.
        assertEquals("Infomation", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        sql("INSERT INTO billtable (SN, FEEAMOUNT) Values (?, ?)", 501, 100);
        usermenu full = launch();
        assertTrue(dialogtext().startsWith("Bill Saturated"));
        clickdialog(R.id.btnok);
        assertTrue(full.isFinishing());
    }

    @Test
    public void backupandrestore() throws Exception {
        // the device's data folder: <ANDROID_DATA>/data/<package> is the app's data folder
        Path data = Paths.get(Environment.getDataDirectory().getPath(), "data");
        Path link = data.resolve("in.net.lansarex.www.society");
        Files.createDirectories(data);
        Files.deleteIfExists(link);
        // The app reads its data under a folder named for a package; the link points that folder
        // at the parent of the test app's databases folder, so backup and restore reach the real
        // database file.
        Files.createSymbolicLink(link, menu.getDatabasePath(zcommon.commondatabase).getParentFile().getParentFile().toPath());
        File backup = new File(Environment.getExternalStorageDirectory(), "Sample CHS2017-04-01");

        menu.findViewById(R.id.btnrestore).performClick();
        clickdialog(R.id.btnyes);
        // With no backup file yet, restore tells the user where to copy one.
        assertTrue(dialogtext().startsWith("Copy backup file to : "));

        sql("INSERT INTO member (SN, Name) Values (?, ?)", 1, "Asha");
        menu.findViewById(R.id.btnbackup).performClick();
        clickdialog(R.id.btnno);
        assertEquals("Cancelled by User", ShadowToast.getTextOfLatestToast());
        // Declining creates no file.
        assertFalse(backup.exists());
        menu.findViewById(R.id.btnbackup).performClick();
        clickdialog(R.id.btnyes);
        assertTrue(backup.exists());
        // After the backup, a chooser is started to share the file.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(menu).getNextStartedActivity().getAction());

        sql("INSERT INTO member (SN, Name) Values (?, ?)", 2, "Ravi");
        byte[] saved = Files.readAllBytes(backup.toPath());
        menu.findViewById(R.id.btnrestore).performClick();
        clickdialog(R.id.btnyes);
        assertEquals("Data Restored", ShadowToast.getTextOfLatestToast());
        // Restore copies the backup over the database, so member 2, added after the backup, is
        // gone and the bytes match.
        assertArrayEquals(saved, Files.readAllBytes(menu.getDatabasePath(zcommon.commondatabase).toPath()));
    }

    @Test
    public void backopensthewebpageandfinishes() {
        menu.onBackPressed();
        browserclass page = start(shadowOf(menu).getNextStartedActivity());
        assertEquals("http://www.societysoft.example", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // Back opens the web page and also finishes the menu.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void developershowstheowner() {
        assertEquals(zcommon.owner, text(open(R.id.btndeveloper), R.id.txt));
    }
}
