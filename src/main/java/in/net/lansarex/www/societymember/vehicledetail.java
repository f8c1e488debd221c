/*
 * Shows one record passed in through the launching intent's extras, one extra per text view, and
 * its contact button opens contactclass with the phone text. Nothing is read from the database
 * here.
 */
package in.net.lansarex.www.societymember;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class vehicledetail extends Activity
{
    /**
     * Held as fields so that the click listener can still reach txta after onCreate returns.
     */
    TextView txtg,txth,txtse,txtb,txtc,txtd,txta,txtr;
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vehicledetail);

        txtse = (TextView) findViewById(R.id.txtse);

        txtg = (TextView) findViewById(R.id.txtg);

        txth = (TextView) findViewById(R.id.txth);

        txtb = (TextView) findViewById(R.id.txtb);

        txtc = (TextView) findViewById(R.id.txtc);

        txtd = (TextView) findViewById(R.id.txtd);

        txta = (TextView) findViewById(R.id.txta);

        txtr = (TextView) findViewById(R.id.txtr);

        // Each extra is read as a CharSequence; a missing key gives null, which leaves that view
        // empty.
        Bundle extras = getIntent().getExtras();

        txtse.setText(extras.getCharSequence("SN"));
        txtg.setText(extras.getCharSequence("NAME"));
        txth.setText(extras.getCharSequence("WING"));
        txtb.setText(extras.getCharSequence("FLATNUMBER"));
        txtc.setText(extras.getCharSequence("ADDRESS"));
        txtd.setText(extras.getCharSequence("EMAIL"));
        txta.setText(extras.getCharSequence("PHONES"));
        txtr.setText(extras.getCharSequence("REMARK"));


        // The listener reads txta at click time, so it sends whatever the PHONES text is then;
        // with no PHONES extra it sends an empty string.
        Button btncontact = (Button) findViewById(R.id.btncontact);
        btncontact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle b = new Bundle();
                b.putString("mob", txta.getText().toString());

                // contactclass receives the number under the "mob" key.
                Intent intObj = new Intent(vehicledetail.this,
                        contactclass.class);

                intObj.putExtras(b);
                startActivity(intObj);

            }


        });

    }


}
