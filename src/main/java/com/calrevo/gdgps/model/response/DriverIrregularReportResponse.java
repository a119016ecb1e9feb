/*
 * Response holding a list of DriverIrregular records in the AdasRecordList field, stored and
 * returned by reference through plain accessors.
 */
package com.calrevo.gdgps.model.response;

import com.calrevo.gdgps.model.entity.DriverIrregular;

import java.util.List;

public class DriverIrregularReportResponse {
    List<DriverIrregular> AdasRecordList;

    public List<DriverIrregular> getAdasRecordList() {
        return AdasRecordList;
    }

    public void setAdasRecordList(List<DriverIrregular> adasRecordList) {
        AdasRecordList = adasRecordList;
    }
}
