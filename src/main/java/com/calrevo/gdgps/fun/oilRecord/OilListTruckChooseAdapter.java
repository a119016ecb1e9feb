package com.calrevo.gdgps.fun.oilRecord;

import com.calrevo.gdgps.fun.overSpeed.OverSpeedTruckChooseAdapter;

/**
 * The truck list of the oil chooser: the same rows and selection as the overspeed chooser's.
 */
public class OilListTruckChooseAdapter extends OverSpeedTruckChooseAdapter {
}
