package in.net.lansarex.www.societymember;

/**
 * Tenants, in the tenant table.
 */
public class entrytenent extends entrymember {
    public entrytenent() {
        // The table must have the eight columns that entrymember inserts into.
        tableName = "tenant";
    }
}
