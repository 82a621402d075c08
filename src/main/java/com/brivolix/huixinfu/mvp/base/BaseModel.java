/*
 * Empty marker interface that the contract Model interfaces extend.
 */
package com.brivolix.huixinfu.mvp.base;

public interface BaseModel {

}
