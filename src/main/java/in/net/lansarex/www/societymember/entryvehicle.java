package in.net.lansarex.www.societymember;

/**
 * Vehicles, in the vehicle table.
 */
public class entryvehicle extends entrymember {
    public entryvehicle() {
        // The table must have the eight columns that entrymember inserts into.
        tableName = "vehicle";
    }
}
