/*
 * Drives the entry screens from the menu. Each register saves into its own table and lists what
 * that table holds. Charges and their assignment feed automatic billing, while receipts and
 * expenditures go into the transaction table. Bills can also be built line by line. register, save
 * and receipt each fill a freshly opened screen and press save, so every call starts again from
 * the menu.
 */
package in.net.lansarex.www.societymember;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EntryTest extends AppTest {
    /**
     * All six registers share the entrymember screen, told apart by the menu button that opened
     * it.
     */
    entrymember register(int menubutton, String sn, String name, String phone) {
        entrymember entry = open(menubutton);
        type(entry, R.id.txtsn, sn);
        type(entry, R.id.txtname, name);
        type(entry, R.id.txtwing, "B");
        type(entry, R.id.txtacco, "302");
        type(entry, R.id.txtphone, phone);
        entry.findViewById(R.id.btnsave).performClick();
        return entry;
    }

    void save(int menubutton, int field, String value, int field2, String value2) {
        Activity entry = open(menubutton);
        type(entry, field, value);
        type(entry, field2, value2);
        entry.findViewById(R.id.btnsave).performClick();
    }

    void receipt(int menubutton, String amount, String date) {
        entrytransaction entry = open(menubutton);
        // Picks the id spinner's first entry, the only person each calling test has registered.
        select(entry, R.id.spid, 0);
        type(entry, R.id.txtvide, "1");
        type(entry, R.id.txtamount, amount);
        type(entry, R.id.txtdate, date);
        entry.findViewById(R.id.btnsave).performClick();
    }

    @Test
    public void eachregistersavesintoitstableandlistsit() {
        int[] buttons = {R.id.btnmr, R.id.btnexperson, R.id.btntenant, R.id.btnemp, R.id.btnvehicle, R.id.btnflat};
        String[] tables = {"member", "nonmember", "tenant", "employee", "vehicle", "flat"};
        for (int i = 0; i < buttons.length; i++) {
            entrymember entry = register(buttons[i], "5", "Name " + i, "555010" + i);
            // The list on the same screen is refreshed after the save, so NameQ holds the new row.
            assertEquals("Saved", ShadowToast.getTextOfLatestToast());
            assertEquals("Name " + i + " 555010" + i, value("SELECT Name || ' ' || PHONE FROM " + tables[i] + " where SN = 5"));
            assertArrayEquals(new String[]{"Name " + i}, entry.NameQ);
        }
    }

    @Test
    public void aregnoalreadyusedisrefusedwiththeerror() {
        register(R.id.btnmr, "5", "Asha", "5550100");
        entrymember again = register(R.id.btnmr, "5", "Ravi", "5550101");
        // The repeated SN breaks the table's unique constraint; the error text is shown and the
        // first row stays.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("UNIQUE constraint failed"));
        assertArrayEquals(new String[]{"Asha"}, again.NameQ);
    }

    @Test
    public void chargesassignmentautobillreceiptandnextbill() {
        register(R.id.btnmr, "1", "Asha", "5550100");
        save(R.id.btncharg, R.id.txttype, "Maintenance", R.id.txtvalue, "1000");
        assigncharges assign = open(R.id.btnassign);
        assign.findViewById(R.id.btnsave).performClick();
        // Saving without choosing anything assigns the first charge to the first member.
        assertEquals("1 Maintenance", value("SELECT SN || ' ' || CHARGES FROM asigncharges"));
        Activity late = open(R.id.btnlatecharge);
        type(late, R.id.txtvalue, "50");
        late.findViewById(R.id.btnsave).performClick();
        late = open(R.id.btnlatecharge);
        // Reopening shows the value saved earlier, and saving 75 leaves a single row: the value is
        // replaced, not added.
        assertEquals("50", text(late, R.id.txtvalue));
        type(late, R.id.txtvalue, "75");
        late.findViewById(R.id.btnsave).performClick();
        assertEquals("75", value("SELECT group_concat(VALUEofCHARGES) FROM penalty"));

        billall("2017-04-01");
        assertEquals("Maintenance 1000", lines(1));
        receipt(R.id.btntransaction, "400", "2017-04-10");
        assertEquals("1 Member 1 400", value("SELECT SN || ' ' || Grp || ' ' || Name || ' ' || Amount FROM transactiontable"));
        billall("2017-05-01");
        // 1000 billed less the 400 received carries 600, and the late charge is now 75.
        assertEquals("PREVIOUS BALANCE 600, Late Charge 75, Maintenance 1000", lines(2));
    }

    @Test
    public void expenditureisanegativepaymenttoanonmember() {
        register(R.id.btnexperson, "7", "Plumber", "5550177");
        receipt(R.id.btnex, "1200", "2017-06-01");
        // The expenditure screen stores a negative amount under the non-member group.
        assertEquals("Non Member 7 -1200", value("SELECT Grp || ' ' || Name || ' ' || Amount FROM transactiontable"));
        entryexpenditure again = open(R.id.btnex);
        // The group spinner is fixed on the expenditure screen.
        assertFalse(again.spgroup.isEnabled());
        reportmember report = open(R.id.btnreportmember);
        select(report, R.id.spgroup, 1);
        report.findViewById(R.id.btnshow).performClick();
        // Position 1 of the group spinner is non-members, whose negative amounts are reported as
        // expenditure.
        assertEquals("EXPENDITURE", value("SELECT Remark FROM memberreport"));
    }

    @Test
    public void billbyhandaddslinestothebillshown() {
        register(R.id.btnmr, "1", "Asha", "5550100");
        save(R.id.btncharg, R.id.txttype, "Maintenance", R.id.txtvalue, "1000");
        save(R.id.btncharg, R.id.txttype, "Parking", R.id.txtvalue, "150");
        bill entry = open(R.id.btnbill);
        assertEquals("1", text(entry, R.id.txtbillno));
        // The first save takes the charge spinner's default, the 1000 charge.
        entry.findViewById(R.id.btnsave).performClick();
        select(entry, R.id.spcharges, 1);
        // Choosing a charge fills its amount from the charges table.
        assertEquals("150", text(entry, R.id.txtamount));
        type(entry, R.id.txtdate, "2017-06-01");
        entry.findViewById(R.id.btnsave).performClick();
        assertEquals("Maintenance 1000, Parking 150", lines(1));
        // Serial 2 is the second line of bill 1; month and year are split from the typed date, and
        // name, wing and flat are copied from the member.
        assertEquals("2 6 2017 Asha B 302", value("SELECT BILLSERIALNUMBER || ' ' || BILLMONTH || ' ' || BILLYEAR || ' '"
                + " || MEMBERNAME || ' ' || WING || ' ' || FLATNUMBER FROM billtable where FEETYPE = 'Parking'"));
        // The next bill number is one past the highest saved.
        assertEquals("2", text(open(R.id.btnbill), R.id.txtbillno));
    }

    @Test
    public void complaintsanddocumentskeepnamedateandtext() {
        save(R.id.btncomplain, R.id.txtname, "Asha", R.id.txtremark, "Leaking tap");
        save(R.id.btndocument, R.id.txtname, "Lease deed", R.id.txtremark, "Flat 302");
        // No date is typed; the screen fills it in itself.
        assertEquals("Asha 2017-04-01 Leaking tap", value("SELECT Name || ' ' || Remark_Date || ' ' || REMARK FROM complaint"));
        assertEquals("Lease deed 2017-04-01 Flat 302", value("SELECT Name || ' ' || Remark_Date || ' ' || REMARK FROM document"));
    }
}
