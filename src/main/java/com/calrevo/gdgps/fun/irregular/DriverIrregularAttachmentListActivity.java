/*
 * Shows one irregular-driving event and its media attachments. landch puts the DriverIrregular
 * into the extras under "bean". initData reads it back, fills the header text views and plate
 * icon, and asks the shared list presenter for that event's attachments by media platform and
 * event id. The attachments arrive in onAttachListLoadSuccess, which builds a fresh attachment
 * adapter for the list. The event-list callback and the refresh hook do nothing here.
 */
package com.calrevo.gdgps.fun.irregular;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.entity.AttachmentMedia;
import com.calrevo.gdgps.model.entity.DriverIrregular;
import com.calrevo.gdgps.model.entity.VehicleGps;
import com.calrevo.gdgps.ui.base.BaseRecyclerViewActivity;
import com.calrevo.gdgps.ui.customview.WrapContentLinearLayoutManager;
import com.calrevo.gdgps.utils.ToastUtil;

import java.util.List;

public class DriverIrregularAttachmentListActivity extends BaseRecyclerViewActivity<DriverIrregularListPresenter> implements DriverIrregularListView {

    /**
     * This is replaced by a new adapter each time attachments arrive, and stays null until the
     * first load.
     */
    DriverIrregularAttachementListAdapter truckListAdapter;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.title_content)
    TextView title_content;

    @BindView(R.id.alarmType)
    TextView alarmType;
    @BindView(R.id.gpsTime)
    TextView gpsTime;
    @BindView(R.id.speedMax)
    TextView speedMax;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.licenNo)
    TextView licenNo;

    @BindView(R.id.licenNoIcon)
    ImageView licenNoIcon;

    @Override
    protected DriverIrregularListPresenter createPresenter() {
        return new DriverIrregularListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_illegan_attachment_list;
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initView() {
        rv.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        initRecyclerViewEmptyView(rv);
        // The title is the same string resource that the event list screen uses.
        title_content.setText(getString(R.string.label_irregular_title));
    }

    @OnClick({R.id.btnBack})
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            finish();
        }
    }

    @Override
    public void initData() {
        // getExtras() must not be null, so the screen has to be started with a bundle, as landch
        // does. A missing "bean" entry returns before any view is filled or any request is made.
        DriverIrregular irregular = (DriverIrregular) getIntent().getExtras().getSerializable("bean");
        if (irregular == null)
            return;
        alarmType.setText(irregular.getAlarmTypeDesc());
        gpsTime.setText(irregular.getEventTimeDesc());
        position.setText(irregular.getPosDesc());
        speedMax.setText(irregular.getGpsSpeed(mActivity));
        // The plate icon drawable is picked from the plate number; the same number then fills the
        // text beside it.
        licenNoIcon.setImageResource(VehicleGps.getPlanteNoDrawble(irregular.getPlateNo()));
        licenNo.setText(irregular.getPlateNo());
        // Both ids come from the event passed in. Results come back through
        // onAttachListLoadSuccess, and failures through onError.
        mPresenter.getAttahmentsByAlarm(irregular.getMediaPlatform(), irregular.getEventId());
    }

    @Override
    public void onError(String error) {
        closeLoadingDialog();
        // Unlike the player screen, a failure here also shows the message as a short toast.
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


    @Override
    public void onListLoadSuccess(List<DriverIrregular> irregularList) {

    }

    @Override
    public void onAttachListLoadSuccess(List<AttachmentMedia> mediaList) {
        loadData(mediaList);
    }

    @Override
    protected void onViewRefresh() {

    }

    public static void landch(Context context, DriverIrregular irregular) {
        Intent intent = new Intent(context, DriverIrregularAttachmentListActivity.class);
        Bundle bundle = new Bundle();
        // The key must match the "bean" lookup in initData, and DriverIrregular must be
        // Serializable to go into the bundle.
        bundle.putSerializable("bean", irregular);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void loadData(List<AttachmentMedia> mediaList) {
        // A new adapter is made over the incoming list on each load, instead of updating the old
        // adapter's data.
        truckListAdapter = new DriverIrregularAttachementListAdapter(mediaList);
        truckListAdapter.openLoadAnimation();
        rv.setAdapter(truckListAdapter);
        // This second call changes the animation setting chosen by the no-argument call before it.
        truckListAdapter.openLoadAnimation(3);
    }

}
