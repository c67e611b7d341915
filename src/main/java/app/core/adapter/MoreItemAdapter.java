/*
 * Binds each MoreItem to a row of the More screen list. It inflates the given layout only when the
 * list offers no recycled row, then fills that row's image, title and subtitle views.
 */
package app.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.model.MoreItem;

import co.telmefen.R;
import co.telmefen.activity.MoreActivity;

import java.util.List;

/**
 * Adapter for the More screen list: image, title and subtitle of each item.
 */
public class MoreItemAdapter extends ArrayAdapter<MoreItem> {

    public MoreActivity activity;
    public int layoutId;

    public MoreItemAdapter(MoreActivity activity, int layoutId, List<MoreItem> items) {
        super(activity, layoutId, items);
        this.activity = activity;
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled convertView already holds the layout, so only new rows are inflated.
            // Passing false for attachToRoot leaves adding the view to the list itself.
            convertView = LayoutInflater.from(activity).inflate(layoutId, parent, false);
        }
        MoreItem item = getItem(position);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.more_image);
        TextView titleView = (TextView) convertView.findViewById(R.id.more_title);
        TextView subtitleView = (TextView) convertView.findViewById(R.id.more_subtitle);
        // The row layout must contain more_image, more_title and more_subtitle, or these calls
        // fail on a null view.
        imageView.setImageResource(item.imageId);
        titleView.setText(item.title);
        subtitleView.setText(item.subtitle);
        return convertView;
    }
}
