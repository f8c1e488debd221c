package in.net.lansarex.www.societymember;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class vehicledetail extends Activity
{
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

        // Each extra is read as a CharSequence and cast to String; a missing key gives null, which
        // leaves that view empty.
        Bundle buid = getIntent().getExtras();

        txtse.setText((String) buid.getCharSequence("SN"));
        txtg.setText((String) buid.getCharSequence("NAME"));
        txth.setText((String) buid.getCharSequence("WING"));
        txtb.setText((String) buid.getCharSequence("FLATNUMBER"));
        txtc.setText((String) buid.getCharSequence("ADDRESS"));
        txtd.setText((String) buid.getCharSequence("EMAIL"));
        txta.setText((String) buid.getCharSequence("PHONES"));
        txtr.setText((String) buid.getCharSequence("REMARK"));


        // The number sent on is read from the view at click time, so it is the PHONES extra as
        // displayed.
        Button btncontact = (Button) findViewById(R.id.btncontact);
        btncontact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle b = new Bundle();
                // The key "mob" must match what contactclass reads from its extras.
                b.putString("mob", txta.getText().toString());

                Intent intObj = new Intent(vehicledetail.this,
                        contactclass.class);

                intObj.putExtras(b);
                startActivity(intObj);

            }


        });

    }


}
