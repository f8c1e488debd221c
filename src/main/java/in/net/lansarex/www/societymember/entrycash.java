/*
 * Cash-book entry: entrybank's screen storing group "Cash" instead.
 */
package in.net.lansarex.www.societymember;

public class entrycash extends entrybank {
    public entrycash() {
        grp = "Cash";
    }
}
