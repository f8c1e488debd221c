/*
 * Seeds two members and their bill lines, presses send on the bill SMS screen and reads what the
 * shadowed SmsManager sent. The selected bill's lines, their total and the last date go to its
 * member's phone, and the same text is shown on screen. A bill whose member has no phone number
 * gets a toast instead.
 */
package in.net.lansarex.www.societymember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

public class SmsbillTest extends AppTest {
    @Test
    public void textsthebilltothemembersphoneorsayswhynot() {
        sql("INSERT INTO member (SN, Name, PHONE) Values (?, ?, ?)", 1, "Asha", "5550100");
        sql("INSERT INTO member (SN, Name, PHONE) Values (?, ?, ?)", 2, "Ravi", "");
        Object[][] lines = {{1, 1, "Maintenance", 1000}, {1, 2, "Water", 200}, {2, 1, "Maintenance", 1000}};
        for (Object[] line : lines) {
            sql("INSERT INTO billtable (SN, BILLSERIALNUMBER, MEMBERNUMBER, MEMBERNAME, FEETYPE, FEEAMOUNT, LASTDATE) Values (?, ?, ?, ?, ?, ?, ?)",
                    line[0], line[1], line[0], line[0].equals(1) ? "Asha" : "Ravi", line[2], line[3], "2017-04-15");
        }
        smsbill sms = open(R.id.btnsmsbill);
        sms.findViewById(R.id.btnsend).performClick();
        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("5550100", sent.getDestinationAddress());
        // Total 1000 + 200 = 1200.0, followed by the bill's last date.
        assertEquals("Sample CHS\nBill No : 1\n1 : Asha\nMaintenance : 1000\nWater : 200\nTotal : 1200.0\nLast Date : 2017-04-15", sent.getText());
        assertEquals(sent.getText(), text(sms, R.id.txtinfo));

        // The second entry is bill 2, whose member's phone is empty.
        select(sms, R.id.spserial, 1);
        sms.findViewById(R.id.btnsend).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("SMS Not Sent"));
    }
}
