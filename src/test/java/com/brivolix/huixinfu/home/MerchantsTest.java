/*
 * Drives the merchant screens end to end under Robolectric. Each test logs in through the AppTest
 * helpers, reaches a screen by clicking views on the main activity or its Mine tab, and takes over
 * each newly started activity with follow. Asynchronous loads are awaited with waitFor before
 * anything is asserted. The static helpers read the data rows behind a pull-to-refresh list, read
 * private fields by reflection, and open Mine entries by their visible label. Assertions check
 * list rows, intent extras, toast texts and on-screen values.
 */
package com.brivolix.huixinfu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivolix.huixinfu.BaseFragment;
import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.BusinessAnalysisActivity;
import com.brivolix.huixinfu.activity.BusinessAnalysisDetailsActivity;
import com.brivolix.huixinfu.activity.BusinessCustomActivity;
import com.brivolix.huixinfu.activity.BusinessLicenseActivity;
import com.brivolix.huixinfu.activity.BusinessManagerActivity;
import com.brivolix.huixinfu.activity.BusinessManagerDetailActivity;
import com.brivolix.huixinfu.activity.BusinessPlaceActivity;
import com.brivolix.huixinfu.activity.EarlierHomeActivity;
import com.brivolix.huixinfu.activity.JiXiangManagerActivity;
import com.brivolix.huixinfu.activity.MerchantManagerActivity;
import com.brivolix.huixinfu.activity.MerchantXieYiActivity;
import com.brivolix.huixinfu.activity.NoticeActivity;
import com.brivolix.huixinfu.activity.PosAgentDetailActivity;
import com.brivolix.huixinfu.bean.BusinessAnalysisOutBean;
import com.brivolix.huixinfu.home.view.EarningRecordActivity;
import com.brivolix.huixinfu.home.model.MemberInfoBean;
import com.brivolix.huixinfu.home.view.MerchantDetailFragment;
import com.brivolix.huixinfu.myview.kankan.wheel.widget.WheelView;
import com.brivolix.huixinfu.share.BusinessManagementActivity;
import com.brivolix.huixinfu.testsupport.AppTest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** The merchants area: analysis, browsing, management, settle-in form and result, certification, enterprise info and my merchants. */
public class MerchantsTest extends AppTest {

    /**
     * PullToRefreshListView wraps its adapter in a HeaderViewListAdapter when header views are
     * present, so the wrapped adapter is returned. Row positions then count data rows only, with
     * no header slots.
     */
    static ListAdapter items(View root) {
        ListAdapter a = ((PullToRefreshListView) root.findViewById(R.id.listview)).getRefreshableView().getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /**
     * Returns 0 while the screen has not set an adapter yet, so waitFor conditions can poll this
     * before the list's first load.
     */
    static int count(View root) {
        ListAdapter a = items(root);
        return a == null ? 0 : a.getCount();
    }

    /**
     * Walks from the runtime class up through each superclass because getDeclaredField only sees
     * fields declared on that exact class. Fails the test with an AssertionError if no class in
     * the chain declares the name.
     */
    static Object field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /**
     * The decor view is the root that click and type search for view ids, so dialogs and popups in
     * their own windows are not reached through it.
     */
    static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Opens the "Mine" tab entry with the given label and returns the screen it starts. */
    static <T extends Activity> T mineEntry(MainActivity main, String label, Class<T> screen) {
        // The entries container is built after the tab is shown, so its existence is awaited
        // before its children are read.
        click(decor(main), R.id.tab_mine);
        waitFor(() -> main.findViewById(R.id.mine_entries) != null);
        LinearLayout entries = main.findViewById(R.id.mine_entries);
        // Every child is cast to TextView and compared by its text, so a non-text child here would
        // throw ClassCastException. All children with the label are clicked.
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (label.equals(((TextView) entries.getChildAt(i)).getText().toString())) {
                entries.getChildAt(i).performClick();
            }
        }
        // Returns the activity the click started, cast to the expected screen class.
        return follow(main, screen);
    }

    @Test
    public void analysisListsAllMerchantsAndFiltersByName() {
        MainActivity main = loginAsAgent();
        click(decor(main), R.id.business_analysis_layout);
        // The analysis menu is an activity of its own; its all-merchants entry opens the detail
        // list.
        BusinessAnalysisActivity menu = follow(main, BusinessAnalysisActivity.class);
        click(decor(menu), R.id.all_business_layout);
        BusinessAnalysisDetailsActivity list = follow(menu, BusinessAnalysisDetailsActivity.class);
        // More than one row is awaited so that the later drop to exactly one row proves the name
        // filter took effect.
        waitFor(() -> count(decor(list)) > 1);

        // The filter fields are shown only after the select layout is clicked.
        click(decor(list), R.id.select_layout);
        type(decor(list), R.id.merchant_name, "刘洋");
        click(decor(list), R.id.btn_query);
        waitFor(() -> count(decor(list)) == 1);
        // Index 0 is the first data row because items has already removed any header wrapper.
        assertEquals("刘洋", ((BusinessAnalysisOutBean) items(decor(list)).getItem(0)).getName());
    }

    @Test
    public void merchantsUnderMeOpenOneMerchantsDetail() {
        MainActivity main = loginAsAgent();
        click(decor(main), R.id.huixin_manage_layout);
        JiXiangManagerActivity hub = follow(main, JiXiangManagerActivity.class);
        click(decor(hub), R.id.posmerchant_manager_layout);
        MerchantManagerActivity list = follow(hub, MerchantManagerActivity.class);
        waitFor(() -> count(decor(list)) > 0);
        // performItemClick goes to the inner ListView; the pull-to-refresh wrapper itself is not
        // an AdapterView.
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.listview)).getRefreshableView();
        // Position 1 skips the list's header slot at position 0, so this opens the first merchant.
        lv.performItemClick(null, 1, 1);
        PosAgentDetailActivity detail = follow(list, PosAgentDetailActivity.class);
        // The detail screen is shared by several callers, and type 2 is the value this list
        // passes.
        assertEquals(2, detail.getIntent().getIntExtra("type", 0));
    }

    @Test
    public void merchantSummaryAndDirectMerchantsByState() {
        MainActivity main = loginAsAgent();
        BusinessManagerActivity summary = mineEntry(main, "商户管理", BusinessManagerActivity.class);
        // The count arrives asynchronously, so waiting for non-empty text keeps parseInt from
        // failing on an empty string.
        waitFor(() -> !((TextView) summary.findViewById(R.id.merchantcount)).getText().toString().isEmpty());
        // The data behind the agent account is expected to give at least 23 merchants.
        assertTrue(Integer.parseInt(((TextView) summary.findViewById(R.id.merchantcount)).getText().toString()) >= 23);
        click(decor(summary), R.id.directmerchant_layout);
        BusinessManagerDetailActivity direct = follow(summary, BusinessManagerDetailActivity.class);
        waitFor(() -> count(decor(direct)) > 0);
        // The direct-merchants entry opens the shared detail screen with type 1.
        assertEquals(1, direct.getIntent().getIntExtra("type", 0));
    }

    @Test
    public void memberLevelsOpenMembersProfitsAndEarnings() {
        MainActivity main = loginAsAgent();
        // BaseFragment.bean is the static member data the levels screen reads in setup, so it must
        // be loaded before the activity is built.
        waitFor(() -> BaseFragment.bean != null);
        // Built directly rather than through a click, with setup running create, start and resume.
        BusinessManagementActivity levels = Robolectric.buildActivity(BusinessManagementActivity.class).setup().get();
        ListView lv = levels.findViewById(R.id.listview);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 1);
        // The second adapter row is read before the click so its values can predict what the
        // opened screen shows.
        MemberInfoBean.DataBean.RecomMemberLevelBean row = (MemberInfoBean.DataBean.RecomMemberLevelBean) lv.getAdapter().getItem(1);
        lv.performItemClick(null, 1, 1);
        MemberDetailsActivity members = follow(levels, MemberDetailsActivity.class);
        assertEquals(row.getLevelValue(), members.getIntent().getIntExtra("Level", -1));
        // The header total is the sum of the row's first and second counts. For example, counts
        // "3" and "4" make the expected text 共7户.
        int sum = Integer.parseInt(row.getFirstCount()) + Integer.parseInt(row.getSecondCount());
        waitFor(() -> ("共" + sum + "户").equals(((TextView) members.findViewById(R.id.merchant_count)).getText().toString()));

        // Left and right titles stay on the levels screen, so each following screen is started
        // from levels and not from the members screen.
        click(decor(levels), R.id.left_title);
        ProfitDetailsActivity profit = follow(levels, ProfitDetailsActivity.class);
        waitFor(() -> ((TextView) profit.findViewById(R.id.list_header)).getText().length() > 0);
        click(decor(levels), R.id.right_title);
        EarningRecordActivity earnings = follow(levels, EarningRecordActivity.class);
        ListView records = earnings.findViewById(R.id.listview);
        // The earnings screen's list has no header wrapper here, so a positive count on the plain
        // adapter is enough.
        waitFor(() -> records.getAdapter().getCount() > 0);
    }

    @Test
    public void applyAsMerchantWithSmsCodeBankRegionAndBranch() {
        // This account is one that may file a settle-in application.
        MainActivity main = loginAs("13800000006", "123456");
        QiaoMeiManagerRootActivity root = mineEntry(main, "商户入驻申请", QiaoMeiManagerRootActivity.class);
        click(decor(root), R.id.submit);
        MerchantApplyFormActivity form = follow(root, MerchantApplyFormActivity.class);
        View v = decor(form);
        // Submitting the empty form shows that the merchant name is checked first.
        click(v, R.id.submit);
        assertEquals("商户名称不能为空", ShadowToast.getTextOfLatestToast());

        type(v, R.id.write_sh_name, "杨帆便利店");
        type(v, R.id.write_jydz_name, "文三路200号");
        type(v, R.id.write_sk_name, "杨帆");
        type(v, R.id.write_sk_site, "91330106MA27XY1234");
        type(v, R.id.write_sk_id, "330106199001010018");
        type(v, R.id.write_sk_phone, "13800000006");
        type(v, R.id.write_bank_number, "6222021200000007919");
        // The bank type picker is a PopupWindow stored in the form's private pw field, read by
        // reflection.
        click(v, R.id.layout_bank_type);
        waitFor(() -> ((PopupWindow) field(form, "pw")) != null);
        // Confirming without moving the wheel accepts the picker's default bank.
        click(((PopupWindow) field(form, "pw")).getContentView(), R.id.btn_myinfo_sure);
        click(v, R.id.layout_bank_site);
        // The region picker is not stored on the form, so the popup is taken from the
        // latestPopupWindow field of the shadow application, which records the most recently shown
        // popup.
        View picker = ((PopupWindow) field(shadowOf(form.getApplication()), "latestPopupWindow")).getContentView();
        WheelView provinces = picker.findViewById(R.id.wv_address_province);
        // The province wheel moves to index 10 before confirming. The assertion pins the region
        // text the form builds from that selection.
        provinces.setCurrentItem(10);
        click(picker, R.id.btn_myinfo_sure);
        assertEquals("浙江省杭州市上城区", ((TextView) form.findViewById(R.id.write_ssq)).getText().toString());
        click(v, R.id.layout_bank_type2);
        // The branch field opens ZhActivity for a result, and that activity loads branches for the
        // chosen bank and region.
        Activity branches = follow(form, com.brivolix.huixinfu.activity.ZhActivity.class);
        waitFor(() -> count(decor(branches)) > 0);
        ((PullToRefreshListView) branches.findViewById(R.id.listview)).getRefreshableView().performItemClick(null, 1, 1);
        // Robolectric does not carry results between activities, so the branch list's result
        // intent is handed to the form by hand with request code 1.
        shadowOf(form).receiveResult(branches.getIntent(), 1, shadowOf(branches).getResultIntent());
        type(v, R.id.write_section2_phone, "13712340001");
        type(v, R.id.write_password, "abc123");
        type(v, R.id.write_password_two, "abc123");
        // Sending a code makes the stub server record it for that phone. The wait polls until one
        // exists, and the real code is then typed.
        click(v, R.id.send);
        waitFor(() -> stubserver.StubServer.lastSmsCode("13712340001") != null);
        type(v, R.id.write_yzm, stubserver.StubServer.lastSmsCode("13712340001"));
        click(v, R.id.submit);
        // The success toast follows a network round trip, so waitForToast is used instead of
        // reading the latest toast at once.
        waitForToast("提交成功，请等待审核");
    }

    @Test
    public void applicationFormChecksIdCardCardNumberPasswordsAndTheSmsCode() {
        MainActivity main = loginAs("13800000008", "123456");
        QiaoMeiManagerRootActivity root = mineEntry(main, "商户入驻申请", QiaoMeiManagerRootActivity.class);
        click(decor(root), R.id.submit);
        MerchantApplyFormActivity form = follow(root, MerchantApplyFormActivity.class);
        View v = decor(form);
        // Field names are resolved to resource ids at runtime through getIdentifier, so these
        // fields are filled the same way without listing each R.id constant.
        String[][] fields = {{"write_sh_name", "黄敏小店"}, {"write_jydz_name", "文三路8号"}, {"write_sk_name", "黄敏"},
                {"write_sk_site", "91330106MA27XY0008"}, {"write_sk_phone", "13800000008"}};
        for (String[] f : fields) {
            type(v, form.getResources().getIdentifier(f[0], "id", form.getPackageName()), f[1]);
        }
        // This ID number differs from the accepted one only in its final character, so the
        // rejection rests on the check digit.
        type(v, R.id.write_sk_id, "330106199001010017");
        click(v, R.id.submit);
        assertEquals("收款人身份证号不正确", ShadowToast.getTextOfLatestToast());
        type(v, R.id.write_sk_id, "330106199001010018");
        // The card number also differs from the valid one only in its last digit, so only the card
        // check fails here.
        type(v, R.id.write_bank_number, "6222021200000007918");
        click(v, R.id.submit);
        assertEquals("银行卡号不正确", ShadowToast.getTextOfLatestToast());

        // The bank, region and branch fields are set directly, skipping their pickers, because
        // this test checks only later validations.
        type(v, R.id.write_bank_number, "6222021200000007919");
        ((TextView) form.findViewById(R.id.write_bank_type)).setText("中国工商银行");
        ((TextView) form.findViewById(R.id.write_ssq)).setText("浙江省杭州市");
        ((TextView) form.findViewById(R.id.write_psw_two)).setText("中国工商银行杭州西湖支行");
        type(v, R.id.write_section2_phone, "13712340002");
        // A password of letters only is refused, while abc123 of letters and digits passes this
        // check.
        type(v, R.id.write_password, "abcdef");
        type(v, R.id.write_password_two, "abcdef");
        click(v, R.id.submit);
        assertEquals("登录密码不正确", ShadowToast.getTextOfLatestToast());
        type(v, R.id.write_password, "abc123");
        // With a valid password, a mismatched confirmation gives its own message.
        type(v, R.id.write_password_two, "abc124");
        click(v, R.id.submit);
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        type(v, R.id.write_password_two, "abc123");
        // No code was ever sent for this phone, so the server rejects the submission. The toast is
        // awaited because the check is remote.
        type(v, R.id.write_yzm, "000000");
        click(v, R.id.submit);
        waitForToast("验证码错误或已过期");
    }

    @Test
    public void certificationUploadsSixPhotosThenThePaths() throws Exception {
        MainActivity main = loginAs("13800000003", "123456");
        // The camera permission is granted up front so that taking a photo starts the capture
        // activity instead of a permission request.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        BusinessCertificationActivity cert = mineEntry(main, "商户资质认证", BusinessCertificationActivity.class);
        // With no photo taken, the first required image is reported missing.
        click(decor(cert), R.id.submit);
        assertEquals("请上传营业执照照片", ShadowToast.getTextOfLatestToast());

        // Six image slots, one per required photo, each filled through the same popup and capture
        // path.
        int[] views = {R.id.img_yyzz, R.id.img_jycjz, R.id.img_sfzz, R.id.img_sfzf, R.id.img_scsfz, R.id.img_yhkz};
        for (int id : views) {
            click(decor(cert), id);
            // Each slot opens the same pw popup, whose submit button starts the camera for a
            // result.
            click(((PopupWindow) field(cert, "pw")).getContentView(), R.id.submit);
            ShadowActivity.IntentForResult capture = shadowOf(cert).getNextStartedActivityForResult();
            // The request code names the target file field, as in file plus the code, so the test
            // writes to the exact path the activity will read.
            File file = (File) field(cert, "file" + capture.requestCode);
            assertEquals("the photo stays in the app's own folder", cert.getExternalFilesDir(null), file.getParentFile());
            // The activity only names the file, so its folder may not exist yet.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A small 40 by 30 JPEG stands in for the captured photo.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // No data intent is passed, so the activity must take the photo from the file it
            // named.
            shadowOf(cert).receiveResult(capture.intent, Activity.RESULT_OK, null);
            // The slot's content description becomes is once its photo is accepted.
            assertEquals("is", cert.findViewById(id).getContentDescription());
        }
        // All six slots are filled, so the upload now goes through.
        click(decor(cert), R.id.submit);
        waitForToast("上传成功");
        // After the upload the certification screen starts the main activity again.
        follow(cert, MainActivity.class);
    }

    @Test
    public void enterpriseMerchantInfoPages() {
        MainActivity main = loginAsAgent();
        BusinessCustomActivity info = mineEntry(main, "企业商户信息", BusinessCustomActivity.class);
        // Each layout opens its own page from the same info screen, so all three follows start
        // from info.
        click(decor(info), R.id.one_layout);
        follow(info, BusinessLicenseActivity.class);
        click(decor(info), R.id.two_layout);
        follow(info, BusinessPlaceActivity.class);
        click(decor(info), R.id.three_layout);
        follow(info, MerchantXieYiActivity.class);
    }

    @Test
    public void myMerchantsByTabAndSearch() {
        MainActivity main = loginAsAgent();
        MyMerchantsActivity mine = mineEntry(main, "我的商家", MyMerchantsActivity.class);
        // fragmentList is read directly; index 0 is the tab holding all merchants.
        MerchantDetailFragment all = (MerchantDetailFragment) mine.fragmentList.get(0);
        // The count text appears only after the fragment's view exists and its first load
        // finishes.
        waitFor(() -> all.getView() != null && ((TextView) all.getView().findViewById(R.id.merchant_count)).getText().length() > 0);

        click(decor(mine), R.id.image_search);
        // The search box is the pw popup of the activity, so its view is found in the popup and
        // not in the decor view.
        View search = ((PopupWindow) field(mine, "pw")).getContentView();
        type(search, R.id.queryorder_search_name, "刘洋");
        click(search, R.id.start_search);
        waitFor(() -> "共1户".equals(((TextView) all.getView().findViewById(R.id.merchant_count)).getText().toString()));
        // The search name is a static field, so it is cleared here to stop the filter leaking into
        // later tests.
        MyMerchantsActivity.search_merchant_by_name = "";
    }

    /** 服务首页 → POS管理 of a merchant whose settle-in with the POS partner is not done. */
    @Test
    public void settleInResultShowsTheServersState() {
        // This account's settle-in with the POS partner is still pending.
        MainActivity main = loginAs("13900000010", AGENT_PASSWORD);
        // The services home is the nested activity class EarlierHomeActivity.One.
        Activity services = mineEntry(main, "服务首页", EarlierHomeActivity.One.class);
        // part_3 appears only after the services page has finished laying out.
        waitFor(() -> services.findViewById(R.id.part_3) != null);
        click(decor(services), R.id.part_3);
        NoticeActivity notice = follow(services, NoticeActivity.class);
        // The notice text is the server's state message for the pending settle-in.
        assertEquals("商户入驻审核中：资料已提交收单机构，预计1-3个工作日完成", ((TextView) notice.findViewById(R.id.txt)).getText().toString());
    }
}
