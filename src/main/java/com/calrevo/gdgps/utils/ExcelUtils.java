/*
 * The two methods must be called in order. initExcel creates the file with one sheet named sheet1
 * and the column names in row 0. writeObjListToExcel then reopens that file, makes a writable copy
 * of it, and appends the records after the rows already used. Both methods catch every exception;
 * only the second one reports the outcome, by a toast.
 */
package com.calrevo.gdgps.utils;

import android.content.Context;

import com.calrevo.gdgps.R;

import java.io.File;
import java.util.ArrayList;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Writes reports as .xls files: initExcel makes the file with its title row, writeObjListToExcel
 * adds a row per record below it.
 */
public class ExcelUtils {

    public static void initExcel(String fileName, String[] colName) {
        try {
            WritableWorkbook workbook = Workbook.createWorkbook(new File(fileName));
            WritableSheet sheet = workbook.createSheet("sheet1", 0);
            for (int col = 0; col < colName.length; col++) {
                sheet.addCell(new Label(col, 0, colName[col]));
            }
            workbook.write();
            workbook.close();
        } catch (Exception e) {
            // A failure here is only printed, so the caller is not told; a later
            // writeObjListToExcel on a missing or unreadable file then lands in its own catch and
            // shows the fail toast.
            e.printStackTrace();
        }
    }

    public static void writeObjListToExcel(ArrayList<ArrayList<String>> objList, String fileName, Context c) {
        try {
            File file = new File(fileName);
            Workbook old = Workbook.getWorkbook(file);
            // A workbook opened by getWorkbook cannot be written; createWorkbook(file, old) gives
            // a writable copy whose write goes back to the same file.
            WritableWorkbook workbook = Workbook.createWorkbook(file, old);
            WritableSheet sheet = workbook.getSheet(0);
            // getRows counts the rows already used, so after initExcel first is 1 and record j
            // goes to row 1 + j.
            int first = sheet.getRows();
            for (int j = 0; j < objList.size(); j++) {
                ArrayList<String> row = objList.get(j);
                for (int i = 0; i < row.size(); i++) {
                    // Label(column, row, text) writes every cell as text, numbers included.
                    sheet.addCell(new Label(i, first + j, row.get(i)));
                }
            }
            workbook.write();
            workbook.close();
            old.close();
            // The success toast shows only if every step above succeeded; the file name is passed
            // as the string's format argument.
            ToastUtil.showShort(c, c.getString(R.string.export_excel_success, fileName));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort(c, c.getString(R.string.export_excel_fail));
        }
    }
}
