/*
 * Feeds a spinner with authentication labels taken from a list of QrObject entries. getView
 * inflates or reuses a row and shows the entry's authentication string, getDropDownView recolors
 * the same rows for the open list, and getPosition maps a label back to its index. Every element
 * of the list is cast to QrObject, so any other type fails when its row is drawn.
 */
package com.galtevik.generate.AdapterUtil;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevik.generate.ObjectUtil.QrObject;
import com.galtevik.generate.R;

import java.util.ArrayList;

public class AuthenticationAdapter extends BaseAdapter {

    private ArrayList<Object> objects = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show once the spinner
     * redraws.
     */
    public AuthenticationAdapter(Context context, ArrayList<Object> objects) {
        this.context = context;
        this.objects = objects;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if (convertView == null) {
            // A row is inflated only when the spinner offers no recycled view; the holder is
            // stored in the view's tag so reused rows skip the findViewById lookup.
            convertView = layoutInflater.inflate(R.layout.spinner_authentication_item_layout,null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        QrObject qrObject = (QrObject) objects.get(position);

        holder.txtAuthentication.setText(qrObject.getAuthentication());

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // BaseAdapter builds the drop-down row through getView, so only the text color changes
        // here: the first entry is gray and every other entry uses the lightBlue color resource.
        View view = super.getDropDownView(position, convertView, parent);
        TextView textView = (TextView) view.findViewById(R.id.txt_authentication);
        if (position == 0) {
            textView.setTextColor(Color.GRAY);
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.lightBlue));
        }
        return view;
    }
    public int getPosition(String authentication) {
        // Returns the index of the first entry whose authentication equals the argument ignoring
        // case; with no match or an empty list the result stays 0, e.g. "wpa" against
        // ["None","WPA"] gives 1.
        int position = 0;
        for (int i = 0; i < getCount(); i++) {
            QrObject qrObject = (QrObject) objects.get(i);
            if (qrObject.getAuthentication().equalsIgnoreCase(authentication)) {
                position = i;
                break;
            }
        }
        return position;
    }
    protected class ViewHolder {
        private ImageView imgAuthentication;
        private TextView txtAuthentication;


        public ViewHolder(View v) {
            txtAuthentication = (TextView) v.findViewById(R.id.txt_authentication);
        }
    }
}
