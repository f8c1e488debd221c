package in.net.lansarex.www.societymember;

/**
 * Employees of the society, in the employee table.
 */
public class entryemp extends entrymember {
    public entryemp() {
        // The table must have the eight columns that entrymember inserts into.
        tableName = "employee";
    }
}
