/*
 * Shows a set of selectable QR code kinds in a RecyclerView, one QrTypeObject per row with its
 * icon and title, and reports a tapped row through the abstract onSelectQrType. getItemViewType
 * labels QrTypeObject elements as QR_CODE_TYPE, onCreateViewHolder inflates qr_code_item_layout
 * for that type, and onBindViewHolder fills the row and stores its position for the click handler.
 */
package com.galtevik.generate.AdapterUtil;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galtevik.generate.ObjectUtil.QrTypeObject;
import com.galtevik.generate.R;
import com.galtevik.generate.TextviewUtil.PrimeRegularTextview;

import java.util.ArrayList;

public abstract class QrCodeAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list, kept by reference; indexes into it are what onSelectQrType receives.
     */
    private ArrayList<Object> qrCodeArrays = new ArrayList<>();
    private ArrayList<Object> qrCode = new ArrayList<>();

    private int NO_DATA = 1;
    private int QR_CODE_TYPE = 2;
    private Context context;
    public QrCodeAdapter(Context context, ArrayList<Object> qrCodeArrays)
    {
        this.context = context;
        this.qrCodeArrays = qrCodeArrays;
    }

    @Override
    public int getItemViewType(final int position) {
        // Only QrTypeObject elements get QR_CODE_TYPE; anything else is reported as NO_DATA.
        if( qrCodeArrays.get(position) instanceof QrTypeObject)
        {
            return QR_CODE_TYPE;
        }

        return NO_DATA;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if(viewType == NO_DATA)
        {
        }else if (viewType == QR_CODE_TYPE)
        {
            // Inflating against the parent without attaching lets the RecyclerView apply the row's
            // layout params itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qr_code_item_layout, parent, false);
            viewHolder = new QrCodeHolder(view);
        }
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof QrCodeHolder)
        {
            final QrCodeHolder qrCodeHolder = (QrCodeHolder) holder;
            final QrTypeObject qrTypeObject = (QrTypeObject) qrCodeArrays.get(position);

            qrCodeHolder.imageQrCode.setImageResource(qrTypeObject.getIcon());
            qrCodeHolder.txtQrCode.setText(qrTypeObject.getTitle());

            // The position is stored on the row layout at bind time and read back on click, so a
            // recycled holder reports the row it now shows rather than the one it was created for.
            qrCodeHolder.layoutQrCode.setTag(position);
            qrCodeHolder.layoutQrCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) qrCodeHolder.layoutQrCode.getTag();
                    onSelectQrType(position);
                }
            });

        }else if(holder instanceof EmptyHolder)
        {
            EmptyHolder emptyHolder = (EmptyHolder) holder;
        }
    }

    @Override
    public int getItemCount() {
        return qrCodeArrays.size();
    }

    /**
     * Holds the row layout that takes the click, the icon view and the title text for one QR kind.
     */
    protected class QrCodeHolder extends RecyclerView.ViewHolder {
        private LinearLayout layoutQrCode;
        private ImageView imageQrCode;
        private PrimeRegularTextview txtQrCode;

        public QrCodeHolder(View view) {
            super(view);
            layoutQrCode = (LinearLayout) view.findViewById(R.id.layout_qr_code);
            imageQrCode = (ImageView) view.findViewById(R.id.image_qr_code);
            txtQrCode = (PrimeRegularTextview) view.findViewById(R.id.txt_qr_code);
        }
    }

    protected class EmptyHolder extends  RecyclerView.ViewHolder
    {

        public EmptyHolder(View view) {
            super(view);

        }
    }

    /**
     * Implemented by the subclass; the argument indexes the constructor's list, e.g. tapping the
     * third row passes 2.
     */
    public abstract void onSelectQrType(int position);
}
