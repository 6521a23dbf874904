/*
 * Shows saved QR entries in a RecyclerView, either as bookmarks or, with isHistory set, as history
 * rows, and routes taps back to the subclass. getItemViewType picks a holder kind from each
 * element's class, onCreateViewHolder inflates the layout for that kind in the current mode, and
 * onBindViewHolder fills a QrObject row with a title, tagline and icon chosen by its QR type, or
 * an EmptyState row with its own text and icon. Row taps reach the abstract onSelectQrType,
 * onShare and onDelete with the row's index in the constructor's list. The mode is fixed at
 * construction.
 */
package com.galtevik.generate.AdapterUtil;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galtevik.generate.ConstantUtil.Constant;
import com.galtevik.generate.ObjectUtil.EmptyState;
import com.galtevik.generate.ObjectUtil.QrObject;
import com.galtevik.generate.R;
import com.galtevik.generate.TextviewUtil.EnsoRegularTextview;
import com.galtevik.generate.TextviewUtil.PrimeRegularTextview;
import com.galtevik.generate.Utility.Utility;

import java.util.ArrayList;

public abstract class BookmarkQrAdapter extends RecyclerView.Adapter {
	/**
	 * Elements are expected to be QrObject or EmptyState; the list is the caller's own, so edits
	 * made there show only after the adapter is notified.
	 */
	private ArrayList<Object> qrCodeArrays = new ArrayList<>();
	private ArrayList<Object> qrCode = new ArrayList<>();

	/**
	 * View type codes passed from getItemViewType to onCreateViewHolder; an element that is
	 * neither EmptyState nor QrObject is also reported as NO_DATA.
	 */
	private int NO_DATA = 1;
	private int QR_CODE_TYPE = 2;
	private Context context;
	private boolean isHistory = false;
	private int layout;

	/**
	 * The two-argument form leaves isHistory false, so bookmark layouts are used and the detail
	 * button is wired to onShare.
	 */
	public BookmarkQrAdapter(Context context, ArrayList<Object> qrCodeArrays)
	{
		this.context = context;
		this.qrCodeArrays = qrCodeArrays;
	}
	public BookmarkQrAdapter(Context context, ArrayList<Object> qrCodeArrays, boolean isHistory)
	{
		this.context = context;
		this.qrCodeArrays = qrCodeArrays;
		this.isHistory = isHistory;
	}

	@Override
	public int getItemViewType(final int position) {
		if (qrCodeArrays.get(position) instanceof EmptyState) {
			return NO_DATA;
		}
		else if( qrCodeArrays.get(position) instanceof QrObject)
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
			// Each view type chooses its layout by mode; the layout field only carries the chosen
			// id to the inflate call.
			if (isHistory) {
				layout = R.layout.history_empty_state_layout;
			}
			else{
				layout = R.layout.empty_state_item_layout;
			}
			View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
			viewHolder = new EmptyHolder(view);
		}else if (viewType == QR_CODE_TYPE)
		{
			if (isHistory) {
				layout = R.layout.history_qr_code_item_layout;
			} else {
				layout = R.layout.bookmark_qr_code_item_layout;
			}
			View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
			viewHolder = new QrCodeHolder(view);
		}
		return viewHolder;
	}
	/**
	 * Scratch values for the row being bound; each type branch sets all three before they are
	 * written to the holder.
	 */
	private String title;
	private String tagline;
	private int icon;
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		Utility.Logger("Adapter", "Working");
		if(holder instanceof QrCodeHolder)
		{
			final QrCodeHolder qrCodeHolder = (QrCodeHolder) holder;
			final QrObject qrObject = (QrObject) qrCodeArrays.get(position);

			Utility.Logger("Qr Type", qrObject.getQrType());

			// The type string is matched ignoring case against each BOOKMARK constant name, and
			// each type shows its own pair of fields, e.g. a WIFI entry shows username as title
			// and password as tagline, while SMS puts the phone number first and VCARD the name.
			if(qrObject.getQrType().equalsIgnoreCase(Constant.BOOKMARK.VCARD.name()))
			{
				title = qrObject.getName();
				tagline = qrObject.getTitle();
				// The icon comes from the map Utility returns, keyed by the BOOKMARK constant
				// parsed from the type string.
				icon = Utility.getQrCodeTypeIcons().get(Constant.BOOKMARK.valueOf(qrObject.getQrType()));
			}else if(qrObject.getQrType().equalsIgnoreCase(Constant.BOOKMARK.URL.name()))
			{
				title = qrObject.getTitle();
				tagline = qrObject.getWebsite();
				icon = Utility.getQrCodeTypeIcons().get(Constant.BOOKMARK.valueOf(qrObject.getQrType()));
			}else if(qrObject.getQrType().equalsIgnoreCase(Constant.BOOKMARK.EMAIL.name()))
			{
				title = qrObject.getTitle();
				tagline = qrObject.getEmail();
				icon = Utility.getQrCodeTypeIcons().get(Constant.BOOKMARK.valueOf(qrObject.getQrType()));
			}else if(qrObject.getQrType().equalsIgnoreCase(Constant.BOOKMARK.TELEPHONE.name()))
			{
				title = qrObject.getTitle();
				tagline = qrObject.getPhone();
				icon = Utility.getQrCodeTypeIcons().get(Constant.BOOKMARK.valueOf(qrObject.getQrType()));
			}else if(qrObject.getQrType().equalsIgnoreCase(Constant.BOOKMARK.YOUTUBE.name()))
			{
				title = qrObject.getTitle();
				tagline = qrObject.getVideoId();
				icon = Utility.getQrCodeTypeIcons().get(Constant.BOOKMARK.valueOf(qrObject.getQrType()));
			}else if(qrObject.getQrType().equalsIgnoreCase(Constant.BOOKMARK.SMS.name()))
			{
				title = qrObject.getPhone();
				tagline = qrObject.getTitle();
				icon = Utility.getQrCodeTypeIcons().get(Constant.BOOKMARK.valueOf(qrObject.getQrType()));
			}else if(qrObject.getQrType().equalsIgnoreCase(Constant.BOOKMARK.WIFI.name()))
			{
				title = qrObject.getUsername();
				tagline = qrObject.getPassword();
				icon = Utility.getQrCodeTypeIcons().get(Constant.BOOKMARK.valueOf(qrObject.getQrType()));
			}else if(qrObject.getQrType().equalsIgnoreCase(Constant.BOOKMARK.ICAL.name()))
			{
				title = qrObject.getOrganizer();
				tagline = qrObject.getSummary();
				icon = Utility.getQrCodeTypeIcons().get(Constant.BOOKMARK.valueOf(qrObject.getQrType()));
			}else if(qrObject.getQrType().equalsIgnoreCase(Constant.BOOKMARK.MECARD.name()))
			{
				title = qrObject.getName();
				tagline = qrObject.getPhone();
				icon = Utility.getQrCodeTypeIcons().get(Constant.BOOKMARK.valueOf(qrObject.getQrType()));
			}else if(qrObject.getQrType().equalsIgnoreCase(Constant.BOOKMARK.BOOKMARK.name()))
			{
				title = qrObject.getTitle();
				tagline = qrObject.getWebsite();
				icon = Utility.getQrCodeTypeIcons().get(Constant.BOOKMARK.valueOf(qrObject.getQrType()));
			}else if(qrObject.getQrType().equalsIgnoreCase(Constant.BOOKMARK.GEOINFO.name()))
			{
				title = qrObject.getTitle();
				tagline = qrObject.getCoordinates();
				icon = Utility.getQrCodeTypeIcons().get(Constant.BOOKMARK.valueOf(qrObject.getQrType()));
			}else if(qrObject.getQrType().equalsIgnoreCase(Constant.BOOKMARK.GOOGLEPLAY.name()))
			{
				title = qrObject.getTitle();
				tagline = qrObject.getPlayStoreLink();
				icon = Utility.getQrCodeTypeIcons().get(Constant.BOOKMARK.valueOf(qrObject.getQrType()));
			}else if (qrObject.getQrType().equalsIgnoreCase(Constant.BOOKMARK.GIROCODE.name())) {
					title = qrObject.getBankName();
					tagline = qrObject.getName();
					icon = Utility.getQrCodeTypeIcons().get(Constant.BOOKMARK.valueOf(qrObject.getQrType()));
				}

			qrCodeHolder.txtTitle.setText(title);
			qrCodeHolder.txtTagline.setText(tagline);
			qrCodeHolder.imageType.setImageResource(icon);



			// The tag records the position at bind time; all three click listeners read it from
			// deleteBtn, so a recycled holder reports the row it currently shows rather than the
			// one it first showed.
			qrCodeHolder.deleteBtn.setTag(position);

			qrCodeHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int position = (int) qrCodeHolder.deleteBtn.getTag();
					onDelete(position);
				}
			});

			// Only bookmark rows wire the detail button to onShare; in history mode it gets no
			// listener here.
			if (!isHistory) {
				qrCodeHolder.detailBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int position = (int) qrCodeHolder.deleteBtn.getTag();
						onShare(position);
					}
				});
			}

			// Tapping the row body passes the stored position to onSelectQrType.
			qrCodeHolder.layoutSwipe.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Utility.Logger("Working in Adapter", "Happened");
					int position = (int) qrCodeHolder.deleteBtn.getTag();
					onSelectQrType(position);
				}
			});
		}else if(holder instanceof EmptyHolder)
		{
			EmptyHolder emptyHolder = (EmptyHolder) holder;
			// Empty-state rows take title, tagline and icon resource straight from the EmptyState
			// object.
			EmptyState emptyState = (EmptyState) qrCodeArrays.get(position);

			emptyHolder.txtTitle.setText(emptyState.getTitle());
			emptyHolder.txtTagline.setText(emptyState.getTagline());
			emptyHolder.imagePlaceholder.setImageResource(emptyState.getIcon());
		}
	}

	@Override
	public int getItemCount() {
		return qrCodeArrays.size();
	}

	/**
	 * Holds the views of one QR row; the ids are looked up the same way whether the history or
	 * bookmark item layout was inflated.
	 */
	protected class QrCodeHolder extends RecyclerView.ViewHolder {
		private LinearLayout detailBtn;
		private LinearLayout deleteBtn;
		private ImageView imageType;
		private EnsoRegularTextview txtTitle;
		private PrimeRegularTextview txtTagline;
		private CardView cardViewQr;
		private LinearLayout layoutSwipe;

		public QrCodeHolder(View view) {
			super(view);
			detailBtn = (LinearLayout) view.findViewById(R.id.detail_btn);
			deleteBtn = (LinearLayout) view.findViewById(R.id.delete_btn);
			imageType = (ImageView) view.findViewById(R.id.image_type);
			txtTitle = (EnsoRegularTextview) view.findViewById(R.id.txt_title);
			txtTagline = (PrimeRegularTextview) view.findViewById(R.id.txt_tagline);
			cardViewQr = (CardView) view.findViewById(R.id.card_view_qr);

			layoutSwipe = (LinearLayout) view.findViewById(R.id.layout_swipe);
		}
	}
	/**
	 * Holds the views of the empty-state row, looked up by the same ids in either empty layout.
	 */
	protected class EmptyHolder extends  RecyclerView.ViewHolder
	{
		private ImageView imagePlaceholder;
		private EnsoRegularTextview txtTitle;
		private PrimeRegularTextview txtTagline;
		public EmptyHolder(View view) {
			super(view);
			imagePlaceholder = (ImageView) view.findViewById(R.id.image_placeholder);
			txtTitle = (EnsoRegularTextview) view.findViewById(R.id.txt_title);
			txtTagline = (PrimeRegularTextview) view.findViewById(R.id.txt_tagline);
		}
	}
	/**
	 * Implemented by the subclass; each callback receives an index into the list given to the
	 * constructor.
	 */
	public abstract void onSelectQrType(int position);
	public abstract void onShare(int position);
	public abstract void onDelete(int position);
}
