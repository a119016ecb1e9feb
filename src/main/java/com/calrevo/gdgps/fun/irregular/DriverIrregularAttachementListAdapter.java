/*
 * Binds each attachment media item to a row that has a preview image and a badge, and picks the
 * behavior from the media type. When the media platform is "1", the server host from the app
 * environment is prepended to the stored URL. Video rows get a first-frame thumbnail read inside
 * convert and open the detail player when tapped. Audio rows show an audio badge and open the same
 * player. Any other type is loaded through Glide, opens the image screen when tapped, and hides
 * the badge.
 */
package com.calrevo.gdgps.fun.irregular;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.calrevo.gdgps.GlideApp;
import com.calrevo.gdgps.R;
import com.calrevo.gdgps.api.AppEnvironment;
import com.calrevo.gdgps.model.entity.AttachmentMedia;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import lombok.SneakyThrows;

public class DriverIrregularAttachementListAdapter extends BaseQuickAdapter<AttachmentMedia, BaseViewHolder> {
    public DriverIrregularAttachementListAdapter(@LayoutRes int layoutResId, @Nullable List<AttachmentMedia> data) {
        super(layoutResId, data);
    }

    public DriverIrregularAttachementListAdapter(@Nullable List<AttachmentMedia> data) {
        // This layout must contain the pic_preview and pic_play views that convert reads.
        super(R.layout.activity_illegan_attachment_list_item, data);
    }

    public DriverIrregularAttachementListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AttachmentMedia media) {
        ImageView imageView = helper.getView(R.id.pic_preview);
        ImageView playView = helper.getView(R.id.pic_play);
        RequestOptions options = new RequestOptions();
        String urlStr = media.getMediaUrl();

        // Calling equals on the literal keeps a null platform from throwing; any value other than
        // "1" leaves the URL as stored.
        if ("1".equals(media.getMediaPlatform())) {
            urlStr = AppEnvironment.getServerHost() + urlStr;
        }
        // urlStr is reassigned above, so it is copied into a final local that the anonymous click
        // listeners below can capture.
        final String url = urlStr;
        if (media.getMediaType() == AttachmentMedia.MEDIATYPE_VEDIO) {
            playView.setVisibility(View.VISIBLE);
            playView.setImageResource(R.drawable.icplay);
            /* 网络缓存视频 */
            imageView.setImageBitmap(getNetVideoBitmap(url));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast needs the adapter's context to be an Activity. imageView is passed
                    // as the shared element for the transition into the player.
                    DriverIrregularAttachmentDetailActivity.landch((Activity) mContext, url, imageView);
                }
            });
        } else if (media.getMediaType() == AttachmentMedia.MEDIATYPE_AUDIO) {
            playView.setVisibility(View.VISIBLE);
            playView.setImageResource(R.drawable.file_audio);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DriverIrregularAttachmentDetailActivity.landch((Activity) mContext, url, imageView);
                }
            });
        } else {
            GlideApp.with(mContext).load(url).apply(new RequestOptions()).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This uses the same Activity cast as the video branch, with the preview view
                    // as the animation source.
                    ImageActivity.start((Activity) mContext, imageView, url);
                }
            });
            // Rows are recycled, so the badge must be hidden here; a row last bound as video or
            // audio would otherwise keep it visible.
            playView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取网络视频的缩略图
     * 方法的参数 mUri，如果是本地的视频，直接填视频的绝对路径
     * 如果视频在网络，需要在 MediaMetadataRetriever() 的 setDataSource() 方法中设置
     * mmr.setDataSource(mUri.toString(), new HashMap())
     */
    @SneakyThrows
    public static Bitmap getNetVideoBitmap(String mUri) {
        // Stays null when setDataSource rejects the address with IllegalArgumentException, which
        // is only logged, or when no frame is read; callers must accept a null bitmap.
        Bitmap bitmap = null;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            //根据文件路径获取缩略图
            mmr.setDataSource(mUri, new HashMap());
            //获得第一帧图片
            bitmap = mmr.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on failure alike, so the native retriever is released before the
            // method returns or throws.
            mmr.release();
        }
        return bitmap;
    }
}
