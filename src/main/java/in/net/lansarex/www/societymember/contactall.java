package in.net.lansarex.www.societymember;

import android.content.Intent;

/**
 * Names and phones of members and non-members; a tap opens contactclass with the number.
 */
public class contactall extends querymember {
    public contactall() {
        // PHONE is the third column, so ValueQ holds the numbers. UNION ALL keeps every row, so an
        // SN may appear twice.
        query = "SELECT SN, Name, PHONE FROM member UNION ALL SELECT SN, Name, PHONE FROM nonmember";
    }

    @Override
    public void openitem(int position) {
        Intent intObj = new Intent(this, contactclass.class);
        // The position indexes the arrays showlist filled in the same order as the list.
        intObj.putExtra("mob", ValueQ[position]);
        startActivity(intObj);
    }
}
