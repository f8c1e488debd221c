/*
 * Lists transactiontable rows in SN order, with the name of the member or non-member and the
 * signed amount. A tap opens transactiondetail with the row's SN.
 */
package in.net.lansarex.www.societymember;

import android.content.Intent;

/**
 * Receipts and expenditures with the member's or non-member's name; a tap opens
 * transactiondetail.
 */
public class querytransaction extends querymember {
    public querytransaction() {
        // Each LEFT JOIN matches only under its own Grp text, so at most one of the two names is
        // present, and coalesce picks it. If neither matches, the name column is null.
        query = "SELECT t.SN, coalesce(m.Name, n.Name), t.Amount FROM transactiontable t"
                + " LEFT JOIN member m ON t.Grp = 'Member' AND m.SN = t.Name"
                + " LEFT JOIN nonmember n ON t.Grp = 'Non Member' AND n.SN = t.Name order by t.SN";
    }

    @Override
    public void openitem(int position) {
        Intent intObj = new Intent(this, transactiondetail.class);
        intObj.putExtra("SN", SNQ[position]);
        startActivity(intObj);
    }
}
