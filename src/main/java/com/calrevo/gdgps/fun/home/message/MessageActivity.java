/*
 * Lists stored messages in a RecyclerView with pull-to-refresh, opens a tapped message's detail
 * and marks it read, and offers a delete mode for choosing and removing messages. The presenter
 * owns the list: initData shows its current copy and requests a fresh one, and onListLoadSuccess
 * shows the result. The static currentView decides what a tap does. Each Message's del-selected
 * flag holds the selection; item taps, the select-all checkbox and the cancel path set or clear
 * it, and the presenter reads it when deleting.
 */
package com.calrevo.gdgps.fun.home.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.entity.Message;
import com.calrevo.gdgps.ui.base.BaseRecyclerViewActivity;
import com.calrevo.gdgps.ui.customview.WrapContentLinearLayoutManager;
import com.calrevo.gdgps.utils.ToastUtil;

import java.util.List;

/**
 * 消息列表
 */
public class MessageActivity extends BaseRecyclerViewActivity<MessagePresenter> implements MessageView, SwipeRefreshLayout.OnRefreshListener {

    public static final int CURRENTVIEW_LIST = 0;
    public static final int CURRENTVIEW_DELETE = 1;

    /**
     * Static, so the mode is shared by all instances; initView sets it back to the list mode.
     */
    public static int currentView = CURRENTVIEW_LIST;
    MessageAdapter adapter;
    @BindView(R.id.title_content)
    TextView title_content;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.iconRemove)
    ImageView iconRemove;
    @BindView(R.id.nomal_bar)
    RelativeLayout nomal_bar;
    @BindView(R.id.delete_bar)
    RelativeLayout delete_bar;
    @BindView(R.id.checkbox_select_all)
    CheckBox checkbox_select_all;
    @BindView(R.id.tv_select_num)
    TextView tv_select_num;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_message;
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickLitsener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's list; the selection count below walks it too.
                Message msg = adapter.getAdapterList().get(position);
                if (currentView == CURRENTVIEW_LIST) {
                    //查看消息详情
                    Intent intent = new Intent(mActivity, MessageDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("message", msg);
                    intent.putExtras(bundle);
                    // The request code is not checked; onActivityResult reloads for any result.
                    startActivityForResult(intent, 10001);
                    //设置消息为已查看状态
                    msg.setStatus(1);
                    mPresenter.setRead(msg);
                } else {
                    if (msg.isDelSelected()) {
                        msg.setDelSelected(false);
                    } else {
                        msg.setDelSelected(true);
                    }

                    // Counts every selected message after the toggle. For example, 3 of 5 selected
                    // shows "3", and all 5 shows the R.string.all text formatted with 5. With an
                    // empty list, 0 is not below 0, so the all text is used with 0.
                    int i = 0;
                    for (Message message : adapter.getAdapterList()) {
                        if (message.isDelSelected()) {
                            i++;
                        }
                    }

                    if (i < adapter.getAdapterList().size()) {
                        tv_select_num.setText("" + i);
                    } else {
                        tv_select_num.setText(String.format(getString(R.string.all), adapter.getAdapterList().size()));
                    }

                    // Any selection switches the select-all checkbox to the btn_select background
                    // and none switches it to btn_selectall; the checked state itself is left
                    // unchanged.
                    if (i > 0) {
                        checkbox_select_all.setBackgroundResource(R.drawable.btn_select);
                    } else {
                        checkbox_select_all.setBackgroundResource(R.drawable.btn_selectall);
                    }

                }
                // Redrawing every row makes the new read status or selection flag visible.
                adapter.notifyDataSetChanged();
            }
        });
        checkbox_select_all.setOnCheckedChangeListener(onCheckChangeLister);

    }

    @Override
    public void initView() {
        title_content.setText(getString(R.string.label_title_message));
        currentView = CURRENTVIEW_LIST;
        iconRemove.setVisibility(View.VISIBLE);
        // initListener dereferences adapter, so it must be created here before listeners are
        // registered.
        adapter = new MessageAdapter();
        rv.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false));
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        initAdapter();
        initRecyclerViewEmptyView(rv);
    }

    @OnClick({R.id.btnBack, R.id.btn_cancel, R.id.btn_submit, R.id.iconRemove})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.iconRemove:
                // The mode is changed before each helper runs, so taps handled afterwards already
                // see the new mode.
                currentView = CURRENTVIEW_DELETE;
                clickDelete();
                break;
            case R.id.btn_submit:
                currentView = CURRENTVIEW_LIST;
                clickConfirmDelete();
                break;
            case R.id.btn_cancel:
                currentView = CURRENTVIEW_LIST;
                clickCancleDelete();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Shows whatever list the presenter already holds, then requests a fresh one;
        // onListLoadSuccess loads it when it arrives.
        loadData(mPresenter.getDataMsgList());
        showLoading();
        mPresenter.getMessageList();
    }

    @Override
    public void onError(String s) {
        // Closes the loading dialog that initData opened before showing the message.
        closeLoadingDialog();
        ToastUtil.showShort(mActivity, s);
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

    /**
     * 消息列表加载成功后刷新当前列表
     */
    @Override
    public void onListLoadSuccess() {
        loadData(mPresenter.getDataMsgList());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the detail screen, whatever the codes, reloads the list and reopens the
        // loading dialog.
        initData();
    }

    private void initAdapter() {
        rv.setAdapter(adapter);
    }

    @Override
    protected void onViewRefresh() {
        // Passes 0 to setFirstCnt and true to setRefresh before reloading, so the next
        // getMessageList runs from that state.
        mPresenter.setFirstCnt(0);
        mPresenter.setRefresh(true);
        mPresenter.getMessageList();
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped and the list requested after a one-second delay; the result
        // arrives through onListLoadSuccess.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
                mPresenter.getMessageList();
            }
        }, 1000);
    }

    //----私有方法
    private void loadData(List<Message> messages) {
        // Setting the adapter again rebinds the RecyclerView to it, and the swipe layout is
        // re-enabled after every load.
        adapter.appendList(messages, mActivity);
        rv.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setEnabled(true);
    }


    CompoundButton.OnCheckedChangeListener onCheckChangeLister = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checking selects every message and shows the all-count text; unchecking clears every
            // flag and shows "0". This also runs whenever clickCancleDelete changes the box to
            // unchecked.
            if (isChecked) {
                for (Message message : adapter.getAdapterList()) {
                    message.setDelSelected(true);
                }
                checkbox_select_all.setBackgroundResource(R.drawable.btn_select);
                tv_select_num.setText(String.format(getString(R.string.all), adapter.getAdapterList().size()));
            } else {
                for (Message message : adapter.getAdapterList()) {
                    message.setDelSelected(false);
                }
                checkbox_select_all.setBackgroundResource(R.drawable.btn_selectall);
                tv_select_num.setText("0");
            }
            adapter.notifyDataSetChanged();
        }
    };


    /**
     * Switches to the delete bar and resets the counter and background. Leaving delete mode has
     * cleared every selection flag.
     */
    public void clickDelete() {
        nomal_bar.setVisibility(View.GONE);
        delete_bar.setVisibility(View.VISIBLE);
        checkbox_select_all.setBackgroundResource(R.drawable.btn_selectall);
        tv_select_num.setText("0");
        adapter.showDeleteOption(true);
        adapter.notifyDataSetChanged();

    }

    public void clickCancleDelete() {
        // Unchecking first may fire the select-all listener; the loop then clears the flags even
        // when the box was already unchecked.
        checkbox_select_all.setChecked(false);
        for (Message message : adapter.getAdapterList()) {
            message.setDelSelected(false);
        }
        nomal_bar.setVisibility(View.VISIBLE);
        delete_bar.setVisibility(View.GONE);
        adapter.showDeleteOption(false);
        adapter.notifyDataSetChanged();
    }


    public void clickConfirmDelete() {
        // The presenter deletes using the selection flags, so this must run before
        // clickCancleDelete clears them. The adapter is then refilled from the presenter's list
        // and the normal bar is restored.
        mPresenter.deleteDBSelected(adapter.getAdapterList());
        adapter.appendList(mPresenter.getDataMsgList(), mActivity);
        rv.setAdapter(adapter);
        clickCancleDelete();
    }
}
