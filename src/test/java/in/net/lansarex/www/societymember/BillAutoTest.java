/*
 * Checks automatic billing against seeded members, charges, assignments and a late-charge value.
 * Each member with assigned charges gets a bill of those charges. A later run adds the balance
 * carried from earlier bills and payments, plus the late charge where something is still owed. The
 * file also covers opening a bill from the spinner and deleting a range of bills or all of them.
 */
package in.net.lansarex.www.societymember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;


import org.junit.Before;
import org.junit.Test;

public class BillAutoTest extends AppTest {
    @Before
    public void data() {
        sql("INSERT INTO member (SN, Name, wing, acco) Values (?, ?, ?, ?)", 1, "Asha", "B", "302");
        sql("INSERT INTO member (SN, Name, wing, acco) Values (?, ?, ?, ?)", 2, "Ravi", "A", "101");
        sql("INSERT INTO member (SN, Name, wing, acco) Values (?, ?, ?, ?)", 3, "Mona", "A", "102");
        sql("INSERT INTO charges Values (?, ?)", "Maintenance", 1000);
        sql("INSERT INTO charges Values (?, ?)", "Water", 200);
        sql("INSERT INTO asigncharges Values (?, ?)", 1, "Maintenance");
        sql("INSERT INTO asigncharges Values (?, ?)", 1, "Water");
        sql("INSERT INTO asigncharges Values (?, ?)", 2, "Maintenance");
        sql("INSERT INTO penalty Values (?)", 50);
    }

    @Test
    public void billsassignedchargescarryingbalanceandlatecharge() {
        billall("2017-04-01");
        assertEquals("Bill Made for all Members", dialogtext());
        // Member 1 was assigned both charges and member 2 one; member 3 has no assignment and gets
        // no bill.
        assertEquals("Maintenance 1000, Water 200", lines(1));
        assertEquals("Maintenance 1000", lines(2));
        assertEquals("1 2", value("SELECT group_concat(MEMBERNUMBER, ' ') FROM (SELECT distinct MEMBERNUMBER FROM billtable)"));

        // Asha pays 1300 of 1200 in two parts: an advance, no late charge; Ravi pays nothing
        sql("INSERT INTO transactiontable Values (?, ?, ?, ?, ?, ?, ?, ?, ?)", 1, "Member", "1", "1", "Cash", "", "2017-04-10", 700, "");
        // Member 1 paid 700 + 600 = 1300 against 1200 billed, so the next bill carries -100 and
        // adds no late charge.
        sql("INSERT INTO transactiontable Values (?, ?, ?, ?, ?, ?, ?, ?, ?)", 2, "Member", "1", "1", "Cash", "", "2017-04-15", 600, "");
        billall("2017-05-01");
        assertEquals("PREVIOUS BALANCE -100, Maintenance 1000, Water 200", lines(3));
        assertEquals("2017-05-01", value("SELECT group_concat(distinct DATEX) FROM billtable where SN = 3"));
        // Member 2 paid nothing of 1000, so the 1000 carries over and the 50 from the penalty
        // table is added.
        assertEquals("PREVIOUS BALANCE 1000, Late Charge 50, Maintenance 1000", lines(4));

        // billed already this month: skipped
        billall("2017-05-20");
        // Bills 3 and 4 came from the second run; a run in an already billed month makes none, so
        // the highest bill number stays 4.
        assertEquals("4", value("SELECT max(SN) FROM billtable"));
    }

    @Test
    public void choosingabillopensitsdetail() {
        billautoasassigned auto = billall("2017-04-01");
        // Picking the spinner's second entry opens bill 1's detail screen.
        select(auto, R.id.spserial, 1);
        billdetail detail = start(shadowOf(auto).getNextStartedActivity());
        assertEquals("Bill No : 1\nMember : 1 : Asha : B : 302\nDate : 2017-04-01\nLast Date : 2017-04-01", text(detail, R.id.txtinfo));
        assertEquals("Water", detail.NameQ[1]);
        // 1000 + 200 from bill 1's two lines.
        assertEquals("Total : 1200.0", text(detail, R.id.txttotal));
    }

    @Test
    public void deletesfromtoinclusiveorall() {
        billall("2017-04-01");
        billautoasassigned auto = billall("2017-05-01");
        auto.findViewById(R.id.btnfromto).performClick();
        clickdialog(R.id.btnyes);
        // Pressing before a range is picked deletes nothing.
        assertEquals("Not Deleted", text(auto, R.id.txtinfo));
        select(auto, R.id.spbillfrom, 2);
        select(auto, R.id.spto, 3);
        auto.findViewById(R.id.btnfromto).performClick();
        clickdialog(R.id.btnyes);
        assertEquals("Bill Deleted from 2 To 3", dialogtext());
        // The range is inclusive: bills 2 and 3 are removed, while 1 and 4 stay.
        assertEquals("1 4", value("SELECT group_concat(SN, ' ') FROM (SELECT distinct SN FROM billtable)"));
        auto.findViewById(R.id.btndelete).performClick();
        clickdialog(R.id.btnyes);
        assertEquals("All Bill Deleted", dialogtext());
        // With every row gone, max returns null.
        assertNull(value("SELECT max(SN) FROM billtable"));
    }
}
