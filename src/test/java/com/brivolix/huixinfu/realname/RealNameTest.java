/*
 * Tests the real-name verification flows: the gate dialog that leads to the ID card step, the bank
 * branch search, submitting the settlement card, and the face liveness check. The OCR and face
 * SDKs have no licence in tests, so those paths are followed only until the token message and the
 * timeout dialog. Activities are built directly with Robolectric.buildActivity and the extras the
 * app would pass, and results are handed between them by hand because Robolectric does not route
 * them. One helper reaches the form's bank popup by reflection.
 */
package com.brivolix.huixinfu.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.ShareActivity;
import com.brivolix.huixinfu.activity.OfflineFaceLivenessActivity;
import com.brivolix.huixinfu.activity.RealName2Activity;
import com.brivolix.huixinfu.activity.RealNameTxtActivity;
import com.brivolix.huixinfu.activity.ZhActivity;
import com.brivolix.huixinfu.bean.RealNeedBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mine.UserInfoActivity;
import com.brivolix.huixinfu.testsupport.AppTest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The real-name verification; the OCR and face SDKs end at their licence refusals. */
public class RealNameTest extends AppTest {

    /**
     * Grants both permissions on the application so the card scan and face screens skip their
     * permission requests.
     */
    static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    @Test
    public void gatedFeatureLeadsToTheIdCardStepWhoseScanStopsAtTheOcrLicence() {
        // Granted first so the later click on the card image reaches the OCR step instead of a
        // permission prompt.
        grantCamera();
        MainActivity main = loginAs("13800000003", AGENT_PASSWORD);
        click(main.getWindow().getDecorView(), R.id.business_shoukuan_layout);
        AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("尚未实名认证", shadowOf(gate).getTitle().toString());
        // The positive button of the gate dialog opens the real-name steps.
        gate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        RealName2Activity steps = follow(main, RealName2Activity.class);
        click(steps.getWindow().getDecorView(), R.id.btn);
        assertEquals("身份证号不能为空", ShadowToast.getTextOfLatestToast());
        type(steps.getWindow().getDecorView(), R.id.card_no, "330106199003030022");
        type(steps.getWindow().getDecorView(), R.id.adress_txt, "杭州市西湖区文三路103号");
        // ID number and address pass, so the next check is the missing front-side scan.
        click(steps.getWindow().getDecorView(), R.id.btn);
        assertEquals("请扫描身份证正面", ShadowToast.getTextOfLatestToast());
        click(steps.getWindow().getDecorView(), R.id.img_card);
        // The OCR SDK cannot obtain its token without a licence, so the scan stops at this toast.
        assertEquals("正在获取Token,请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the branch search as the settlement-card step does and picks the first branch. */
    static Intent pickBranch(Activity from, ZhActivity search) {
        // Position 1 skips the header slot at position 0, so more than one adapter row is awaited
        // before clicking.
        ListView list = ((PullToRefreshListView) search.findViewById(R.id.listview)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        list.performItemClick(null, 1, 1);
        // Returns the result intent the search set; it is read from the shadow because no caller
        // activity receives it.
        return shadowOf(search).getResultIntent();
    }

    @Test
    public void branchSearchReturnsTheChosenBranchOfTheBankInTheCity() {
        loginAsAgent();
        // Bank code, city and an empty area name are the extras the search reads to query
        // branches.
        Intent ask = new Intent(context(), ZhActivity.class).putExtra("BankCode", "102").putExtra("CityName", "杭州市")
                .putExtra("AeeaName", "");
        ZhActivity search = Robolectric.buildActivity(ZhActivity.class, ask).setup().get();
        Intent result = pickBranch(null, search);
        assertNotNull(result.getStringExtra("OPEN_STLNO"));
        assertEquals(true, result.getStringExtra("name").startsWith("中国工商银行"));
        // The search finishes itself once a branch is picked.
        assertEquals(true, search.isFinishing());
    }

    @Test
    public void settlementCardIsSubmittedWithTheChosenBranch() {
        MainActivity main = loginAs("13800000006", AGENT_PASSWORD);
        // The form reads the static login bean, so it must be set before the activity is built.
        waitFor(() -> WholeConfig.mLoginBean != null);
        RealNeedBean data = new RealNeedBean(null, null, null, "杨帆", "杭州市西湖区文三路106号", "330106199006060055",
                null, null, "中国工商银行", "6222021200000047514");
        // Built directly with type 2 and the data bean, skipping the ID and face steps that would
        // normally fill them.
        RealNameTxtActivity form = Robolectric.buildActivity(RealNameTxtActivity.class, new Intent(main, RealNameTxtActivity.class)
                .putExtra("data", data).putExtra("type", 2).putExtra("Path", "").putExtra("mIsNet", true)).setup().get();
        click(form.getWindow().getDecorView(), R.id.yh_layout);
        // The popup is created lazily on the click, so it is polled until it exists and is
        // showing.
        waitFor(() -> bankPicker(form) != null && bankPicker(form).isShowing());
        // Confirming the picker's default sets the bank text the assertion below reads.
        assertEquals(true, bankPicker(form).getContentView().findViewById(R.id.btn_myinfo_sure).performClick());
        assertEquals("中国工商银行", ((TextView) form.findViewById(R.id.bank_txt)).getText().toString());
        click(form.getWindow().getDecorView(), R.id.bank_two_layout);
        // The branch search is built from the exact intent the form started, so it gets the bank
        // and city extras the form chose.
        Intent ask = shadowOf(form).getNextStartedActivityForResult().intent;
        ZhActivity search = Robolectric.buildActivity(ZhActivity.class, ask).setup().get();
        // The branch result is handed back with request code 1, the code the form's result handler
        // expects for a branch.
        shadowOf(form).receiveResult(ask, 1, pickBranch(form, search));
        type(form.getWindow().getDecorView(), R.id.phone, "13800000006");
        click(form.getWindow().getDecorView(), R.id.btn);
        // Submission is asynchronous, so the success dialog is found by its text rather than by
        // reading the latest dialog once.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cotent) != null
                && "实名认证提交成功".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cotent)).getText().toString()));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.sure);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // After success the form returns to MainActivity with type 4.
        assertEquals(4, next.getIntExtra("type", 0));
    }

    /**
     * Reads the private mView of the form, then the mBankPop field declared on that object's
     * runtime class. Any reflection failure fails the test as an AssertionError.
     */
    static android.widget.PopupWindow bankPicker(RealNameTxtActivity form) {
        try {
            java.lang.reflect.Field v = RealNameTxtActivity.class.getDeclaredField("mView");
            v.setAccessible(true);
            Object view = v.get(form);
            java.lang.reflect.Field p = view.getClass().getDeclaredField("mBankPop");
            p.setAccessible(true);
            return (android.widget.PopupWindow) p.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void faceCheckEndsAtTheUnlicensedSdksTimeout() {
        loginAs("13800000003", AGENT_PASSWORD);
        OfflineFaceLivenessActivity face = Robolectric.buildActivity(OfflineFaceLivenessActivity.class,
                new Intent(context(), OfflineFaceLivenessActivity.class).putExtra("Path", "").putExtra("mIsNet", true)
                        .putExtra("data", new RealNeedBean())).setup().get();
        // A one-element array lets the lambda below store the matching dialog, since a lambda can
        // only capture effectively final locals.
        android.support.v7.app.AlertDialog[] timeout = new android.support.v7.app.AlertDialog[1];
        // The predicate both tests each shown dialog and saves the match through the assignment in
        // its last clause, which is always non-null when reached.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof android.support.v7.app.AlertDialog
                && d.findViewById(android.R.id.message) != null
                && "活体检测采集超时".equals(((TextView) d.findViewById(android.R.id.message)).getText().toString())
                && (timeout[0] = (android.support.v7.app.AlertDialog) d) != null));
        timeout[0].getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the timeout closes the liveness screen, so the test waits for it to finish.
        waitFor(face::isFinishing);
    }

    @Test
    public void unverifiedShareLeadsToThePayeeFormWhichChecksItsFields() {
        loginAs("13800000003", AGENT_PASSWORD);
        // The share screen needs the static member data, so it is awaited before the activity is
        // built.
        waitFor(() -> com.brivolix.huixinfu.BaseFragment.bean != null);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent(context(), ShareActivity.class).putExtra("loginInfo", WholeConfig.mLoginBean)).setup().get();
        android.widget.GridView grid = share.findViewById(R.id.grid);
        // Grid item 0 is gated for this unverified account, and the dialog's positive button leads
        // to the payee form.
        grid.performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        UserInfoActivity payee = follow(share, UserInfoActivity.class);
        click(payee.getWindow().getDecorView(), R.id.submit);
        // An empty submission shows that the payee name is checked first.
        assertEquals("收款人姓名不能为空", ShadowToast.getTextOfLatestToast());
    }
}
