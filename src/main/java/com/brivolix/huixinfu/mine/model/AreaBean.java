package com.brivolix.huixinfu.mine.model;

/**
 * An area (district) of a city, as IUserInfoView names it; the address data keeps areas by name.
 */
public class AreaBean {
}
