/*
 * Shows the pager of fragments held in HomeFragment's static list as a cancelable, title-less
 * dialog. The dialog is pinned to the bottom of the screen at full display width and has a page
 * indicator and a close icon. It registers itself through Constant.setDialogCallback, so code
 * holding that callback can close it with cancelDialog. Both the close icon and cancelDialog
 * simply dismiss it.
 */
package com.galtevik.generate;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;
import com.galtevik.generate.AdapterUtil.QrCodePagerAdapter;
import com.galtevik.generate.ConstantUtil.Constant;
import com.galtevik.generate.FragmentUtil.HomeFragment;
import com.galtevik.generate.InterfaceUtil.DialogCallback;

public class CustomDailog extends DialogFragment implements DialogCallback {

    private QrCodePagerAdapter qrCodePagerAdapter;

    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.qr_code_bottom_sheet_layout, container);
        // Window.requestFeature must be called before the dialog's content is set, so the no-title
        // request is made here rather than later.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background show in place of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCancelable(true);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final int width = getResources().getDisplayMetrics().widthPixels;
        // The width is applied once the view exists. It takes the full display width in pixels,
        // while the height follows the content.
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        Constant.setDialogCallback(this);

        ExtensiblePageIndicator flexibleIndicator = view.findViewById(R.id.flexibleIndicator);
        ViewPager viewPager = view.findViewById(R.id.view_pager_qr_code);

        // The child fragment manager is used because the pages are fragments nested inside this
        // dialog fragment.
        qrCodePagerAdapter = new QrCodePagerAdapter(getChildFragmentManager(),
                HomeFragment.fragmentArrayList);

        viewPager.setAdapter(qrCodePagerAdapter);

        flexibleIndicator.initViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ImageView clearImage = view.findViewById(R.id.image_close);
        clearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void cancelDialog() {
        dismiss();
    }
}
