/*
 * Loads messages from the server into a local database and changes their status there for the
 * message list and detail screens. getMessageList fetches the current user's notices, saveMessage
 * stores only ones not already stored, and setRead and the delete methods rewrite the status in
 * place: 1 after reading, 2 on delete. All results and errors reach the screen through MessageView
 * callbacks.
 */
package com.calrevo.gdgps.fun.home.message;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.db.manager.MessageDaoManager;
import com.calrevo.gdgps.model.entity.Message;
import com.calrevo.gdgps.model.entity.User;
import com.calrevo.gdgps.model.response.BaseResponse;
import com.calrevo.gdgps.model.response.MessageResp;
import com.calrevo.gdgps.ui.base.BasePresenter;
import com.calrevo.gdgps.utils.LoginUserUtil;
import com.calrevo.gdgps.utils.ToastUtil;
import com.socks.library.KLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class MessagePresenter extends BasePresenter<MessageView> {
    /**
     * Built from mView while fields are initialized, which Java does after super(view) returns, so
     * this depends on the base constructor having set mView.
     */
    MessageDaoManager messageDaoManager = new MessageDaoManager(mView.getContext());
    /**
     * Holds the last response delivered by onNext until onCompleted processes it.
     */
    BaseResponse<MessageResp> messageResp;
    /**
     * Paging values are kept only for callers through the accessors below.
     */
    private int firstCnt = 0;
    private int pageSize = 50;
    boolean isRefresh = true;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getFirstCnt() {
        return firstCnt;
    }

    public void setFirstCnt(int firstCnt) {
        this.firstCnt = firstCnt;
    }

    public MessagePresenter(MessageView view) {
        super(view);
    }

    public List<Message> getDataMsgList() {
        User loginUser = LoginUserUtil.getLoginUser(mView.getContext());
        try {
            // Reads from the local database only; on an SQLException the error is printed and an
            // empty list is returned instead.
            return messageDaoManager.queryByUserId(loginUser.getUserId());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public void getMessageList() {
        try {
            User loginUser = LoginUserUtil.getLoginUser(mView.getContext());
            addSubscription(mApiService.getMessageList(loginUser), new Subscriber<BaseResponse<MessageResp>>() {
                @Override
                public void onCompleted() {
                    mView.closeLoading();
                    try {
                        // onCompleted without a prior onNext leaves this null, which is reported
                        // as a network error.
                        if (messageResp == null) {
                            mView.onError(mView.getContext().getString(R.string.network_error));
                            return;
                        }
                        String flag = messageResp.getRespFlag();
                        //RESP_SUCCESS 表示成功
                        if ("RESP_SUCCESS".equals(flag)) {
                            List<Message> sysNoticeList = messageResp.getRespMsg().getSysNoticeList();

                            saveMessage(sysNoticeList);
                            mView.onListLoadSuccess();
                        } else if ("SESSION_KEY_NOT_EXIST".equals(flag)) {
                            showLoginTimeOutDialog(mView.getContext());
                        } else if ("SESSION_KEY_EXPIRED".equals(flag)) { //SESSION_KEY_EXPIRED 表示SESSION_KEY过期，需要重新登录
                            showLoginTimeOutDialog(mView.getContext());
                        } else if ("RESP_FAIL".equals(flag)) { //RESP_FAIL 表示请求的数据有问题，这里需要提示用户
                            // Any flag other than these four is ignored without a message to the
                            // user.
                            mView.onError(mView.getContext().getString(R.string.sys_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mView.closeLoading();
                    e.printStackTrace();
                    KLog.e(e.getLocalizedMessage());
                    // The loading dialog is closed before the error is shown on both the failure
                    // and the completion path.
                    mView.onError(mView.getContext().getString(R.string.network_error));
                }

                @Override
                public void onNext(BaseResponse<MessageResp> result) {
                    messageResp = result;
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void saveMessage(List<Message> sysNoticeList) {
        User loginUser = LoginUserUtil.getLoginUser(mView.getContext());
        String userId = loginUser.getUserId();
        try {
            // A null list throws inside the try and is swallowed by the catch, so nothing is
            // saved. An exception partway through stops the rest of the loop.
            for (Message msg : sysNoticeList) {
                // The notice id comes first and the user id second. For example, if three notices
                // arrive and one is already stored for this user, only two rows are created.
                List<Message> list = messageDaoManager.queryByUserIdAndInfoId(msg.getNoticeId(), userId);
                if (list != null && list.size() > 0) {
                    // Existing rows are skipped rather than overwritten, so a locally set read or
                    // deleted status is kept across refreshes.
                    continue;
                }
                // The user id is set before create so the row is found by later per-user queries.
                msg.setUserId(userId);
                messageDaoManager.create(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRead(Message msg) {
        if (msg != null) {
            try {
                msg.setStatus(1);
                this.messageDaoManager.update(msg);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only messages whose delete flag is set are marked with status 2 and passed on; the rest of
     * the list is left unchanged.
     */
    public void deleteDBSelected(List<Message> list) {
        List<Message> delMsgList = new ArrayList<>();
        // Selection is taken from the flags on the list shown on screen (the adapter's list).
        for (Message msg : list) {
            if (msg.isDelSelected()) {
                msg.setStatus(2);
                delMsgList.add(msg);
            }
        }
        deleteMore(delMsgList);
    }

    public void deleteMore(List<Message> msgList) {
        for (Message msg : msgList) {
            deleteAndSave(msg);
        }
    }

    /**
     * Messages are updated to status 2 rather than removed from the table, and a toast is shown
     * for each one, so deleting five messages shows five toasts.
     */
    public void deleteAndSave(Message msg) {
        try {
            msg.setStatus(2);
            ToastUtil.showShort(mView.getContext(), "删除成功");
            messageDaoManager.update(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
