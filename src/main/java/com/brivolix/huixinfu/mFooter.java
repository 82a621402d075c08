package com.brivolix.huixinfu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivolix.huixinfu.utils.MResource;

/**
 * The bottom tab bar of MainActivity: home, services, share, wallet and mine in the full UI; home
 * and mine when App.IFSHOW is false. A tap switches MainActivity's tab.
 */
public class mFooter extends Fragment implements View.OnClickListener {
    private static final String[] TAB_IDS = {"tab_home", "tab_service", "tab_share", "tab_wallet", "tab_mine"};
    private static final int[] REDUCED_TABS = {0, 4};

    private TextView[] tabs;
    private TextView mSumInfo;
    private int current;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(MResource.getIdByName(getContext(), "layout", "fragment_footer"), container, false);
        tabs = new TextView[TAB_IDS.length];
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabs[i] = (TextView) view.findViewById(MResource.getIdByName(getContext(), "id", TAB_IDS[i]));
            tabs[i].setOnClickListener(this);
            tabs[i].setVisibility(App.IFSHOW ? View.VISIBLE : View.GONE);
        }
        if (!App.IFSHOW) {
            for (int tab : REDUCED_TABS) {
                tabs[tab].setVisibility(View.VISIBLE);
            }
        }
        mSumInfo = (TextView) view.findViewById(MResource.getIdByName(getContext(), "id", "footer_sum_info"));
        changeStyle(getActivity().getIntent().getIntExtra("type", 0));
        return view;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (v == tabs[i]) {
                int type = App.IFSHOW ? i : (i == 0 ? 0 : 1);
                ((MainActivity) getActivity()).replaceFragment(type);
                changeStyle(type);
            }
        }
    }

    /** Marks the tab of MainActivity's type as selected. */
    public void changeStyle(int type) {
        current = App.IFSHOW ? type : REDUCED_TABS[type == 0 ? 0 : 1];
        resetImage();
    }

    /** Draws every tab unselected, then the current one selected. */
    public void resetImage() {
        int normal = getResources().getColor(MResource.getColorByName(getContext(), "tab_normal"));
        int selected = getResources().getColor(MResource.getColorByName(getContext(), "tab_selected"));
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == current ? selected : normal);
        }
    }

    /** The sign info of 1070, shown above the tabs. */
    public void setSumInfo(String info) {
        mSumInfo.setText(info);
        mSumInfo.setVisibility(View.VISIBLE);
    }
}
