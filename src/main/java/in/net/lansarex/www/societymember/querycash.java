/*
 * Cash book: querybank's list and total, for group "Cash".
 */
package in.net.lansarex.www.societymember;

/**
 * The cash book.
 */
public class querycash extends querybank {
    public querycash() {
        args = new String[]{"Cash"};
    }
}
