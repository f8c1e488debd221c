/*
 * Builds each list row from three parallel string arrays, one array per column. querymember passes
 * its query's first, second and third columns here. ArrayAdapter counts rows by the first array,
 * so second and third must be at least as long as first.
 */
package in.net.lansarex.www.societymember;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * List rows of three texts side by side; row i shows first[i], second[i] and third[i].
 */
public class CustomListAdapterthree extends ArrayAdapter<String> {
    private final Activity context;
    private final String[] first, second, third;

    public CustomListAdapterthree(Activity context, String[] first, String[] second, String[] third) {
        super(context, R.layout.listthree, first);
        this.context = context;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call and the recycled view argument is not used, so
        // nothing from an earlier row carries over.
        View rowView = context.getLayoutInflater().inflate(R.layout.listthree, parent, false);
        ((TextView) rowView.findViewById(R.id.txtone)).setText(first[position]);
        ((TextView) rowView.findViewById(R.id.txttwo)).setText(second[position]);
        ((TextView) rowView.findViewById(R.id.txtthree)).setText(third[position]);
        return rowView;
    }
}
