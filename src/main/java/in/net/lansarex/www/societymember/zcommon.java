package in.net.lansarex.www.societymember;

import android.os.Environment;

public class zcommon {

    /**
     * These counts are shared statics; changing one affects every screen that reads it.
     */
    public static Integer commondatacount=100;
    public static Integer membercount=50;
    public static Integer billcount=500;
    public static String imeix="000000000000000";
    public static String societyname="Sample CHS";
    public static String regno = "Reg No : 12345";
    /**
     * Name of the app-private SQLite file opened by the detail screens.
     */
    public static String commondatabase="societydatabase";
    public static String owner = "http://www.societysoft.example \nMobile : 91 0000000000 \n               91 0000000001";

    static String foldername="SocietySoftware_www.societysoft.example";
    /**
     * Built once when the class loads, from the external storage root and foldername.
     */
    static String MEMBERDATASUBDIRECTORY=Environment.getExternalStorageDirectory() + "/"+foldername+"/member";

    public static String date1="2017-04-01";
    /**
     * Kept as written; it is not in year-day-month order like date1.
     */
    public static String date2="2018-31-03";

}
