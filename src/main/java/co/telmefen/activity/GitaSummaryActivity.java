/*
 * Shows a static summary layout under a toolbar with an up arrow. Back and up both just finish the
 * activity, without a transition animation, and return to whatever started it.
 */
package co.telmefen.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import co.telmefen.R;

public class GitaSummaryActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_top);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.gita_summary_activity));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed has already finished the activity, so this only supplies the return value.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
