/*
 * Robolectric tests of agent management, each starting with an agent login and the hub opened from
 * the home screen. Results are read through the AgentsSupport helpers (text, rows, count, tapRow,
 * pick, fragment) and checked against one another. Activated plus not-activated counts give each
 * total, the two POS tabs add up to the hub's 41, and filtered lists hold only matching rows.
 * Detail tests change a setting through a picker and wait for the shown value to follow.
 */
package com.brivolix.huixinfu.activity;

import static com.brivolix.huixinfu.activity.AgentsSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;

import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.bean.MerchantOutBean;
import com.brivolix.huixinfu.bean.MyAgentOutBean;
import com.brivolix.huixinfu.bean.TradeQueryOutBean;
import com.brivolix.huixinfu.fragment.PosBusinessFragment;
import com.brivolix.huixinfu.testsupport.AppTest;

import org.junit.Test;

/** Agent management: the hub, POS business, sub-agents, trades, and the detail screen's settings. */
public class AgentsHubTest extends AppTest {

    /** Logs in as the agent and opens the agent hub from the home tab. */
    static JiXiangManagerActivity openHub() {
        MainActivity main = loginAsAgent();
        click(root(main), R.id.huixin_manage_layout);
        return follow(main, JiXiangManagerActivity.class);
    }

    @Test
    public void hubShowsMyPosSummary() {
        View hub = root(openHub());
        // The summary fills in asynchronously; the prefixed label shows the values have arrived.
        waitFor(() -> text(hub, R.id.today_activate_pos_conut).startsWith("今日激活："));
        assertEquals("41", text(hub, R.id.pos_count));
        // Trade volume must show two decimals and the yuan suffix, as in 交易量：1234.50元.
        assertTrue(text(hub, R.id.today_postrans_moeny).matches("交易量：\\d+\\.\\d{2}元"));
    }

    @Test
    public void posBusinessSplitsBigPosAndMpos() {
        PosBusinessActivity screen = follow(clickHub(R.id.pos_business_layout), PosBusinessActivity.class);
        View big = fragment(screen, PosBusinessFragment.class, 0);
        // Each tab loads on its own; the mpos fragment is fetched only after its tab is clicked.
        waitFor(() -> !text(big, R.id.tv_jjzs).isEmpty());
        click(root(screen), R.id.mpos_layout);
        View mpos = fragment(screen, PosBusinessFragment.class, 1);
        waitFor(() -> !text(mpos, R.id.tv_jjzs).isEmpty());
        for (View tab : new View[]{big, mpos}) {
            // Within a tab, total machines equal activated plus not activated.
            assertEquals(Integer.parseInt(text(tab, R.id.tv_jjzs)),
                    Integer.parseInt(text(tab, R.id.tv_zjh)) + Integer.parseInt(text(tab, R.id.tv_wjh)));
        }
        // Big POS and mpos totals together equal the hub's count of 41.
        assertEquals(41, Integer.parseInt(text(big, R.id.tv_jjzs)) + Integer.parseInt(text(mpos, R.id.tv_jjzs)));
    }

    /**
     * The hub that clickHub opened last.
     */
    private static JiXiangManagerActivity hub;

    /**
     * Opens a fresh hub and clicks one of its entries, returning the hub so follow can catch the
     * screen it started.
     */
    private static JiXiangManagerActivity clickHub(int id) {
        hub = openHub();
        click(root(hub), id);
        return hub;
    }

    @Test
    public void subAgentsFilteredByNameAndOneAgentsLevelIsSet() {
        PosAgentActivity agents = follow(clickHub(R.id.pos_agent_layout), PosAgentActivity.class);
        View list = root(agents);
        waitRows(list, R.id.listview);
        type(list, R.id.et_agentname, "周婷");
        click(list, R.id.btn_query);
        // The name filter must narrow the list to one row.
        waitFor(() -> count(list, R.id.listview) == 1);
        assertEquals("周婷", ((MyAgentOutBean) rows(list, R.id.listview).getItem(0)).getName());
        tapRow(list, R.id.listview, 0);
        View detail = root(follow(agents, PosAgentDetailActivity.class));
        assertEquals("周婷", text(detail, R.id.name_top));
        // The agent starts at V1; picking option index 1 must raise the shown level to V2.
        assertEquals("V1", text(detail, R.id.agent_level_bottom));
        click(detail, R.id.btn_setting);
        pick(1);
        waitFor(() -> text(detail, R.id.agent_level_bottom).equals("V2"));
    }

    @Test
    public void settingsOfAMerchantGiveVipMonths() {
        MerchantManagerActivity merchants = follow(clickHub(R.id.posmerchant_manager_layout), MerchantManagerActivity.class);
        View list = root(merchants);
        waitRows(list, R.id.listview);
        type(list, R.id.et_name, "沈浩");
        click(list, R.id.btn_query);
        waitFor(() -> count(list, R.id.listview) == 1);
        String expire = ((MerchantOutBean) rows(list, R.id.listview).getItem(0)).getExpireTime();
        tapRow(list, R.id.listview, 0);
        View detail = root(follow(merchants, PosAgentDetailActivity.class));
        click(detail, R.id.btn_setting);
        pick(1);
        // Option 1 adds two months to the expiry. Only the first ten characters, the yyyy-MM-dd
        // date, are parsed, and plusMonths(2) clamps to the last day of a shorter month.
        String later = java.time.LocalDate.parse(expire.substring(0, 10)).plusMonths(2).toString();
        waitFor(() -> text(detail, R.id.time_top).equals("到期时间：" + later));
    }

    @Test
    public void tradesOfOneMerchantTodayAndOneTradesDetail() {
        TradeQueryActivity trades = follow(clickHub(R.id.trade_query_layout), TradeQueryActivity.class);
        View q = root(trades);
        waitRows(q, R.id.listview);
        type(q, R.id.merchant_name, "韩梅");
        click(q, R.id.btn_query);
        // The merchant filter leaves three trades, and the shown total is their sum, 4540.44.
        waitFor(() -> count(q, R.id.listview) == 3);
        assertEquals("4540.44", text(q, R.id.total_money));
        ListAdapter rows = rows(q, R.id.listview);
        for (int i = 0; i < rows.getCount(); i++) {
            assertEquals("韩梅的小店", ((TradeQueryOutBean) rows.getItem(i)).getMerName());
        }
        tapRow(q, R.id.listview, 0);
        View detail = root(follow(trades, TradeDetalsActivity.class));
        assertEquals("韩梅的小店", text(detail, R.id.merchant_name));
        // The first row's detail shows the same shop and its order number.
        assertEquals("P00000010", text(detail, R.id.order_no));
    }
}
