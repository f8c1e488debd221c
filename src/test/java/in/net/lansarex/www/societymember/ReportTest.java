/*
 * Checks the member report over seeded bills and transactions. For a chosen group it lists the
 * bills and receipts inside the date range and totals their amounts. It also writes the rows into
 * the memberreport table, and an Excel sheet exported from them is read back here with jxl. Each
 * test starts on the report screen opened in data.
 */
package in.net.lansarex.www.societymember;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ReportTest extends AppTest {
    reportmember report;

    @Before
    public void data() {
        sql("INSERT INTO member (SN, Name, wing, acco) Values (?, ?, ?, ?)", 1, "Asha", "B", "302");
        sql("INSERT INTO member (SN, Name, wing, acco) Values (?, ?, ?, ?)", 2, "Ravi", "A", "101");
        sql("INSERT INTO nonmember (SN, Name, wing, acco) Values (?, ?, ?, ?)", 7, "Plumber", "-", "-");
        // Two lines of the same bill, 500 + 300, which the report shows as a single 800 bill.
        sql("INSERT INTO billtable (SN, DATEX, MEMBERNUMBER, FEEAMOUNT) Values (?, ?, ?, ?)", 1, "2017-05-01", 1, 500);
        sql("INSERT INTO billtable (SN, DATEX, MEMBERNUMBER, FEEAMOUNT) Values (?, ?, ?, ?)", 1, "2017-05-01", 1, 300);
        sql("INSERT INTO transactiontable Values (?, ?, ?, ?, ?, ?, ?, ?, ?)", 1, "Member", "1", "1", "Cash", "", "2017-05-10", 800, "");
        sql("INSERT INTO transactiontable Values (?, ?, ?, ?, ?, ?, ?, ?, ?)", 2, "Non Member", "7", "", "Cash", "", "2017-06-01", -1200, "");
        // This row lies outside the default range, so no report includes it.
        sql("INSERT INTO transactiontable Values (?, ?, ?, ?, ?, ?, ?, ?, ?)", 3, "Non Member", "7", "", "Cash", "", "2018-06-01", -99, "");
        // Ravi has no bill in the range, only a receipt with paise
        sql("INSERT INTO transactiontable Values (?, ?, ?, ?, ?, ?, ?, ?, ?)", 4, "Member", "2", "", "Cash", "", "2017-06-10", 250.5, "");
        report = open(R.id.btnreportmember);
    }

    @Test
    public void memberreportliststhebillsandkeepsthereceipts() {
        assertEquals("2017-04-01", text(report, R.id.txtdate));
        assertEquals("2018-03-31", text(report, R.id.txtdate2));
        // Selecting the second entry shows member 1's details.
        select(report, R.id.spid, 1);
        assertEquals("1 : Asha : B : 302", text(report, R.id.txtinfo));
        report.findViewById(R.id.btnshow).performClick();
        assertEquals("Asha : B:302", report.NameQ[0]);
        // Every member of the group is listed even with one chosen. This gives member 1's 800 bill
        // and 800 receipt, then member 2's 250.5 receipt with its paise kept.
        assertArrayEquals(new String[]{"800", "800", "250.5"}, report.AmountQ);
        // 800 + 800 + 250.5.
        assertEquals("1850.5", text(report, R.id.txttotal));
        assertEquals("Bill Receipt Receipt", value("SELECT group_concat(Remark, ' ') FROM memberreport"));
        // A receipt's Vide refers to the bill number stored with the transaction.
        assertEquals("Vide Bill No 1", value("SELECT Vide FROM memberreport where Remark = 'Receipt'"));
    }

    @Test
    public void nonmemberreportshowsexpenditureanditstotal() {
        sql("INSERT INTO transactiontable Values (?, ?, ?, ?, ?, ?, ?, ?, ?)", 5, "Non Member", "7", "", "Cash", "", "2017-07-01", 300, "");
        select(report, R.id.spgroup, 1);
        select(report, R.id.spid, 1);
        assertEquals("7 : Plumber : - : -", text(report, R.id.txtinfo));
        report.findViewById(R.id.btnshow).performClick();
        // -1200 and 300 fall inside the range, while -99 does not.
        assertArrayEquals(new String[]{"-1200", "300"}, report.AmountQ);
        assertEquals("EXPENDITURE Receipt", value("SELECT group_concat(Remark, ' ') FROM memberreport"));
        // -1200 + 300 = -900.
        assertEquals("-900.0", text(report, R.id.txttotal));
    }

    @Test
    public void excelwritesthereportandasksforaviewer() throws Exception {
        report.findViewById(R.id.btnexcel).performClick();
        Intent view = shadowOf(report).getNextStartedActivity();
        // The file is handed to a viewer chosen by its MIME type.
        assertEquals("application/vnd.ms-excel", view.getType());
        Sheet sheet = Workbook.getWorkbook(new File(zcommon.MEMBERDATASUBDIRECTORY, "memberreport.xls")).getSheet(0);
        // jxl's getCell takes column then row, so this is column 3 of the header row.
        assertEquals("Name", sheet.getCell(3, 0).getContents());
        // a Total row after each member's rows, then a blank row
        assertEquals("Asha Bill", sheet.getCell(3, 1).getContents() + " " + sheet.getCell(9, 1).getContents());
        assertEquals("Asha Receipt", sheet.getCell(3, 2).getContents() + " " + sheet.getCell(9, 2).getContents());
        // Member 1's total row shows 800 + 800 = 1600; row 4 is left blank, so member 2 starts at
        // row 5.
        assertEquals("Total 1600.0", sheet.getCell(7, 3).getContents() + " " + sheet.getCell(8, 3).getContents());
        assertEquals("Ravi Receipt", sheet.getCell(3, 5).getContents() + " " + sheet.getCell(9, 5).getContents());
        assertEquals("Total 250.5", sheet.getCell(7, 6).getContents() + " " + sheet.getCell(8, 6).getContents());
    }

    @Test
    public void datebuttonssetyyyymmdd() {
        report.findViewById(R.id.btndatex2).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 8 is the ninth month; the field shows it with two
        // digits.
        picker.updateDate(2017, 8, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The picker's callback is posted, so the looper must run before the field is read.
        shadowOf(report.getMainLooper()).idle();
        assertEquals("2017-09-05", text(report, R.id.txtdate2));
    }
}
