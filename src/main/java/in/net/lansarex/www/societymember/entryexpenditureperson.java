package in.net.lansarex.www.societymember;

/**
 * Parties the society pays, in the nonmember table.
 */
public class entryexpenditureperson extends entrymember {
    public entryexpenditureperson() {
        // These rows are the Reg Nos entrytransaction offers for any group but the first.
        tableName = "nonmember";
    }
}
