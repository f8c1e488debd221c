/*
 * Checks the bank and cash book screens and the bill list. Entries saved from each book stay
 * apart. The listing screens show names and a total of the amounts, and the bill list sums each
 * bill's lines and opens a bill's detail on a tap.
 */
package in.net.lansarex.www.societymember;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;

public class QueryTest extends AppTest {
    void enter(int menubutton, String name, String amount) {
        Activity entry = open(menubutton);
        type(entry, R.id.txtname, name);
        type(entry, R.id.txtby, "Cheque");
        type(entry, R.id.txtchno, "4455");
        type(entry, R.id.txtamount, amount);
        entry.findViewById(R.id.btnsave).performClick();
    }

    @Test
    public void bankandcashbookskeeptheirownentriesandtotals() {
        enter(R.id.btnbank, "Deposit", "5000");
        enter(R.id.btncash, "Petty", "120");
        enter(R.id.btnbank, "Lift repair", "-1500");
        querybank bank = open(R.id.btnquerybank);
        assertArrayEquals(new String[]{"Deposit", "Lift repair"}, bank.NameQ);
        // 5000 - 1500; a negative amount counts as money paid out.
        assertEquals("Total : 3500.0", text(bank, R.id.txttotal));
        querycash cash = open(R.id.btnquerycash);
        assertArrayEquals(new String[]{"Petty"}, cash.NameQ);
        assertEquals("Total : 120.0", text(cash, R.id.txttotal));
    }

    @Test
    public void billslistedwiththeirtotalopentheirdetail() {
        sql("INSERT INTO billtable (SN, BILLSERIALNUMBER, MEMBERNAME, FEETYPE, FEEAMOUNT) Values (?, ?, ?, ?, ?)", 1, 1, "Asha", "Maintenance", 1000);
        sql("INSERT INTO billtable (SN, BILLSERIALNUMBER, MEMBERNAME, FEETYPE, FEEAMOUNT) Values (?, ?, ?, ?, ?)", 1, 2, "Asha", "Water", 200);
        sql("INSERT INTO billtable (SN, BILLSERIALNUMBER, MEMBERNAME, FEETYPE, FEEAMOUNT) Values (?, ?, ?, ?, ?)", 2, 1, "Ravi", "Maintenance", 1000);
        querybill bills = open(R.id.btnquerybill);
        assertArrayEquals(new String[]{"Asha", "Ravi"}, bills.NameQ);
        // Bill 1's two lines: 1000 + 200.
        assertEquals("1200", bills.ValueQ[0]);
        billdetail detail = tap(bills, 1);
        // The detail shows only the tapped bill's lines.
        assertArrayEquals(new String[]{"Maintenance"}, detail.NameQ);
        assertEquals("Total : 1000.0", text(detail, R.id.txttotal));
    }
}
