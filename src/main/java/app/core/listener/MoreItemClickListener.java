package app.core.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import co.telmefen.R;
import co.telmefen.activity.MoreActivity;
import co.telmefen.activity.SettingsActivity;

/**
 * Handles taps on the More screen list: settings, sharing the app and support.
 */
public class MoreItemClickListener implements AdapterView.OnItemClickListener {

    public MoreActivity activity;

    public MoreItemClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the profile header, so item p is at position p + 1
        switch (position - 1) {
            case 0:
                // settings screen
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                // Passing 0, 0 turns off the transition animation.
                activity.overridePendingTransition(0, 0);
                break;
            case 1:
                // share the app as plain text
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                // The chooser is built fresh on each tap, so it appears even when the user has set
                // a default share app.
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_text));
                activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share_via)));
                break;
            case 2:
                // support page in the browser
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.patreon_link)));
                // The address comes from a string resource.
                activity.startActivity(viewIntent);
                break;
        }
    }
}
