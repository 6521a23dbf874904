/*
 * Hosts a three-tab screen in which one container holds the current tab's fragment and three
 * bottom layouts act as tab buttons. A click is mapped to a tab value, and each tab selection
 * builds a fresh fragment and swaps it into the container, so a tab's fragment keeps no state
 * across switches. The home tab is opened once the views are looked up during creation.
 */
package com.galtevik.generate.ActivityUtil;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galtevik.generate.ConstantUtil.Constant;
import com.galtevik.generate.FragmentUtil.HistoryFragment;
import com.galtevik.generate.FragmentUtil.HomeFragment;
import com.galtevik.generate.FragmentUtil.ScanFragment;
import com.galtevik.generate.R;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    private FrameLayout layoutFragment;
    private LinearLayout layoutBottom;
    private LinearLayout layoutHome;
    private LinearLayout layoutHistory;
    private LinearLayout layoutScan;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);



        // initUI must follow setContentView, because findViewById searches the layout that was set
        // there.
        initUI();
    }

    private void initUI(){

        layoutFragment = findViewById(R.id.layout_fragment);
        layoutBottom = findViewById(R.id.layout_bottom);
        layoutHome = findViewById(R.id.layout_home);
        layoutHistory = findViewById(R.id.layout_history);
        layoutScan = findViewById(R.id.layout_scan);

        //Select default fragment at the starting of the application
        selectTab(Constant.TABS.HOME);

        //Set listeners to switch tabs
        layoutScan.setOnClickListener(this);
        layoutHome.setOnClickListener(this);
        layoutHistory.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // A view can equal at most one of the three layouts, so these separate checks run at most
        // one selection. Clicks from any other view do nothing.
        if(v == layoutHome)
            selectTab(Constant.TABS.HOME);
        if(v == layoutHistory)
            selectTab(Constant.TABS.HISTORY);
        if(v == layoutScan)
            selectTab(Constant.TABS.SCAN);
    }

    private void openFragment(final Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace removes whatever fragment is in the container before adding this one. No
            // back-stack entry is added, so Back leaves the activity instead of returning to the
            // previous tab.
            transaction.replace(R.id.layout_fragment, fragment);
            transaction.commit();
        }
    }

    /**
     * A tab value that matches none of the three branches opens nothing and leaves the current
     * fragment in place.
     */
    private void selectTab(Constant.TABS tabs){
        if(tabs == Constant.TABS.HOME)
            openFragment(new HomeFragment());
        else if(tabs == Constant.TABS.HISTORY)
            openFragment(new HistoryFragment());
        else if(tabs == Constant.TABS.SCAN)
            openFragment(new ScanFragment());
    }

}
