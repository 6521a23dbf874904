/*
 * Shows one page of QR code types in a four-column grid and starts the matching Create activity
 * when a type is tapped. The page is chosen by the string stored under the BOTTOM_SHEET_1 argument
 * key: the BOTTOM_SHEET_1 value loads Utility.getSheet(true), and the BOTTOM_SHEET_2 value loads
 * Utility.getSheet(false). A tap reads the item's title and matches it, ignoring case, against
 * Constant.BOOKMARK names. It then launches the activity with only the type as an extra, and
 * afterwards closes the hosting dialog through Constant's dialog callback when one is set.
 */
package com.galtevik.generate.FragmentUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtevik.generate.ActivityUtil.CreateBankQrCode;
import com.galtevik.generate.ActivityUtil.CreateCalendarQrCode;
import com.galtevik.generate.ActivityUtil.CreateMeCardQrCode;
import com.galtevik.generate.ActivityUtil.CreateUniversalQrCode;
import com.galtevik.generate.ActivityUtil.CreateVCardQrCode;
import com.galtevik.generate.ActivityUtil.CreateWifiQrCode;
import com.galtevik.generate.AdapterUtil.QrCodeAdapter;
import com.galtevik.generate.ConstantUtil.Constant;
import com.galtevik.generate.ObjectUtil.QrTypeObject;
import com.galtevik.generate.R;
import com.galtevik.generate.Utility.Utility;

import java.util.ArrayList;

/**
 * Must be created with an arguments Bundle, because getIntentData reads it without a null check.
 */
public class QrCodeBottomSheet extends Fragment{

    //Array List
    private ArrayList<Object> objectArrayList = new ArrayList<>();

    //Recycler VIew
    private RecyclerView recyclerViewQrType;

    //LayoutManagers
    private GridLayoutManager gridLayoutManager;

    //Apters
    private QrCodeAdapter qrCodeAdapter;

    //Strings
    private String qrCodeType,sheet;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, and the returned view becomes the fragment's
        // root.
        return inflater.inflate(R.layout.activity_qr_code_bottom_sheet,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before initUI because initUI chooses the page from sheet.
        getIntentData();
        initUI(view);
    }

    private  void  getIntentData(){
        // The key is always BOTTOM_SHEET_1. The value under it tells which page this is, as set by
        // HomeFragment.openQrGenerationDialog.
        sheet =   getArguments().getString(Constant.IntentKey.BOTTOM_SHEET_1);

    }

    //Init UI
    private  void  initUI(View view){

        // A value matching neither constant leaves the list empty, so the grid shows nothing.
        if(sheet.equals(Constant.IntentKey.BOTTOM_SHEET_1)){
            objectArrayList.addAll(Utility.getSheet(true));
        }
        else if(sheet.equals(Constant.IntentKey.BOTTOM_SHEET_2)){
            objectArrayList.addAll(Utility.getSheet(false));
        }

        // Four type icons per row.
        gridLayoutManager = new GridLayoutManager(getActivity(),4,GridLayoutManager.VERTICAL, false);
        recyclerViewQrType = (RecyclerView) view.findViewById(R.id.recycler_view_qr_type);
        recyclerViewQrType.setLayoutManager(gridLayoutManager);
        qrCodeAdapter = new QrCodeAdapter(getActivity(),objectArrayList) {
            @Override
            public void onSelectQrType(int position) {
                QrTypeObject qrTypeObject = (QrTypeObject)objectArrayList.get(position);
                // The item's title doubles as the type name, so a title starts an activity only if
                // it spells one of the names checked in openQrActivity, with case ignored.
                qrCodeType = qrTypeObject.getTitle();
                openQrActivity(qrCodeType);
                // The activity is started first, then the hosting dialog is cancelled if a
                // callback is registered in Constant; with none registered, the dialog stays open.
                if(Constant.getDialogCallback()!=null){
                    Constant.getDialogCallback().cancelDialog();
                }
            }
        };
        recyclerViewQrType.setAdapter(qrCodeAdapter);
    }

    private  void  openQrActivity(String qrCodeBookmark){
       Utility.Logger("Bookmark",qrCodeBookmark);
        // Matching ignores case, so a title of Wifi matches WIFI and opens CreateWifiQrCode. A
        // title that matches no branch starts nothing.
        if(qrCodeBookmark.equalsIgnoreCase(Constant.BOOKMARK.VCARD.name())){
            openQRGeneratorActivity(CreateVCardQrCode.class,qrCodeBookmark);
        }
        else if(qrCodeBookmark.equalsIgnoreCase(Constant.BOOKMARK.URL.name())){
            openQRGeneratorActivity(CreateUniversalQrCode.class,qrCodeBookmark);

        }
        else if(qrCodeBookmark.equalsIgnoreCase(Constant.BOOKMARK.EMAIL.name())){
            openQRGeneratorActivity(CreateUniversalQrCode.class,qrCodeBookmark);

        }
        else if(qrCodeBookmark.equalsIgnoreCase(Constant.BOOKMARK.TELEPHONE.name())){
            openQRGeneratorActivity(CreateUniversalQrCode.class,qrCodeBookmark);

        }
        else if(qrCodeBookmark.equalsIgnoreCase(Constant.BOOKMARK.YOUTUBE.name())){
            openQRGeneratorActivity(CreateUniversalQrCode.class,qrCodeBookmark);

        }
        else if(qrCodeBookmark.equalsIgnoreCase(Constant.BOOKMARK.SMS.name())){
            openQRGeneratorActivity(CreateUniversalQrCode.class,qrCodeBookmark);

        }
        else if(qrCodeBookmark.equalsIgnoreCase(Constant.BOOKMARK.WIFI.name())){
            openQRGeneratorActivity(CreateWifiQrCode.class,qrCodeBookmark);
        }
        else if(qrCodeBookmark.equalsIgnoreCase(Constant.BOOKMARK.ICAL.name())){
            openQRGeneratorActivity(CreateCalendarQrCode.class,qrCodeBookmark);
        }
        else if(qrCodeBookmark.equalsIgnoreCase(Constant.BOOKMARK.MECARD.name())){
            openQRGeneratorActivity(CreateMeCardQrCode.class,qrCodeBookmark);
        }
        else if(qrCodeBookmark.equalsIgnoreCase(Constant.BOOKMARK.BOOKMARK.name())){
            openQRGeneratorActivity(CreateUniversalQrCode.class,qrCodeBookmark);

        }
        else if(qrCodeBookmark.equalsIgnoreCase(Constant.BOOKMARK.LOCATION.name())){
            // LOCATION is passed on as the GEOINFO type, so the generator receives a different
            // name from the one tapped.
            openQRGeneratorActivity(CreateUniversalQrCode.class,Constant.BOOKMARK.GEOINFO.name());

        }
        else if(qrCodeBookmark.equalsIgnoreCase(Constant.BOOKMARK.GOOGLEPLAY.name())){
            openQRGeneratorActivity(CreateUniversalQrCode.class,qrCodeBookmark);

        }
        else if(qrCodeBookmark.equalsIgnoreCase(Constant.BOOKMARK.BANK.name())){
            // BANK is passed on as GIROCODE, the type name the list fragments also send to
            // CreateBankQrCode.
            openQRGeneratorActivity(CreateBankQrCode.class,Constant.BOOKMARK.GIROCODE.name());

        }
        else if(qrCodeBookmark.equalsIgnoreCase(Constant.BOOKMARK.LOCATION.name())){
            openQRGeneratorActivity(CreateUniversalQrCode.class,qrCodeBookmark);

        }
    }

    //Open Qr Code Generator Class
    private void openQRGeneratorActivity(Class c, String qrCodeBookmark){
        // Only the type is passed, with no QR object or IS_NEW flag, unlike the list fragments.
        Intent intent = new Intent(getActivity(),c);
        intent.putExtra(Constant.IntentKey.QR_TYPE,qrCodeBookmark);
        startActivity(intent);
    }
}
