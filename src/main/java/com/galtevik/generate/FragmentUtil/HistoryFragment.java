/*
 * Shows the saved history of generated QR codes in a one-column list and lets the user reopen,
 * delete or share each entry. The list is read from the database once, when the view is created.
 * An EmptyState placeholder is added when there are no rows. The adapter's callbacks route each
 * row action back here: selection maps the entry's type string to a Create activity, delete
 * removes the picture, the database row and the list item, and share copies the picture to
 * external storage if needed before sharing. The header button opens the settings screen.
 */
package com.galtevik.generate.FragmentUtil;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galtevik.generate.ActivityUtil.CreateBankQrCode;
import com.galtevik.generate.ActivityUtil.CreateCalendarQrCode;
import com.galtevik.generate.ActivityUtil.CreateMeCardQrCode;
import com.galtevik.generate.ActivityUtil.CreateUniversalQrCode;
import com.galtevik.generate.ActivityUtil.CreateVCardQrCode;
import com.galtevik.generate.ActivityUtil.CreateWifiQrCode;
import com.galtevik.generate.ActivityUtil.Setting;
import com.galtevik.generate.AdapterUtil.BookmarkQrAdapter;
import com.galtevik.generate.ConstantUtil.Constant;
import com.galtevik.generate.ManagementUtil.Management;
import com.galtevik.generate.ObjectUtil.EmptyState;
import com.galtevik.generate.ObjectUtil.QrObject;
import com.galtevik.generate.R;
import com.galtevik.generate.Utility.Utility;

import java.util.ArrayList;

public class HistoryFragment extends Fragment implements View.OnClickListener{

    //Fragments
    public  static  ArrayList<Fragment> fragmentArrayList = new ArrayList<>();

    //Dialog and dgragment
    private BottomSheetDialog dialog;
    private DialogFragment bottomDialog;


    //ImageViews
    private ImageView imageAdd,imageBack;

    //TextViews
    private TextView txtMenu;

    //Recyclerview
    private RecyclerView recyclerViewHome;

    private GridLayoutManager gridLayoutManager;

    /**
     * Database helper created in initUI. Every read and delete of history rows goes through it, so
     * it must exist before any adapter callback runs.
     */
    private Management management;

    //Arraylist
    public ArrayList<Object> qrObjectArrayList = new ArrayList<>();

    /**
     * Holds the entry being deleted; it is set at the start of onDelete and read only within that
     * call.
     */
    private QrObject qrObject;

    //Adapter
    private BookmarkQrAdapter bookmarkQrAdapter;

    //Global Overridden Methods
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container , Bundle savedInstanceState) {
        // The layout is inflated without a parent, and the returned view becomes the fragment's
        // root.
        return inflater.inflate(R.layout.activity_history_fragment,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup needs the inflated view, so it runs here rather than in onCreateView.
        initUI(view);
        initAD(view);
    }

    //Init Components
    private void initUI(View view){
        management = new Management(getActivity());
        imageBack = (ImageView) view.findViewById(R.id.image_back);
        txtMenu = (TextView) view.findViewById(R.id.txt_menu);
        imageAdd = (ImageView) view.findViewById(R.id.image_add);
        // The header's add button is reused with a settings icon; onClick sends it to the Setting
        // activity.
        imageAdd.setImageResource(R.drawable.setting_icon);
        imageAdd.setVisibility(View.VISIBLE);

        txtMenu.setText(Utility.getStringFromRes(getActivity(),R.string.history));
        // A span count of 1 makes the vertical grid a single column.
        gridLayoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        recyclerViewHome = (RecyclerView) view.findViewById(R.id.recycler_view_home);
        recyclerViewHome.setLayoutManager(gridLayoutManager);
        // Cleared before loading so that recreating the view does not append a second copy of the
        // rows to this field-held list.
        qrObjectArrayList.clear();
        qrObjectArrayList.addAll(management.retrieveDataFromDatabase(Constant.OPERATION.HISTORY, Constant.SQL_OPERATION.RETRIEVE));

        // With no stored rows, a single EmptyState item stands in so the list shows the no-history
        // image and texts rather than nothing.
        if(qrObjectArrayList.size()<=0){
            qrObjectArrayList.add(new EmptyState(R.drawable.no_history,Utility.getStringFromRes(getActivity(),R.string.no_history_code),Utility.getStringFromRes(getActivity(),R.string.no_history_tagline)));
        }

        // The anonymous subclass supplies the per-row actions; every position it receives is an
        // index into qrObjectArrayList.
        bookmarkQrAdapter = new BookmarkQrAdapter(getActivity(), qrObjectArrayList,true) {
            @Override
            public void onSelectQrType(int position) {
                QrObject obj = (QrObject)qrObjectArrayList.get(position);
                Utility.Logger("Selection", "Working " + obj.getQrType());

                // The stored type string is upper-cased and looked up in Constant.BOOKMARK, and
                // valueOf throws IllegalArgumentException for an unknown name. For example, a
                // stored type of wifi becomes WIFI and opens CreateWifiQrCode, while URL matches
                // none of the five checks and falls through to CreateUniversalQrCode.
                if(Constant.BOOKMARK.valueOf(obj.getQrType().toUpperCase())== Constant.BOOKMARK.VCARD){

                    openQRGeneratorActivity(CreateVCardQrCode.class,obj.getQrType(),obj);
                }
                else if(Constant.BOOKMARK.valueOf(obj.getQrType().toUpperCase())== Constant.BOOKMARK.MECARD){
                    openQRGeneratorActivity(CreateMeCardQrCode.class,obj.getQrType(),obj);
                }
                else if(Constant.BOOKMARK.valueOf(obj.getQrType().toUpperCase())== Constant.BOOKMARK.GIROCODE){
                    openQRGeneratorActivity(CreateBankQrCode.class,obj.getQrType(),obj);
                }
                else if(Constant.BOOKMARK.valueOf(obj.getQrType().toUpperCase())== Constant.BOOKMARK.WIFI){
                    openQRGeneratorActivity(CreateWifiQrCode.class,obj.getQrType(),obj);
                }
                else if(Constant.BOOKMARK.valueOf(obj.getQrType().toUpperCase())== Constant.BOOKMARK.ICAL){
                    openQRGeneratorActivity(CreateCalendarQrCode.class,obj.getQrType(),obj);
                }
                else{
                    openQRGeneratorActivity(CreateUniversalQrCode.class,obj.getQrType(),obj);
                }
            }

            @Override
            public void onDelete(int position) {
                // Deletion touches three places in turn: the internal picture file, the HISTORY
                // database row (its type derived the same way as in onSelectQrType), then the
                // in-memory item.
                qrObject = (QrObject)qrObjectArrayList.get(position);
                Utility.deleteInternalQrPicture(getActivity(),qrObject);
                management.saveQrCode(Constant.OPERATION.HISTORY, Constant.BOOKMARK.valueOf(qrObject.getQrType().toUpperCase()), Constant.SQL_OPERATION.DELETE,qrObject);
                qrObjectArrayList.remove(position);

                // Deleting the last entry empties the list, so the placeholder is put back.
                if(qrObjectArrayList.size()<=0){
                    qrObjectArrayList.add(new EmptyState(R.drawable.no_history,Utility.getStringFromRes(getActivity(),R.string.no_history_code),Utility.getStringFromRes(getActivity(),R.string.no_history_tagline)));
                }
                // A full refresh covers both the removed row and a placeholder that may have been
                // added.
                bookmarkQrAdapter.notifyDataSetChanged();
            }

            @Override
            public void onShare(int position) {
                QrObject qr = (QrObject) qrObjectArrayList.get(position);
                // The shared file lives at an external path derived from the entry. It is created
                // by copying the internal picture only when it is not already there, and later
                // shares reuse it.
                if(!Utility.isQrExist(Utility.getExternalFilePath(getActivity(),qr))){
                    Utility.saveFileIntoExternalStorage(getActivity(),Utility.getQRPicture(getActivity(),qr).getAbsolutePath(),Utility.getExternalFilePath(getActivity(),qr));
                    Utility.shareQr(getActivity(),Utility.getExternalFilePath(getActivity(),qr));
                }
                else{
                    Utility.shareQr(getActivity(),Utility.getExternalFilePath(getActivity(),qr));
                }
            }
        };

        recyclerViewHome.setAdapter(bookmarkQrAdapter);

        imageAdd.setOnClickListener(this);
    }

    private void initAD(View view){
        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        // Builds a banner request that registers the configured test device id, then loads it into
        // the layout's ad view.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Constant.Credentials.ADMOB_TEST_DEVICE_ID).build();
        mAdView.loadAd(adRequest);
    }

    //OnClick Methods
    @Override
    public void onClick(View v) {
        // Only the header button is wired to this listener, so any other view is ignored.
        if(v==imageAdd){
            Intent settingIntent = new Intent(getActivity(), Setting.class);
            startActivity(settingIntent);
        }
    }



    //Open QR Generator Class
    private void openQRGeneratorActivity(Class c, String qrType, QrObject object){
        // Extras carry the type, the entry itself, IS_NEW set to true and IS_HISTORY set to true;
        // the HomeFragment copy of this method differs only by leaving out IS_HISTORY.
        Intent intent = new Intent(getActivity(),c);
        intent.putExtra(Constant.IntentKey.QR_TYPE,qrType);
        intent.putExtra(Constant.IntentKey.QR_OBJECT,object);
        intent.putExtra(Constant.IntentKey.IS_NEW,true);
        intent.putExtra(Constant.IntentKey.IS_HISTORY,true);
        startActivity(intent);
    }

    //Override Methods
    @Override
    public void onResume() {
        super.onResume();
        // Unlike HomeFragment, resuming does not reload the list; it only logs the current item
        // count, placeholder included.
        Utility.Logger("Bookmark Size", String.valueOf(qrObjectArrayList.size()));
    }
}
