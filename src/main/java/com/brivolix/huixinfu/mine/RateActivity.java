package com.brivolix.huixinfu.mine;

import com.brivolix.huixinfu.activity.MyRataActivity;

/**
 * The rate table of the logged-in merchant (交易费率), the same screen as MyRataActivity; the
 * "merchantNo" extra names that merchant.
 */
public class RateActivity extends MyRataActivity {
}
