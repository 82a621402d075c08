package com.brivolix.huixinfu.trans;

import com.brivolix.huixinfu.activity.ApplyCardActivity;

/**
 * 信用卡申请: the card-application screen of ApplyCardActivity (banks, progress query, tips).
 */
public class XykApplyActivity extends ApplyCardActivity {
}
