package com.calrevo.gdgps.listener;

import java.util.List;

/**
 * 定义一个监听接口，用于响应运行时权限的处理结果
 */
public interface PermissionListener {

    //当用户接受了运行时权限申请
    void onGranted();

    //当用户拒绝了运行时权限申请
    void onDenied(List<String> deniedPermissions);
}
