/*
 * Robolectric tests that drive the Settings screens after a demo login. They check what each
 * choice writes to shared preferences or to the session's per-user lists, and what the screens
 * show afterwards. openSettings is the usual entry point: it stores a language, logs in and clicks
 * the Home menu button whose label is the settings title. select and tap change a control and then
 * idle 100 ms, so the assertions that follow see the stored result. settingObj reads the stored
 * settings JSON back as a SettingInfo, and tests read stored values back through fresh screens.
 */
package com.calrevo.gdgps.fun.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Spinner;

import com.calrevo.gdgps.AppTestBase;
import com.calrevo.gdgps.R;
import com.calrevo.gdgps.api.AppEnvironment;
import com.calrevo.gdgps.db.manager.FleetDaoManager;
import com.calrevo.gdgps.fun.home.HomeActivity;
import com.calrevo.gdgps.model.AppSession;
import com.calrevo.gdgps.model.entity.Fleet;
import com.calrevo.gdgps.model.entity.SettingInfo;
import com.calrevo.gdgps.model.entity.ShowMapTip;
import com.calrevo.gdgps.model.entity.VehicleType;
import com.calrevo.gdgps.utils.LanguageUtil;
import com.calrevo.gdgps.utils.SPUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

public class SystemSettingTest extends AppTestBase {

    /** Logs in (in the given language, as the splash screen leaves it) and opens Settings from Home. */
    private static SystemSettingActivity openSettings(String lang) {
        // The language is saved before login so Home's menu is built in it; the label match below
        // uses home.getString, so it works in either language.
        LanguageUtil.saveLang(org.robolectric.RuntimeEnvironment.getApplication(), lang);
        HomeActivity home = login("demo", "demo123");
        ViewGroup menu = home.findViewById(R.id.home_menu);
        // Every button whose text equals the settings title is clicked, and there is no break; if
        // no label matches, nothing is clicked and no settings screen is started.
        for (int i = 0; i < menu.getChildCount(); i++) {
            Button entry = (Button) menu.getChildAt(i);
            if (entry.getText().toString().equals(home.getString(R.string.label_title_setting))) {
                entry.performClick();
            }
        }
        return next(home, SystemSettingActivity.class);
    }

    private static void select(Activity a, int spinner, int position) {
        ((Spinner) a.findViewById(spinner)).setSelection(position);
        // The 100 ms idle lets the spinner's selection handling run, so the stored values checked
        // after a select are already written.
        idle(100);
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(100);
    }

    private static SettingInfo settingObj(Activity a) {
        // With nothing stored the default is the empty string, and Gson.fromJson returns null for
        // it, so callers would get null rather than a SettingInfo.
        return new Gson().fromJson((String) SPUtil.get(a, "settingObj", ""), SettingInfo.class);
    }

    @Test
    public void languageChangeRelabelsTheApp() {
        SystemSettingActivity s = openSettings("en");
        assertEquals("Language", text(s, R.id.label_spinner_language));
        // In English the language spinner sits at position 1; position 0 is the "tc" entry, as the
        // select below shows.
        assertEquals(1, ((Spinner) s.findViewById(R.id.spinner_language)).getSelectedItemPosition());

        select(s, R.id.spinner_language, 0);
        assertEquals("tc", LanguageUtil.getLang(s));
        assertEquals("語言", text(s, R.id.label_spinner_language));
        assertEquals("系統設置", text(s, R.id.title_content));
        // The map-type spinner's entries are relabelled too, not only the titles and labels.
        assertEquals("普通地圖", ((Spinner) s.findViewById(R.id.spinner_map_type)).getSelectedItem());
        // a screen opened afterwards is in Chinese too
        assertEquals("車隊圖標設置", text(start(SystemSettingFleetIconActivity.class, new Intent()), R.id.title_content));

        select(s, R.id.spinner_language, 1);
        assertEquals("en", LanguageUtil.getLang(s));
        assertEquals("Map view", text(s, R.id.label_spinner_map_type));
    }

    @Test
    public void spinnerChoicesAreStoredAndShownAgain() {
        SystemSettingActivity s = openSettings("en");
        // After a fresh login the refresh spinner starts at position 1.
        assertEquals(1, ((Spinner) s.findViewById(R.id.spinner_refresh)).getSelectedItemPosition());
        select(s, R.id.spinner_map_type, 2);
        select(s, R.id.spinner_refresh, 3);
        select(s, R.id.spinner_infoWinfow_show, 1);
        select(s, R.id.spinner_use_vehicle_shape_icon, 1);
        // The map type is stored as spinner position plus one: position 2 is stored as 3, and
        // position 1 below is stored as 2.
        assertEquals(3, SPUtil.get(s, "app_map_type", 1));
        SettingInfo stored = settingObj(s);
        assertEquals(3, stored.getRefresh());
        // Info-window position 1 stores showMarkerInfo false and position 0 true; vehicle-shape
        // position 1 stores true.
        assertFalse(stored.isShowMarkerInfo());
        assertTrue(stored.isShowUseVehicleShape());

        select(s, R.id.spinner_map_type, 1);
        select(s, R.id.spinner_infoWinfow_show, 0);
        assertEquals(2, SPUtil.get(s, "app_map_type", 1));
        assertTrue(settingObj(s).isShowMarkerInfo());

        // opened from the live map: shows what is stored, and back answers the map
        SystemSettingActivity again = start(SystemSettingActivity.class, new Intent().putExtra("jumpType", "map"));
        // The new instance rebuilds its spinners from storage: stored map type 2 shows as position
        // 1, and refresh 3 as position 3.
        assertEquals(1, ((Spinner) again.findViewById(R.id.spinner_map_type)).getSelectedItemPosition());
        assertEquals(3, ((Spinner) again.findViewById(R.id.spinner_refresh)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) again.findViewById(R.id.spinner_use_vehicle_shape_icon)).getSelectedItemPosition());
        tap(again, R.id.btnBack);
        assertTrue(again.isFinishing());
        // Opened with jumpType "map", back finishes with result code 200 for the caller.
        assertEquals(200, shadowOf(again).getResultCode());
    }

    @Test
    public void infoLinesToggleInShowMapTip() {
        SystemSettingActivity s = openSettings("en");
        tap(s, R.id.btnToSettingInfoWindow);
        SystemSettingInfoWindowActivity w = next(s, SystemSettingInfoWindowActivity.class);
        RecyclerView rv = w.findViewById(R.id.settingInfoWindowRv);
        // There is one row per entry of the settingInfo_map_popup array.
        assertEquals(s.getResources().getStringArray(R.array.settingInfo_map_popup).length, rv.getAdapter().getItemCount());

        // A click on row 3 flips only tip 3 in user "1001"'s stored list and marks that row's
        // checkbox view selected; the second click below clears it again.
        rv.getChildAt(3).performClick();
        idle(100);
        List<ShowMapTip> tips = AppSession.getDBShowMapTip(w, "1001");
        assertTrue(tips.get(3).isCheck());
        assertFalse(tips.get(2).isCheck());
        assertTrue(((View) rv.getChildAt(3).findViewById(R.id.setting_checkbox)).isSelected());

        rv.getChildAt(3).performClick();
        idle(100);
        assertFalse(AppSession.getDBShowMapTip(w, "1001").get(3).isCheck());
    }

    @Test
    public void truckTypeAndFleetIconsAreStored() {
        SystemSettingActivity s = openSettings("en");
        tap(s, R.id.btnToSettingTruckIcon);
        SystemSettingTruckIconActivity t = next(s, SystemSettingTruckIconActivity.class);
        // The rows are waited for rather than read at once, since the list may be filled after the
        // screen opens.
        waitFor(() -> ((RecyclerView) t.findViewById(R.id.settingInfoWindowTruckIconRv)).getChildCount() > 0);
        RecyclerView rv = t.findViewById(R.id.settingInfoWindowTruckIconRv);
        // The demo account has three vehicle types.
        assertEquals(3, rv.getAdapter().getItemCount());
        // new types start with an icon of the list
        int first = AppSession.getDBVehicheType(t, "1001").get(0).getTruckColor();
        assertTrue(AppSession.truckIconList.contains(first));
        // The row click opens the icon dialog; pick(3) gives type 1 the icon truckIconList[3],
        // while type 0 keeps its starting icon.
        rv.getChildAt(1).performClick();
        idle(100);
        pick(3);
        VehicleType type = AppSession.getDBVehicheType(t, "1001").get(1);
        assertEquals((int) AppSession.truckIconList.get(3), type.getTruckColor());
        assertEquals(first, AppSession.getDBVehicheType(t, "1001").get(0).getTruckColor());

        tap(s, R.id.btnToSettingFleetIcon);
        SystemSettingFleetIconActivity f = next(s, SystemSettingFleetIconActivity.class);
        RecyclerView frv = f.findViewById(R.id.settingInfoWindowTruckIconRv);
        assertEquals(AppSession.fleetIconList.size(), frv.getAdapter().getItemCount());
        // Before any change, fleet i has icon fleetIconList[i]: fleet 4 has icon 4 here, and fleet
        // 1 has icon 1 below.
        assertEquals((int) AppSession.fleetIconList.get(4), AppSession.getDBFleet(f, "1001").get(4).getFleetColor());
        frv.getChildAt(0).performClick();
        idle(100);
        pick(7);
        List<Fleet> fleets = AppSession.getDBFleet(f, "1001");
        assertEquals((int) AppSession.fleetIconList.get(7), fleets.get(0).getFleetColor());
        assertEquals((int) AppSession.fleetIconList.get(1), fleets.get(1).getFleetColor());
    }

    @Test
    public void savingAChangedFleetKeepsItsRow() throws Exception {
        // This bypasses the screens: it changes the first fleet and writes it through
        // FleetDaoManager.update, then expects the first stored fleet to carry icon 7.
        HomeActivity home = login("demo", "demo123");
        Fleet fleet = AppSession.getDBFleet(home, "1001").get(0);
        fleet.setFleetColor(AppSession.fleetIconList.get(7));
        new FleetDaoManager(home).update(fleet);
        assertEquals((int) AppSession.fleetIconList.get(7), AppSession.getDBFleet(home, "1001").get(0).getFleetColor());
    }

    /** Taps an icon in the SelectIconDialog that is showing. */
    private static void pick(int position) {
        // The grid is taken from the most recently shown dialog; the idle that follows lets it lay
        // out its children before getChildAt.
        GridView gv = ShadowDialog.getLatestDialog().findViewById(R.id.gv);
        idle(100);
        // The position is passed as both the position and the id; afterwards the dialog must have
        // closed.
        gv.performItemClick(gv.getChildAt(position), position, position);
        idle(100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void termsAndPrivacyOpenInTheCurrentLanguage() throws Exception {
        SystemSettingActivity s = openSettings("en");
        tap(s, R.id.btnTerms);
        TermsAndPrivateActivity terms = next(s, TermsAndPrivateActivity.class);
        String url = shadowOf((WebView) terms.findViewById(R.id.wb)).getLastLoadedUrl();
        // The page name follows the current language: terms_en in English, then privacy_tc after
        // the spinner is set to position 0.
        assertEquals(AppEnvironment.getServerHost() + "/gdGpsWeb/pages/terms_en.html", url);
        assertEquals("Terms and conditions", text(terms, R.id.title_content));
        // get fetches the page over the network, so this check needs the server to be reachable.
        assertTrue(get(url).contains("By using this fleet-tracking service"));

        select(s, R.id.spinner_language, 0);
        tap(s, R.id.btnPrivate);
        TermsAndPrivateActivity privacy = next(s, TermsAndPrivateActivity.class);
        url = shadowOf((WebView) privacy.findViewById(R.id.wb)).getLastLoadedUrl();
        assertEquals(AppEnvironment.getServerHost() + "/gdGpsWeb/pages/privacy_tc.html", url);
        assertEquals("隱私權政策", text(privacy, R.id.title_content));
        assertTrue(get(url).contains("我們只收集"));

        // without a stored link (no login answer) the tap opens nothing
        SPUtil.remove(s, "termsConditionsUrl");
        tap(s, R.id.btnTerms);
        // Tapping the button with the stored link removed starts nothing.
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner sc = new Scanner(in, "UTF-8")) {
            // The "\A" delimiter matches only at the start of input, so next() returns the whole
            // stream as one token; an empty stream makes it throw NoSuchElementException.
            return sc.useDelimiter("\\A").next();
        }
    }
}
