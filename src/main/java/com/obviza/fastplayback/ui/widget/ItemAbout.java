/*
 * Builds a horizontal row from the item_about layout, holding an icon, a title and a subtitle.
 * These are filled from XML attributes at construction and can be changed later through the
 * setters. Child views are found through findCachedViewById, which remembers each lookup in a map
 * so that later calls skip findViewById. An empty subtitle or an unset icon hides that view.
 */
package com.obviza.fastplayback.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ResourceIds;

import com.obviza.fastplayback.R;

import java.util.HashMap;

public final class ItemAbout extends LinearLayout {
    public HashMap viewCache;

    public ItemAbout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Resources system = Resources.getSystem();
        // The values 48 and 8 are dp, converted to pixels with the system density. At density 2.0
        // the row is at least 96 px tall, with 16 px of padding on every side.
        setMinimumHeight(Math.round(48.0f * system.getDisplayMetrics().density));
        int padding = Math.round(8.0f * system.getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        // Inflating into this view adds the layout's views as children, so they must exist before
        // any lookup below.
        LayoutInflater.from(context).inflate(R.layout.item_about, this);
        TypedArray attributes = context.obtainStyledAttributes(attrs, ResourceIds.itemAboutAttrs);
        // Indices 2, 1 and 0 of ResourceIds.itemAboutAttrs are read as the title, the subtitle and
        // the icon.
        String title = attributes.getString(2);
        TextView titleView = (TextView) findCachedViewById(R.id.item_about_title);
        titleView.setText(title);
        String subtitle = attributes.getString(1);
        if (TextUtils.isEmpty(subtitle)) {
            findCachedViewById(R.id.item_about_subtitle).setVisibility(View.GONE);
        } else {
            TextView subtitleView = (TextView) findCachedViewById(R.id.item_about_subtitle);
            subtitleView.setText(subtitle);
        }
        // The default of 0 marks an unset icon, because 0 is never a valid resource id.
        int resourceId = attributes.getResourceId(0, 0);
        if (resourceId == 0) {
            findCachedViewById(R.id.item_about_icon).setVisibility(View.GONE);
        } else {
            ((ImageView) findCachedViewById(R.id.item_about_icon)).setImageResource(resourceId);
        }
        // The TypedArray is recycled only after its last read.
        attributes.recycle();
    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        // A cached null counts as a miss, so a view that was not found is searched for again on
        // every call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View found = findViewById(id);
            this.viewCache.put(id, found);
            return found;
        }
        return view;
    }

    public final void setIcon(int resourceId) {
        ((ImageView) findCachedViewById(R.id.item_about_icon)).setImageResource(resourceId);
    }

    public final void setSubtitle(String subtitle) {
        if (TextUtils.isEmpty(subtitle)) {
            findCachedViewById(R.id.item_about_subtitle).setVisibility(View.GONE);
            return;
        }
        TextView subtitleView = (TextView) findCachedViewById(R.id.item_about_subtitle);
        subtitleView.setText(subtitle);
        // Visibility is set back to VISIBLE because an earlier empty subtitle may have set the
        // view to GONE.
        findCachedViewById(R.id.item_about_subtitle).setVisibility(View.VISIBLE);
    }

    public final void setTitle(String title) {
        TextView textView = (TextView) findCachedViewById(R.id.item_about_title);
        textView.setText(title);
    }
}
