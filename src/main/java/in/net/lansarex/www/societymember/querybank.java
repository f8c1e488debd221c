package in.net.lansarex.www.societymember;

/**
 * The bank book: accounttable rows of one group and their total. querycash sets the group Cash.
 */
public class querybank extends querymember {
    public querybank() {
        // Bound to both the list and the total query; querycash replaces it in its constructor.
        args = new String[]{"Bank"};
        query = "SELECT COL_ID, Name, Amount FROM accounttable where Grp = ? order by Remark_Date";
        totalquery = "SELECT sum(Amount) FROM accounttable where Grp = ?";
    }

    /**
     * Empty, so a tap on a book entry opens nothing.
     */
    @Override
    public void openitem(int position) {
    }
}
