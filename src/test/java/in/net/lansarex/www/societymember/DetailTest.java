/*
 * Opens the list screens for transactions, members and all contacts over seeded rows, taps a row
 * and checks the detail screen it opens. A transaction's payer is named from the member or
 * non-member table according to its group. The label beside its reference depends on whether it is
 * a receipt or a payment. A contact screen dials or texts the shown number through the platform's
 * intents.
 */
package in.net.lansarex.www.societymember;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;

public class DetailTest extends AppTest {
    @Before
    public void data() {
        sql("INSERT INTO member (SN, Name, wing, acco, ADDRESS, EMAIL, PHONE, REMARK) Values (?, ?, ?, ?, ?, ?, ?, ?)",
                1, "Asha", "B", "302", "Lake Road", "asha@example.com", "5550100", "Chair");
        sql("INSERT INTO member (SN, Name, PHONE) Values (?, ?, ?)", 2, "Ravi", "5550101");
        sql("INSERT INTO nonmember (SN, Name, PHONE) Values (?, ?, ?)", 7, "Plumber", "5550177");
    }

    @Test
    public void transactiondetailshowsthepayerandwhatitisfor() {
        sql("INSERT INTO transactiontable Values (?, ?, ?, ?, ?, ?, ?, ?, ?)", 1, "Member", "1", "12", "Cheque", "4455", "2017-05-10", 800, "");
        sql("INSERT INTO transactiontable Values (?, ?, ?, ?, ?, ?, ?, ?, ?)", 2, "Non Member", "7", "", "Cash", "", "2017-06-01", -1200, "");
        querytransaction list = open(R.id.btnquerytransaction);
        // The list also holds the non-member's payment, named from the non-member table.
        assertEquals("Plumber", list.NameQ[1]);
        transactiondetail receipt = tap(list, 0);
        assertEquals("1", text(receipt, R.id.txtse));
        // A member payer is shown as name, wing and flat joined by colons.
        assertEquals("Asha:B:302", text(receipt, R.id.txth));
        assertEquals("12", text(receipt, R.id.txtc));
        // A receipt points to a bill number; the negative amount tapped next is labelled as an
        // expenditure instead.
        assertEquals("Vide Bill No", text(receipt, R.id.txtch));
        transactiondetail payment = tap(list, 1);
        assertEquals("Plumber", text(payment, R.id.txth));
        assertEquals("Vide Expenditure", text(payment, R.id.txtch));
    }

    @Test
    public void memberdetailcallsandtextsthephone() {
        querymember list = open(R.id.btnquerymember);
        // Only the member table is listed here, so the non-member is left out.
        assertArrayEquals(new String[]{"Asha", "Ravi"}, list.NameQ);
        vehicledetail detail = tap(list, 0);
        assertEquals("Asha B 302 Lake Road asha@example.com 5550100 Chair", text(detail, R.id.txtg) + " " + text(detail, R.id.txth)
                + " " + text(detail, R.id.txtb) + " " + text(detail, R.id.txtc) + " " + text(detail, R.id.txtd)
                + " " + text(detail, R.id.txta) + " " + text(detail, R.id.txtr));
        contactclass contact = click(detail, R.id.btncontact);
        assertEquals("5550100", text(contact, R.id.txtmob));
        contact.findViewById(R.id.btncall).performClick();
        Intent dial = shadowOf(contact).getNextStartedActivity();
        // ACTION_DIAL opens the dialler with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL + " tel:5550100", dial.getAction() + " " + dial.getData());
        contact.findViewById(R.id.btnsms).performClick();
        Intent sms = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO + " smsto:5550100", sms.getAction() + " " + sms.getData());
    }

    @Test
    public void contactsholdmembersandnonmembers() {
        contactall all = open(R.id.btnllcontact);
        // Members come first and then non-members, so position 2 is the non-member.
        assertArrayEquals(new String[]{"Asha", "Ravi", "Plumber"}, all.NameQ);
        contactclass contact = tap(all, 2);
        assertEquals("5550177", text(contact, R.id.txtmob));
    }
}
