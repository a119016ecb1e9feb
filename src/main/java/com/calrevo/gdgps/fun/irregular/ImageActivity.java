/*
 * Full-screen viewer that shows one image from a list of URLs passed in through the Intent and
 * closes when the image is tapped. The static start overloads all end in the overload that takes
 * an index, which puts the list and index into the Intent. initData reads them back, loads the
 * chosen URL with Glide into the PhotoView, and finishes at once if the list is missing or empty.
 * The back key does nothing, so tapping the image is the only way the screen closes itself.
 */
package com.calrevo.gdgps.fun.irregular;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.calrevo.gdgps.GlideApp;
import com.calrevo.gdgps.R;
import com.calrevo.gdgps.ui.base.BaseActivity;
import com.calrevo.gdgps.ui.base.BasePresenter;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

public final class ImageActivity extends BaseActivity {

    /**
     * Extra keys shared by start and initData; both sides must use the same constants.
     */
    private static final String INTENT_INDEX = "IntentKey.INDEX";
    private static final String INTENT_URLS  = "IntentKey.PICTURE";

    @BindView(R.id.photoView)
    PhotoView photoView;

    /**
     * 查看单张图片
     *
     * @param activity  Activity
     * @param url       图片路径
     */
    public static void start(Activity activity, @Nullable View view, String url) {
        // Wraps the single URL in a one-element list so the list-based path handles it.
        ArrayList<String> images = new ArrayList<>(1);
        images.add(url);
        start(activity,view, images);
    }

    /**
     * 查看多张图片
     *
     * @param activity  Activity
     * @param urls      图片集合
     */
    public static void start(Activity activity,@Nullable View view, ArrayList<String> urls) {
        // Starts at the first image.
        start(activity,view, urls, 0);
    }

    /**
     * 查看多张图片
     *
     * @param activity  Activity
     * @param urls      图片集合
     * @param index     定位下标
     */
    public static void start(Activity activity,@Nullable View view, ArrayList<String> urls, int index) {
        // The view argument is not passed into the Intent here.
        Intent intent = new Intent(activity, ImageActivity.class);
        intent.putExtra(INTENT_URLS, urls);
        intent.putExtra(INTENT_INDEX, index);
        activity.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_image;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Without a presenter this screen makes no requests; it only displays the passed URLs.
        return null;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

        ArrayList<String> imgUrls = getIntent().getStringArrayListExtra(INTENT_URLS);
        // Defaults to 0 when no index was passed; an index outside the list would make get throw.
        int index = getIntent().getIntExtra(INTENT_INDEX, 0);

        // A null or empty list leaves nothing to show, so the screen closes rather than stay blank
        // with the back key disabled.
        if (imgUrls != null && imgUrls.size() > 0) {
            RequestOptions options = new RequestOptions();
            // The URL at the passed index is loaded.
            GlideApp.with(mActivity)
                    .load(imgUrls.get(index))
                    .apply(options)
                    .into(photoView);
            // 点击图片关闭页面
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }else{
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    @Override
    public void finishAfterTransition() {
        super.finishAfterTransition();
    }
}
