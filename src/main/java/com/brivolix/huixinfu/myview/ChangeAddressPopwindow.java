/*
 * Bottom popup with three chained wheels for province, city and area, read from a JSON asset that
 * is loaded once into a static list. A change on the province wheel rebuilds the city wheel, and
 * that rebuilds the area wheel, so the three wheels stay consistent. The current* helpers resolve
 * each wheel's index back into the loaded beans. The confirm button reports the picks to the
 * listener, with empty names and 0 ids for missing levels, and then closes the popup.
 */
package com.brivolix.huixinfu.myview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivolix.huixinfu.mine.model.CityBean;
import com.brivolix.huixinfu.mine.model.ProvinceBean;
import com.brivolix.huixinfu.myview.kankan.wheel.widget.OnWheelChangedListener;
import com.brivolix.huixinfu.myview.kankan.wheel.widget.WheelView;
import com.brivolix.huixinfu.myview.kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import com.brivolix.huixinfu.utils.MResource;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / area picker: three wheels over the assets file province_city_area.json. 确定
 * hands the picked names and the province and city ids to the listener.
 */
public class ChangeAddressPopwindow extends PopupWindow {
    /**
     * Static cache shared by every instance. A failed load leaves it null, so the next call tries
     * the asset again.
     */
    private static List<ProvinceBean> provinces;

    private final Context context;
    private final WheelView wvProvince;
    private final WheelView wvCity;
    private final WheelView wvArea;
    private OnAddressCListener listener;

    public interface OnAddressCListener {
        void onClick(String province, String city, String area, int provinceId, int cityId);
    }

    public ChangeAddressPopwindow(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "edit_changeaddress_pop_layout"), null);
        wvProvince = (WheelView) view.findViewById(MResource.getIdByName(context, "id", "wv_address_province"));
        wvCity = (WheelView) view.findViewById(MResource.getIdByName(context, "id", "wv_address_city"));
        wvArea = (WheelView) view.findViewById(MResource.getIdByName(context, "id", "wv_address_area"));
        TextView sure = (TextView) view.findViewById(MResource.getIdByName(context, "id", "btn_myinfo_sure"));
        TextView cancel = (TextView) view.findViewById(MResource.getIdByName(context, "id", "btn_myinfo_cancel"));
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        // The province adapter must be set before showCities, because currentProvince reads the
        // province wheel's index.
        wvProvince.setViewAdapter(new AddressTextAdapter(context, names(loadProvinces())));
        showCities();
        // setViewAdapter on the city wheel resets it to index 0 without firing its listener, so
        // showCities calls showAreas itself rather than relying on the city listener.
        wvProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                showCities();
            }
        });
        wvCity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                showAreas();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    ProvinceBean province = currentProvince();
                    CityBean city = currentCity();
                    String area = currentArea();
                    // A missing level is reported as an empty name and, for province and city, as
                    // id 0.
                    listener.onClick(province == null ? "" : province.getName(), city == null ? "" : city.getName(),
                            area == null ? "" : area, province == null ? 0 : province.getId(), city == null ? 0 : city.getId());
                }
                // The popup closes whether or not a listener is set.
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setAddresskListener(OnAddressCListener listener) {
        this.listener = listener;
    }

    /** Turns the wheels to the given names; an unknown or empty name leaves the first item. */
    public void setAddress(String province, String city, String area) {
        // setCurrentItem fires the province listener only when the index changes, so showCities is
        // called again below for the case where it stays the same. For example, a saved first
        // province would otherwise keep a stale city list.
        wvProvince.setCurrentItem(indexOf(names(loadProvinces()), province));
        showCities();
        if (currentProvince() != null) {
            // showCities has just reset the city wheel to 0, so the saved city is applied after
            // it.
            wvCity.setCurrentItem(indexOf(names(currentProvince().getCities()), city));
        }
        showAreas();
        if (currentCity() != null && currentCity().getAreas() != null) {
            // The area is set last because showAreas above rebuilt the area wheel for the chosen
            // city.
            wvArea.setCurrentItem(indexOf(currentCity().getAreas(), area));
        }
    }

    private void showCities() {
        ProvinceBean province = currentProvince();
        wvCity.setViewAdapter(new AddressTextAdapter(context, province == null ? new ArrayList<String>() : names(province.getCities())));
        showAreas();
    }

    private void showAreas() {
        CityBean city = currentCity();
        List<String> areas = city == null || city.getAreas() == null ? new ArrayList<String>() : city.getAreas();
        wvArea.setViewAdapter(new AddressTextAdapter(context, areas));
    }

    private ProvinceBean currentProvince() {
        List<ProvinceBean> list = loadProvinces();
        // The wheel's index is clamped to its adapter size, and that adapter was built from this
        // same list, so the index is in range.
        return list.isEmpty() ? null : list.get(wvProvince.getCurrentItem());
    }

    private CityBean currentCity() {
        ProvinceBean province = currentProvince();
        if (province == null || province.getCities() == null || province.getCities().isEmpty()) {
            return null;
        }
        // This relies on the city wheel's adapter having been built from this province's cities by
        // showCities.
        return province.getCities().get(wvCity.getCurrentItem());
    }

    private String currentArea() {
        CityBean city = currentCity();
        if (city == null || city.getAreas() == null || city.getAreas().isEmpty()) {
            return null;
        }
        return city.getAreas().get(wvArea.getCurrentItem());
    }

    private List<ProvinceBean> loadProvinces() {
        if (provinces == null) {
            try (InputStream in = context.getAssets().open("province_city_area.json")) {
                provinces = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), new TypeToken<List<ProvinceBean>>() {
                }.getType());
            } catch (IOException e) {
                e.printStackTrace();
                // On a read failure a fresh empty list is returned, so currentProvince yields null
                // and every name comes out empty.
                return new ArrayList<>();
            }
        }
        return provinces;
    }

    /**
     * Items must be ProvinceBean or CityBean; any non-province item is cast to CityBean. A null
     * list gives an empty list.
     */
    private static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                names.add(item instanceof ProvinceBean ? ((ProvinceBean) item).getName() : ((CityBean) item).getName());
            }
        }
        return names;
    }

    /**
     * Compares the trimmed name for an exact match. For example, ["A","B"] with " B " gives 1. A
     * null, blank or unknown name gives 0, the first item.
     */
    private static int indexOf(List<String> names, String name) {
        if (name != null && !name.trim().isEmpty()) {
            for (int i = 0; i < names.size(); i++) {
                if (names.get(i).equals(name.trim())) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Each row inflates item_birth_year and writes the name into its country_name text view.
     */
    private static class AddressTextAdapter extends AbstractWheelTextAdapter {
        private final List<String> list;

        AddressTextAdapter(Context context, List<String> list) {
            super(context, MResource.getIdByName(context, "layout", "item_birth_year"), NO_RESOURCE);
            this.list = list;
            setItemTextResource(MResource.getIdByName(context, "id", "country_name"));
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index);
        }
    }
}
