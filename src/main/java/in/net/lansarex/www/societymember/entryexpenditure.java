package in.net.lansarex.www.societymember;

import android.os.Bundle;

/**
 * A payment to a non-member: the group stays Non Member and the amount is stored negative,
 * which the report shows as EXPENDITURE.
 */
public class entryexpenditure extends entrytransaction {
    public entryexpenditure() {
        // Set in the constructor so savedata negates the amount: 500 typed is stored as -500.0.
        sign = -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Index 1 makes the base listener load nonmember Reg Nos, and disabling the spinner keeps
        // it there.
        spgroup.setSelection(1);
        spgroup.setEnabled(false);
    }
}
