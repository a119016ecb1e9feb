/*
 * Pager adapter that shows each URL in the list as a zoomable PhotoView page loaded with Glide.
 * Any tap on a page finishes the host Activity. Pages are created on demand and removed when the
 * pager destroys them.
 */
package com.calrevo.gdgps.fun.irregular;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.calrevo.gdgps.GlideApp;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public final class ImagePagerAdapter extends PagerAdapter implements View.OnClickListener {

    private final Activity     mActivity;
    private final List<String> mData;

    public ImagePagerAdapter(Activity activity, List<String> data) {
        mActivity = activity;
        mData = data;
    }

    @Override
    public int getCount() {
        // The list is kept as given, so changes to it must be followed by notifyDataSetChanged.
        return mData.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new view is made for each page and never recycled; the adapter itself is its click
        // listener.
        PhotoView photoView = new PhotoView(mActivity);
        photoView.setOnClickListener(this);

        RequestOptions options = new RequestOptions();
        GlideApp.with(mActivity)
                .load(mData.get(position))
                .apply(options)
                .into(photoView);
        // The same view is added and returned as the page key, which is why isViewFromObject can
        // compare by identity.
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return (view==object);
    }

    @Override
    public void onClick(View v) {
        // The check keeps repeated taps during closing from calling finish again.
        if (!mActivity.isFinishing()){
            mActivity.finish();
        }
    }
}
