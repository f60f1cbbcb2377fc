/*
 * Holds a list of city rows, each with its area rows, in two singletons: a lazily built mode-0
 * instance whose items start null, and a mode-2 instance whose items start as an empty list.
 * setCityList tags each city type 1 and each of its areas type 2, then puts a type-0 header row
 * first. addOverseaFooter appends a type-3 footer row. clear2 either drops the mode-0 singleton or
 * empties the list in place.
 */
package app.data;

import com.torlanix.data.model.newo2o.CityAreaDataAreaList;
import com.torlanix.data.model.newo2o.CityAreaListDataList;

import java.util.ArrayList;

import app.bootstrap.AppContext;
import app.bootstrap.StringRes2;

public class CityAreaRepo {
    /**
     * Mode-0 singleton, created in getInstance with double-checked locking; volatile so other
     * threads see a fully built object. clear2 sets it back to null.
     */
    public static volatile CityAreaRepo vip;
    /**
     * Mode-2 singleton, created lazily by getOverseaInstance without synchronization.
     */
    public static CityAreaRepo oversea;

    public final int mode;

    // data
    public Object items;

    public CityAreaRepo(int type){
        mode = type;
        // Modes other than 0 and 2 leave items null.
        switch (type) {
            case 0:
                items = null;
                break;
            case 2:
                items = new ArrayList<CityAreaListDataList>();
                break;
        }
    }
    public static CityAreaRepo getInstance() {
        if (vip == null) {
            synchronized (CityAreaRepo.class) {
                if (vip == null) {
                    vip = new CityAreaRepo(0);
                }
            }
        }
        return vip;
    }
    public static CityAreaRepo getOverseaInstance() {
        if (oversea == null) {
            oversea = new CityAreaRepo(2);
        }
        return oversea;
    }
    /**
     * Rebuilds items from scratch on each call, adding the caller's objects and changing their
     * type in place. Example: two cities with three areas in total give three rows (header, city,
     * city); the areas are only retagged, not added as rows.
     */
    public void setCityList(ArrayList<CityAreaListDataList> cityList) {
        items = new ArrayList<CityAreaListDataList>();
        for(CityAreaListDataList cityAreaListDataList : cityList) {
            // 縣市的資料type給1
            cityAreaListDataList.setType(1);
            if (cityAreaListDataList.getCityAreaDataAreaLists() != null) {
                for (CityAreaDataAreaList cityAreaDataAreaList : cityAreaListDataList.getCityAreaDataAreaLists()) {
                    // 區域的資料type給2
                    cityAreaDataAreaList.setType(2);
                }
            }
            ((ArrayList<CityAreaListDataList>)items).add(cityAreaListDataList);
        }
        {
            // The header row has id 0 and type 0 and is inserted at index 0 after the loop, so it
            // always comes before the cities.
            CityAreaListDataList cityAreaListDataList = new CityAreaListDataList();
            cityAreaListDataList.setId(0);
            cityAreaListDataList.setTitle(AppContext.context.getResources().getString(StringRes2.o2o_newlocation_header_left));
            cityAreaListDataList.setType(0);
            ((ArrayList<CityAreaListDataList>)items).add(0, cityAreaListDataList);
        }
    }
    public void addOverseaFooter() {
        CityAreaListDataList footer = new CityAreaListDataList();
        footer.setId(0);
        footer.setTitle(AppContext.context.getResources().getString(StringRes2.o2o_newlocation_footer_oversea));
        footer.setType(3);
        ((ArrayList<CityAreaListDataList>)items).add(((ArrayList<CityAreaListDataList>)items).size(), footer);
    }
    /**
     * Mode 0 drops both the data and the static instance, so the next getInstance builds a fresh
     * one. Other modes keep the instance and empty its list in place.
     */
    public void clear2(){
        switch (mode) {
            case 0:
                items = null;
                vip = null;//最後清除自己
                break;
            default:
                ((ArrayList<CityAreaListDataList>)items).clear();
        }
    }
}
