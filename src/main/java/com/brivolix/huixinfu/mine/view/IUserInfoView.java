/*
 * Callbacks a screen implements to receive place data, one level per method, as a ProvinceBean,
 * CityBean or AreaBean.
 */
package com.brivolix.huixinfu.mine.view;

import com.brivolix.huixinfu.mine.model.AreaBean;
import com.brivolix.huixinfu.mine.model.CityBean;
import com.brivolix.huixinfu.mine.model.ProvinceBean;

public interface IUserInfoView {
    void IProvincePlaceView(ProvinceBean provinceBean);
    void ICityPlaceView(CityBean cityBean);
    void IAreaPlaceView(AreaBean areaBean);
}
