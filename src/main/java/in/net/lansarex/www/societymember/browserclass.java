package in.net.lansarex.www.societymember;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The software's web page, the address that zcommon.owner starts with.
 */
public class browserclass extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browserclass);
        WebView webview = (WebView) findViewById(R.id.webview);
        // Only the text before the first whitespace of zcommon.owner is loaded; the rest is
        // dropped.
        webview.loadUrl(zcommon.owner.split("\\s")[0]);
    }
}
