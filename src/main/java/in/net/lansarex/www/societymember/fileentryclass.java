package in.net.lansarex.www.societymember;

/**
 * A document's name, date and remark, into document.
 */
public class fileentryclass extends entrycomplaint {
    public fileentryclass() {
        // The table must have Name, Remark_Date and REMARK columns, like complaint.
        tableName = "document";
    }
}
