package co.telmefen.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import b.b.c.j;

import co.telmefen.R;

public class GitaSummaryActivity extends j {

    @Override
    public void onBackPressed() {
        // Finishing without starting a new activity returns to whichever screen opened the
        // summary.
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_top);
        v(toolbar);
        q().p(getString(R.string.gita_summary_activity));
        q().m(true);
        q().n(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean u() {
        onBackPressed();
        return super.u();
    }

}
