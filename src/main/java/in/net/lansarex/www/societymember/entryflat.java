package in.net.lansarex.www.societymember;

/**
 * Flats, in the flat table.
 */
public class entryflat extends entrymember {
    public entryflat() {
        // The table must have the eight columns that entrymember inserts into.
        tableName = "flat";
    }
}
