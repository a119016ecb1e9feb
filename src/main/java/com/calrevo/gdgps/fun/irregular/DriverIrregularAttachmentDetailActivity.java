/*
 * Plays one attachment URL, received in the intent extra "url", in a full-screen VideoView. The
 * screen opens with a shared-element transition from the tapped thumbnail. initData shows a
 * loading dialog, points the VideoView at the URL, attaches a MediaController and starts playback;
 * the info, prepared and error callbacks each close the dialog. The back button stops and suspends
 * the player before leaving the screen.
 */
package com.calrevo.gdgps.fun.irregular;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.ui.base.BaseActivity;
import com.calrevo.gdgps.ui.base.BasePresenter;
import com.calrevo.gdgps.ui.base.IBaseView;

public class DriverIrregularAttachmentDetailActivity extends BaseActivity<BasePresenter> implements IBaseView {

    DriverIrregularListAdapter truckListAdapter;

    @BindView(R.id.vv)
    VideoView videoView;

    public static void landch(Activity context, String url, View title_img) {
        // "detail" is the transition name; the shared element in the player layout must carry the
        // same name for the animation to pair the two views.
        ActivityOptionsCompat opt = ActivityOptionsCompat.makeSceneTransitionAnimation(context, title_img, "detail");
        Intent intent = new Intent(context, DriverIrregularAttachmentDetailActivity.class);
        // initData reads the URL back under this same "url" key.
        intent.putExtra("url", url);
        context.startActivity(intent, opt.toBundle());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_detail_vedioview;
    }

    @Override
    public void initListener() {
        super.initListener();
    }


    @OnClick({R.id.btnBack})
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            try {
                // Any exception from the player is only logged, so back navigation still happens
                // even if stopping fails.
                if (videoView != null) {
                    videoView.stopPlayback();
                    videoView.suspend();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            onBackPressed();
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // The dialog closes on the player's first info event, once it is prepared, or on an error.
        showLoading();
        String url = getIntent().getStringExtra("url");
        videoView.setVideoPath(url);
        final MediaController controller = new MediaController(this);
        // The controller drives the VideoView itself, so its play, pause and seek buttons act on
        // this playback.
        controller.setMediaPlayer(videoView);
        videoView.setMediaController(controller);
        //让VideoView获取焦点
        videoView.requestFocus();
        // If the player is not yet prepared, the VideoView records the request and begins playing
        // once preparation finishes.
        videoView.start();
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                closeLoading();
                // Returning true reports the info event as handled.
                return true;
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                closeLoading();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                closeLoading();
                // false lets the VideoView show its own can't-play message.
                return false;
            }
        });
    }

    @Override
    public void onError(String error) {
        // This closes the loading dialog without showing the message.
        closeLoadingDialog();
    }

    @Override
    protected BasePresenter createPresenter() {
        // The screen gets no presenter; nothing in it uses mPresenter.
        return null;
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public void showLoading() {
        showLoadingDialog(mActivity);
    }

    @Override
    public void closeLoading() {
        closeLoadingDialog();
    }
}
