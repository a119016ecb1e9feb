/*
 * Callback contract the list screen implements so the presenter can hand over loaded records and
 * attachment media.
 */
package com.calrevo.gdgps.fun.irregular;

import com.calrevo.gdgps.model.entity.AttachmentMedia;
import com.calrevo.gdgps.model.entity.DriverIrregular;
import com.calrevo.gdgps.ui.base.IBaseView;

import java.util.List;

public interface DriverIrregularListView extends IBaseView {
    public void onListLoadSuccess(List<DriverIrregular> records);
    public  void onAttachListLoadSuccess(List<AttachmentMedia> data);
}
