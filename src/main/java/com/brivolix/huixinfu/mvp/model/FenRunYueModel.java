/*
 * Implements the contract's model interface with no members, so it issues no requests.
 */
package com.brivolix.huixinfu.mvp.model;

import com.brivolix.huixinfu.mvp.contract.FenRunYueContract;

public class FenRunYueModel implements FenRunYueContract.Model {
}
