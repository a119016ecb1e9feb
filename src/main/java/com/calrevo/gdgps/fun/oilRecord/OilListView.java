package com.calrevo.gdgps.fun.oilRecord;

import com.calrevo.gdgps.ui.base.IBaseView;

/**
 * View contract of the oil record list; the loaded page is read back through
 * OilListPresenter.getShowData.
 */
public interface OilListView extends IBaseView {
    void onListLoadSuccess();
}
