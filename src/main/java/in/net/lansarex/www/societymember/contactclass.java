/*
 * Shows the phone number passed in the "mob" extra and offers two actions on it. Call opens the
 * dialer with the number filled in; ACTION_DIAL does not place the call itself. SMS opens a
 * messaging app addressed to the number through an smsto: URI.
 */
package in.net.lansarex.www.societymember;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shows the number in extra "mob"; Call dials it, SMS opens a message to it.
 */
public class contactclass extends Activity {
    String mob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contactclass);
        // Read once and used by both buttons. Without the extra it is null, and the text and URIs
        // then carry the word "null".
        mob = getIntent().getStringExtra("mob");
        TextView txtmob = (TextView) findViewById(R.id.txtmob);
        txtmob.setText(mob);
        Button btncall = (Button) findViewById(R.id.btncall);
        btncall.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mob)));
            }
        });
        Button btnsms = (Button) findViewById(R.id.btnsms);
        btnsms.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mob)));
            }
        });
    }
}
