/*
 * Shows one message passed in the launching Intent and lets the user delete it after confirming.
 * The message is deserialized from the extras each time getData is called, so the copy that is
 * deleted is a fresh one rather than the one displayed. Deletion goes through MessagePresenter and
 * then finishes the screen.
 */
package com.calrevo.gdgps.fun.home.message;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.entity.Message;
import com.calrevo.gdgps.ui.base.BaseActivity;
import com.calrevo.gdgps.utils.CalendarUtil;
import com.calrevo.gdgps.utils.ToastUtil;

import java.util.Date;

public class MessageDetailActivity extends BaseActivity<MessagePresenter> implements MessageView {
    @BindView(R.id.title_content)
    TextView title_content;

    @BindView(R.id.iconRemove)
    ImageView iconRemove;

    @BindView(R.id.msgDetail)
    TextView msgDetail;

    @BindView(R.id.desc)
    TextView desc;

    @BindView(R.id.imgStatus)
    ImageView imgStatus;

    @BindView(R.id.time)
    TextView time;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initView() {
        title_content.setText(getString(R.string.label_title_message_detail));
        iconRemove.setVisibility(View.VISIBLE);
        // The unread marker is always hidden on the detail screen, whatever the message's status.
        imgStatus.setVisibility(View.INVISIBLE);

    }

    @OnClick({R.id.btnBack, R.id.iconRemove})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                // The same result code is set on back and after a delete, so the caller receives
                // the same code either way.
                setResult(10001);
                finish();
                break;

            case R.id.iconRemove:
                // The null cancel listener means cancelling only dismisses the dialog and leaves
                // the message untouched.
                showAlertDialogOkCancel(getString(R.string.label_tip_delete_msg), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Message data = getData();
                                // Status 2 is the deleted state; deleteAndSave also writes it and
                                // then persists the update.
                                data.setStatus(2);
                                mPresenter.deleteAndSave(data);
                                setResult(10001);
                                finish();
                            }
                        }, null
                );
                break;

            default:
                break;
        }
    }

    @Override
    public void initData() {
        loadData(getData());
    }

    /**
     * Reads the Serializable stored under the "message" key. With no extras at all it returns an
     * empty Message, so the screen still loads and a delete would act on that empty object.
     */
    public Message getData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            return (Message) bundle.getSerializable("message");
        }
        return new Message();
    }

    @Override
    public void onError(String error) {
        closeLoadingDialog();
        ToastUtil.showShort(mActivity, error);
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

    private void loadData(Message msg) {
        time.setText(CalendarUtil.convertToYYYYMMDDHHMMSS(new Date(msg.getPublishTime())));
        desc.setText(msg.getTitle());
        msgDetail.setText(msg.getContent());
    }

    @Override
    public void onListLoadSuccess() {

    }
}
