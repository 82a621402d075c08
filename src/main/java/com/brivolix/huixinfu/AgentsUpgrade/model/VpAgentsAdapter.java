/*
 * Builds one ViewPager page per GradeBean, each with a background image, an apply button, an
 * agreement indicator and a tappable rules row. Tapping the rules row opens a Rule_Dialog, whose
 * result is stored per page position in CanResisterList and shown on the indicator. The apply
 * button reads that stored flag when tapped: if it is set, the page's level goes to the
 * OnUpgradeClick given through setOnUpgradeClick; otherwise a toast says the agreement was not
 * accepted. Each page view also serves as its own page key.
 */
package com.brivolix.huixinfu.AgentsUpgrade.model;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivolix.huixinfu.Other.Rule_Dialog;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.mine.model.GradeBean;
import com.brivolix.huixinfu.utils.MResource;

import java.util.List;

/*
 * 未勾选同意协议时点击申请，弹框提示：“您没有同意协议！”。
 * */

public class VpAgentsAdapter extends PagerAdapter {

    private List<GradeBean> list;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Incremented only inside the log call in instantiateItem, to count how often pages are built.
     */
    int count = 0;
    /**
     * Agreement flags indexed by page position, with three slots that all start false. changestate
     * writes them, and both the apply click and the rebuilding of a page read them.
     */
    boolean[] CanResisterList = {false, false, false};
    private TextView content2;
    private ImageView mq;
    private OnUpgradeClick onUpgradeClick;

    public VpAgentsAdapter(Context context, List<GradeBean> mg) {
        this.context = context;
        this.list = mg;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the inflated view itself as the key, so identity comparison is
        // enough.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {//position表示的就是滑动的时候确定当前是第几个item
        Log.e("zbh", "instantiateItem被调用" + (++count) + "次,,,position" + position);
        // Layout, view IDs, drawables, colours and strings are all looked up by type and name
        // through MResource rather than through R fields.
        View convertView = inflater.inflate(MResource.getIdByName(context, "layout", "upgrade_agent_item_view"), container, false);

        ImageView background = (ImageView) convertView.findViewById(MResource.getIdByName(context, "id", "background"));
        Button submit = (Button) convertView.findViewById(MResource.getIdByName(context, "id", "submit"));

        final GradeBean bean = list.get(position);
        // getType() is passed straight to setImageResource, so it must hold a drawable resource
        // ID.
        background.setImageResource(list.get(position).getType());//通过position控制当前条目的图片

        int levelvalue = bean.getLevelvalue();


        submit.setText(bean.getBName());
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read when the button is tapped, not when the page is built, so
                // agreeing in the dialog afterwards still unlocks applying.
                if (CanResisterList[position]) {
                    //申请
                    onUpgradeClick.onClick(bean.getLevel());
                } else {
                    ToastUtils.showToast(context, "您没有同意协议！");
                }
            }
        });

        /*已达到该等级时按钮置灰不可申请*/
        if (bean.getLevel() <= levelvalue) {
            // For example, a bean with level 2 and levelvalue 3 gets a grey, disabled button,
            // while level 4 gets a blue, enabled one. Both branches replace the getBName label set
            // above.
            submit.setEnabled(false);
            submit.setText("申请代理");
            submit.setBackgroundResource(MResource.getIdByName(context, "drawable", "huise"));
        } else {
            submit.setEnabled(true);
            submit.setText("申请代理");
            submit.setBackgroundResource(MResource.getIdByName(context, "drawable", "rectangle_blue"));
        }

        final ImageView is_remember = (ImageView) convertView.findViewById(MResource.getIdByName(context, "id", "is_remember"));
        final TextView remember_key = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "remember_key"));
        // ViewPager destroys off-screen pages and builds them again, so the indicator is restored
        // from the stored flag instead of starting unchecked.
        if (CanResisterList[position]) {
            is_remember.setImageDrawable(context.getResources().getDrawable(MResource.getIdByName(context, "drawable", "icon_yes")));
            remember_key.setTextColor(context.getResources().getColor(MResource.getIdByName(context, "color", "my_blue_btn")));
        } else {
            is_remember.setImageDrawable(context.getResources().getDrawable(MResource.getIdByName(context, "drawable", "icon_no")));
            remember_key.setTextColor(context.getResources().getColor(MResource.getIdByName(context, "color", "my_gray")));
        }
        RelativeLayout layout_rule = (RelativeLayout) convertView.findViewById(MResource.getIdByName(context, "id", "layout_rule"));
        layout_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("zbh", "点击时Position" + position);
                // The dialog's callback repaints this page's indicator directly and stores the
                // choice through changestate, so later rebuilds and apply taps see the same state.
                new Rule_Dialog(context, MResource.getIdByName(context, "styles", "Dialog"), new Rule_Dialog.MyListener() {
                    @Override
                    public void refreshActivity(boolean bee) {
                        Log.e("zbh", "点击返回时Position" + position);
                        if (bee) {
                            is_remember.setImageDrawable(context.getResources().getDrawable(MResource.getIdByName(context, "drawable", "icon_yes")));
                            remember_key.setTextColor(context.getResources().getColor(MResource.getIdByName(context, "color", "my_blue_btn")));
                        } else {
                            is_remember.setImageDrawable(context.getResources().getDrawable(MResource.getIdByName(context, "drawable", "icon_no")));
                            remember_key.setTextColor(context.getResources().getColor(MResource.getIdByName(context, "color", "my_gray")));

                        }
                        changestate(position, bee);
                    }
                }, context.getResources().getString(MResource.getIdByName(context, "string", "agentrules")), 1).show();

            }
        });
        // PagerAdapter requires the page to be attached here, and the same view is returned as the
        // key checked in isViewFromObject.
        container.addView(convertView);
        return convertView;
    }

    private void changestate(int position, boolean b) {
        CanResisterList[position] = b;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned for this position.
        container.removeView((View) object);//删除页卡
    }

    public void setOnUpgradeClick(OnUpgradeClick onUpgradeClick) {
        this.onUpgradeClick = onUpgradeClick;
    }

    /**
     * Receives the level of the page whose apply button was tapped after the agreement was
     * accepted.
     */
    public interface OnUpgradeClick {
        void onClick(int level);
    }
}
