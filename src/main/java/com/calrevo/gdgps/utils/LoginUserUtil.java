/*
 * Stores the logged-in user as JSON through SPUtil and seeds per-user lookup tables in the local
 * database. The seeding methods take the user id from the stored user, so saveUser has to run
 * before them. Each seeding method inserts a row only when its DAO finds none for that user and
 * key, so repeated calls add no duplicates. Event types are kept as a JSON string in preferences
 * rather than in the database.
 */
package com.calrevo.gdgps.utils;

import android.content.Context;

import com.calrevo.gdgps.R;
import com.calrevo.gdgps.db.manager.FleetDaoManager;
import com.calrevo.gdgps.db.manager.ShowMapTipDaoManager;
import com.calrevo.gdgps.db.manager.VehicheTypeDaoManager;
import com.calrevo.gdgps.model.AppSession;
import com.calrevo.gdgps.model.entity.EventType;
import com.calrevo.gdgps.model.entity.Fleet;
import com.calrevo.gdgps.model.entity.ShowMapTip;
import com.calrevo.gdgps.model.entity.User;
import com.calrevo.gdgps.model.entity.VehicleType;
import com.google.gson.Gson;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class LoginUserUtil {
	// 登录用户信息
	private static final String USER_OBJ = "userInfo";


	/**
	 * 保存登录用户信息
	 * 
	 * @param context
	 * @param user
	 */
	public static void saveUser(Context context, User user) {
		Gson gson = new Gson();
		String userInfo = gson.toJson(user);
		SPUtil.put(context, USER_OBJ, userInfo);
	}

	/**
	 * 获取登录用户信息
	 * 
	 * @param context
	 * @return
	 */
	public static User getLoginUser(Context context) {
		// A missing or cleared entry yields a new empty User rather than null, so callers can read
		// its fields directly.
		String userInfo = (String) SPUtil.get(context, USER_OBJ, "");
		if (StringUtils.isEmpty(userInfo)) {
			return new User();
		} else {
			Gson gson = new Gson();
			return gson.fromJson(userInfo, User.class);
		}
	}

	/**
	 * 清除登录用户信息
	 *
	 * @param context
	 */
	public static void clearLoginUser(Context context) {
		// Writes an empty string instead of removing the key; getLoginUser treats that the same as
		// nothing saved.
		SPUtil.put(context, USER_OBJ, "");
	}

	public static void saveSettingInfowWindow(Context context){
		String loginUserId=getLoginUser(context).getUserId();
		// Each entry must contain a comma. The part before it becomes the Chinese name; the part
		// after it becomes both the English name and the lookup key. An entry without a comma
		// throws outside the SQLException handler.
		String[] popupInfoArray=context.getResources().getStringArray( R.array.settingInfo_map_popup);
		ShowMapTipDaoManager daoManager=new ShowMapTipDaoManager(context);
		for(String popupInfo:popupInfoArray){
			ShowMapTip showmapTip=new ShowMapTip();
			// The id is the string hash of the entry, so the same entry gives the same id on every
			// run.
			showmapTip.setId(popupInfo.hashCode());
			showmapTip.setUserId(loginUserId);
			showmapTip.setParamName(popupInfo.split(",")[1]);
			showmapTip.setNameEn(popupInfo.split(",")[1]);
			showmapTip.setNameTc(popupInfo.split(",")[0]);
			try {
				List<ShowMapTip> dbShowInfo=daoManager.queryForName(showmapTip.getParamName(),loginUserId);
				if(dbShowInfo==null||dbShowInfo.size()<=0){
					daoManager.create(showmapTip);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

	}

	public static void saveVehicleType(Context context, List<VehicleType> vehicleTypeList){
		String loginUserId=getLoginUser(context).getUserId();
		VehicheTypeDaoManager daoManager=new VehicheTypeDaoManager(context);
		for(VehicleType vehicleType:vehicleTypeList) {
            try {
                List<VehicleType> dbVehicleType = daoManager.queryByUserIdAndId(vehicleType.getTypeId(),loginUserId);
                if (dbVehicleType == null || dbVehicleType.size() <= 0) {
                	// The caller's VehicleType objects are modified before being inserted.
                	vehicleType.setUserId(loginUserId);
                	// A colour of 0 counts as unset. The icon index is typeId minus one, floored
                	// at 0 and wrapped by the list size. With 5 icons, typeId 1 and typeId 0 both
                	// give index 0, and typeId 7 gives 1.
                	if (vehicleType.getTruckColor() == 0) vehicleType.setTruckColor(AppSession.truckIconList.get(Math.max(0, vehicleType.getTypeId() - 1) % AppSession.truckIconList.size()));
                    daoManager.create(vehicleType);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

	}

	public static void saveFleetType(Context context){
		List<Integer> fleetIconList=AppSession.fleetIconList;
		String loginUserId=getLoginUser(context).getUserId();
		List<Fleet> fleetList=new ArrayList<>();
		// One fleet per icon in AppSession.fleetIconList, with ids "1" to n, names numbered the
		// same way and each coloured by its icon.
		for(int i=0;i<fleetIconList.size();i++){
			Fleet fleet=new Fleet();
			fleet.setFleetId((i+1)+"");
			fleet.setFleetName("车队"+(i+1));
			fleet.setFleetColor(fleetIconList.get(i));
			fleet.setUserId(loginUserId);
			fleetList.add(fleet);
		}
		FleetDaoManager daoManager=new FleetDaoManager(context);
		for(Fleet fleet:fleetList) {
            try {
				// Existence is checked by user and fleet id, so fleets already stored keep their
				// names and colours.
				List<Fleet> dbFleet = daoManager.queryByUserIdAndId(loginUserId,fleet.getFleetId());
				if (dbFleet == null || dbFleet.size() <= 0) {
					fleet.setUserId(loginUserId);
                    daoManager.create(fleet);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

	}

	public static void saveEventType(Context context, List<EventType> eventTypeList) {
		try {
			// A null list leaves the stored value unchanged.
			if(eventTypeList!=null)
				SPUtil.put(context, "settingEventTypeObj", new Gson().toJson(eventTypeList));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
