package app.core.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.core.model.Shlok;

import co.telmefen.activity.ReadActivity;

import java.util.ArrayList;

/**
 * One page per verse over the flat list of all verses.
 */
public class ReadPagerAdapter extends FragmentStateAdapter {

    public ReadActivity activity;
    public ArrayList<Shlok> shloks;

    public ReadPagerAdapter(FragmentActivity fragmentActivity, ReadActivity activity, ArrayList<Shlok> shloks) {
        super(fragmentActivity);
        this.activity = activity;
        this.shloks = shloks;
    }

    @Override
    public Fragment createFragment(int position) {
        // the page index goes in the arguments so a recreated fragment finds its verse again
        ShlokFragment fragment = new ShlokFragment();
        // Only the index is stored. ShlokFragment looks it up in ReadActivity.shloks, which must
        // match shloks here in order and size.
        Bundle args = new Bundle();
        args.putInt(ShlokFragment.ARG_PAGE, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // The page count follows the list, so an empty list shows no pages.
        return shloks.size();
    }
}
