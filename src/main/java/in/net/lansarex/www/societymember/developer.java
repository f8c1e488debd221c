/*
 * Shows the zcommon.owner text in a single text view; browserclass loads the first
 * whitespace-separated word of the same text as a web page.
 */
package in.net.lansarex.www.societymember;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class developer extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.developer);
        TextView txt = (TextView) findViewById(R.id.txt);
        txt.setText(zcommon.owner);
    }
}
