/*
 * Shows one bill, chosen by the "SN" extra. querymember lists the bill's lines as serial, charge
 * type and amount, and shows their sum as the total. This class adds a header built from the
 * bill's first row, with member and dates.
 */
package in.net.lansarex.www.societymember;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

/**
 * One bill (extra "SN"): its member, date and last date, its lines and their total.
 */
public class billdetail extends querymember {
    public billdetail() {
        query = "SELECT BILLSERIALNUMBER, FEETYPE, FEEAMOUNT FROM billtable where SN = ? order by BILLSERIALNUMBER";
        totalquery = "SELECT sum(FEEAMOUNT) FROM billtable where SN = ?";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be set before super.onCreate, because that call runs showlist, which binds these
        // args to both the line query and the total query.
        args = new String[]{getIntent().getStringExtra("SN")};
        super.onCreate(savedInstanceState);
        Cursor c = sampleDB.rawQuery("SELECT MEMBERNUMBER, MEMBERNAME, WING, FLATNUMBER, DATEX, LASTDATE FROM billtable where SN = ?", args);
        // A bill number with no rows leaves txtinfo unchanged.
        if (c.moveToFirst()) {
            TextView txtinfo = (TextView) findViewById(R.id.txtinfo);
            txtinfo.setText("Bill No : " + args[0] + "\nMember : " + c.getString(0) + " : " + c.getString(1)
                    + " : " + c.getString(2) + " : " + c.getString(3)
                    + "\nDate : " + c.getString(4) + "\nLast Date : " + c.getString(5));
        }
        c.close();
    }

    /**
     * Replaces querymember's tap, which would open vehicledetail, so tapping a line does nothing.
     */
    @Override
    public void openitem(int position) {
    }
}
