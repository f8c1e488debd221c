package in.net.lansarex.www.societymember;

import android.content.Intent;

/**
 * Bills with their member and total; a tap opens billdetail.
 */
public class querybill extends querymember {
    public querybill() {
        // One row per bill number, showing its member name and the sum of its lines.
        query = "SELECT SN, MEMBERNAME, sum(FEEAMOUNT) FROM billtable group by SN order by SN";
    }

    @Override
    public void openitem(int position) {
        Intent intObj = new Intent(this, billdetail.class);
        // SN here is the bill number, which billdetail reads as its extra.
        intObj.putExtra("SN", SNQ[position]);
        startActivity(intObj);
    }
}
