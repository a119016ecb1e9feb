/*
 * Holds the records shown by the fleet record list screen and writes them to an Excel file.
 * getDataList pulls the list from the launching Activity's "OPR_LIST" extra. exportExcel checks
 * that external storage is mounted, makes the gdgps folder, starts a file with the header row from
 * a string array resource, and writes one row per record. The view's context must be an Activity,
 * because it is cast to one.
 */
package com.calrevo.gdgps.fun.truckTracking.map.fleetlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.model.AppSession;
import com.calrevo.gdgps.model.entity.VehicleGps;
import com.calrevo.gdgps.ui.base.BasePresenter;
import com.calrevo.gdgps.utils.CalendarUtil;
import com.calrevo.gdgps.utils.ExcelUtils;
import com.calrevo.gdgps.utils.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FleetTrackingRecordListPresenter extends BasePresenter<FleetTrackingRecordListView>
{
    /**
     * Starts as an empty list, not null, so the screen can call size() even when no list was
     * passed in.
     */
    private List<VehicleGps> showData = new ArrayList<VehicleGps>();


    public FleetTrackingRecordListPresenter(FleetTrackingRecordListView view) {
        super(view);
    }

    public List<VehicleGps> getShowData()
    {
        return showData;
    }

    public void setShowData(List<VehicleGps> showData)
    {
        this.showData = showData;
    }

    public void getDataList(){
        // This cast requires the view's getContext to return an Activity; the list activity
        // returns mActivity.
        Activity activity=(Activity)mView.getContext();
        Intent intent=activity.getIntent();
        // The extra is read as a Serializable and cast without a check. If it is absent, the
        // current list is kept.
        List<VehicleGps> oprlist= (List<VehicleGps>) intent.getSerializableExtra("OPR_LIST");
        if(oprlist != null)
        {
            showData = oprlist;
        }
    }

    /**
     * Returns the written file's path, or null when no external storage is mounted.
     */
    public String exportExcel() {
        // Returning null here is the signal the activity turns into the "export failed" toast.
        if (getSDPath() == null) return null;
        String[] title = mView.getContext().getResources().getStringArray(R.array.fleet_tracking_record_report_title);

        // A 17-digit stamp down to milliseconds gives each export its own file name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");

        String typeSD = "gdgps";

        // 创建Excel文件路径
        File file = new File(getSDPath() + "/" + typeSD);
        makeDir(file);

        // File name is the localized title, then the stamp, then ".xls".
        String fileName = mView.getContext().getString(R.string.excel_fleet_tracking_title) + sdf.format(new Date()) + ".xls";
        ExcelUtils.initExcel(file.toString() + "/" + fileName, title);

        // 创建导出对象
        String filePathTemp = getSDPath() + "/gdgps" + "/" + fileName;
        ArrayList<ArrayList<String>> listString = getRecordData();
        ExcelUtils.writeObjListToExcel(listString, filePathTemp, mView.getContext());
        return filePathTemp;
    }


    /**
     * 获取数据
     *
     * @return list
     */
    private ArrayList<ArrayList<String>> getRecordData() {
        // Columns are plate, speed, status, GPS time, position. This order has to match the header
        // array fleet_tracking_record_report_title.
        ArrayList<ArrayList<String>> listString = new ArrayList<>();
        ArrayList<String> arrayListTemp ;
        for (int i = 0; i < showData.size(); i++) {
            VehicleGps model = showData.get(i);
            arrayListTemp = new ArrayList<>();
            arrayListTemp.add(model.getPlateNo());
            arrayListTemp.add(model.getGpsSpeed() == null ? "--" : model.getGpsSpeed());
            arrayListTemp.add(AppSession.getTruckStatusDescByTypeId(model.getStatus()));

            // Same time rule as the list row: epoch milliseconds as text, or "--" when null or
            // empty.
            if (StringUtils.isNotEmpty(model.getGpsTime())) {
                arrayListTemp.add(CalendarUtil.convertToYYYYMMDDHHMMSS(new Date(Long.parseLong(model.getGpsTime()))));
            } else {
                arrayListTemp.add("--");
            }
            arrayListTemp.add(model.getPosDesc() == null ? "--" : model.getPosDesc());

            listString.add(arrayListTemp);
        }
        return listString;
    }

    /**
     * 获取SD卡路径
     *
     * @return 返回路径
     */
    private String getSDPath() {
        File sdDir = null;

        // Only a mounted state counts; any other state makes this return null.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        if (sdCardExist) {
            //获取根目录
            sdDir = Environment.getExternalStorageDirectory();
        }

        return sdDir == null ? null : sdDir.toString();
    }

    /**
     * 创建文件夹
     */
    public void makeDir(File dir) {
        // Creates missing ancestors first by recursing up the tree, then this directory. mkdir's
        // result is ignored, so a folder that already exists is not a problem.
        if (!dir.getParentFile().exists()) {
            makeDir(dir.getParentFile());
        }
        dir.mkdir();
    }

    public void skipToCurrentTrack(String onelineTruckJson) {
    }
}
