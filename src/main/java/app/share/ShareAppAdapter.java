/*
 * RecyclerView adapter for a list of share apps: each row shows an app's label and icon from its
 * ResolveInfo, and an optional invite row sits at position 0. When that row exists, every other
 * position is shifted back by one to index into items, in counting, binding and click handling
 * alike. Each click reaches the listener as either onInviteClicked or onAppClicked.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import com.obviza.fastplayback.R;

import java.util.List;

public final class ShareAppAdapter extends RecyclerView.Adapter {
	public interface OnAppSelectedListener {
		void onInviteClicked();

		void onAppClicked(ResolveInfo info);
	}

	public final Context context;
	public final int iconRes;
	public final boolean hasInviteOption;
	public final String title;
	public final OnAppSelectedListener listener;

	public List<? extends ResolveInfo> items;

	public ShareAppAdapter(Context context,
	                       List<? extends ResolveInfo> infos,
	                       String shareWithInvitesTitle,
	                       int iconRes,
	                       boolean useInviteAPI,
	                       OnAppSelectedListener callback) {
		this.context = context;
		this.items = infos;
		this.title = shareWithInvitesTitle;
		this.iconRes = iconRes;
		this.listener = callback;

		// The invite entry is shown only when Play services can handle the invite intent
		boolean hasInviteOption;
		if (useInviteAPI) {
			if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
				Intent intent = new Intent("com.google.android.gms.appinvite.ACTION_APP_INVITE");
				intent.putExtra("com.google.android.gms.appinvite.TITLE", (CharSequence) "test");
				intent.setPackage("com.google.android.gms");
				// resolveActivity gives null when no activity can handle the intent, which leaves
				// the invite option off.
				hasInviteOption = intent.resolveActivity(
						context.getPackageManager()) != null;
			} else {
				hasInviteOption = false;
			}
		} else {
			hasInviteOption = false;
		}
		this.hasInviteOption = hasInviteOption;
	}

	@Override
	public int getItemCount() {
		// One extra row for the invite entry, so 4 apps plus the invite give a count of 5.
		return items.size() + (hasInviteOption ? 1 : 0);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		AppViewHolder viewHolder = (AppViewHolder) holder;
		// Position 0 is the invite row only when the option exists; otherwise it is the first app.
		if (position == 0 && hasInviteOption) {
			viewHolder.titleView.setText(title);
			viewHolder.logoView.setImageResource(iconRes);
		} else {
			// With the invite row shown, position 3 reads items index 2; without it, position 3
			// reads index 3.
			ResolveInfo info = items.get(position - (hasInviteOption ? 1 : 0));
			String label = info.loadLabel(context.getPackageManager()).toString();
			viewHolder.titleView.setText(label);
			Drawable icon = info.loadIcon(context.getPackageManager());
			viewHolder.logoView.setImageDrawable(icon);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Rows are inflated without attaching them to the parent, because RecyclerView attaches
		// them itself.
		View view = LayoutInflater.from(context).inflate(R.layout.item_share_app,
		                                                 parent, false);
		return new AppViewHolder(view);
	}

	/**
	 * Holds one row's title and logo views and routes that row's clicks by the position it has at
	 * click time.
	 */
	public final class AppViewHolder extends RecyclerView.ViewHolder {
		public TextView titleView;
		public ImageView logoView;

		public AppViewHolder(View itemView) {
			super(itemView);
			titleView = itemView.findViewById(R.id.share_app_title);
			logoView = itemView.findViewById(R.id.share_app_logo);

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					// The position is read when the click happens, so it matches whatever the
					// holder is currently bound to.
					int position = getAdapterPosition();
					if (position == 0 && hasInviteOption) {
						listener.onInviteClicked();
					} else {
						// Uses the same one-row shift as binding, so the clicked row and the
						// reported ResolveInfo stay in step.
						ResolveInfo info = items.get(position -
								                           (hasInviteOption ?
								                            1 : 0));
						listener.onAppClicked(info);
					}
				}
			});
		}
	}
}
