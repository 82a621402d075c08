/*
 * Drives the card step of a phone-POS payment from start to finish. cardOnReader writes a
 * properties file that describes a card with a fresh RSA signing key, and points the eid.card
 * system property at that file. order asks the backend for a phone-POS order through TongDaoModel
 * and copies the reply into a TradeModule, and isoDepTag builds a mock NFC tag. The test sets a
 * static PosPayListener, starts ProcessActivity with the module, dispatches the tag, types a wrong
 * PIN and then the right one, and reads the outcome through the listener. The listener and the
 * card file are both in place before the activity is built and the tag is dispatched.
 */
package com.brivolix.huixinfu.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolix.huixinfu.bean.KuaiJieOnBean;
import com.brivolix.huixinfu.bean.PhonePosOutBean;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.mvp.model.TongDaoModel;
import com.brivolix.huixinfu.testsupport.AppTest;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.google.gson.Gson;
import com.pos.fuyu.activity.ProcessActivity;
import com.pos.fuyu.listener.PosPayListener;
import com.pos.fuyu.module.ResultModule;
import com.pos.fuyu.module.TradeModule;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.io.File;
import java.io.FileWriter;
import java.security.KeyPairGenerator;

/** The card step of the phone POS payment (after a passed face check): the card on the reader, its PIN, the acquirer's answer. */
public class CardPaymentTest extends AppTest {

    /** Puts a bank card with an eID signing key "on the reader" (see the eID stand-in's SettingsCard). */
    static void cardOnReader(String cardNo) throws Exception {
        // Each call makes a new 1024-bit RSA pair and writes only its PKCS#8-encoded private key,
        // Base64 without line breaks, so the value stays on one properties line.
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        // The file is temporary and is deleted when the JVM exits; the system property carries its
        // path, not its contents.
        File card = File.createTempFile("card", ".properties");
        card.deleteOnExit();
        try (FileWriter w = new FileWriter(card)) {
            // The pin written here, 246810, is the one the test later types as correct; the wrong
            // attempt, 135790, differs from it.
            w.write("eid=true\nfinancial=true\npin=246810\ncardNo=" + cardNo
                    + "\ncontainer={4A7A26B1-ABA5-48ef-8B6A-24A4BA42E787}\nsignKey="
                    + Base64.encodeToString(g.generateKeyPair().getPrivate().getEncoded(), Base64.NO_WRAP) + "\n");
        }
        // This is process-wide state: the property stays set for later tests in the same JVM until
        // another call replaces it.
        System.setProperty("eid.card", card.getAbsolutePath());
    }

    /** A phone-POS order for the amount, made as TongDaoView makes it. */
    static TradeModule order(String money) {
        // A one-element array lets the anonymous callback hand back a result; either callback
        // fills it, so a failure message also ends the wait below.
        String[] reply = new String[1];
        new TongDaoModel().phonePosWay(new KuaiJieOnBean(money, "M100000001", 5, "SP", 3, 4, "", 0,
                UrlConfig.HOST + "/pay/phonePosOrder"), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                reply[0] = response;
            }

            @Override
            public void onFailure(String message) {
                reply[0] = message;
            }
        });
        // Blocks until one of the two callbacks has written a reply.
        waitFor(() -> reply[0] != null);
        PhonePosOutBean data;
        try {
            // The reply must be JSON whose string field data holds the PhonePosOutBean JSON; a
            // failure message or a malformed body becomes an AssertionError that carries the raw
            // reply.
            data = new Gson().fromJson(new JSONObject(reply[0]).getString("data"), PhonePosOutBean.class);
        } catch (Exception e) {
            throw new AssertionError(reply[0], e);
        }
        // Copies the order fields one by one into the module that ProcessActivity receives as its
        // module extra.
        TradeModule m = new TradeModule();
        m.setMemberCode(data.getChMerCode());
        m.setSystrace(data.getSystrace());
        m.setTxnDate(data.getTxnDate());
        m.setTxnTime(data.getTxnTime());
        m.setTranAmount(data.getTranAmount());
        m.setOrderCode(data.getOrderCode());
        m.setNetCode(data.getNetCode());
        m.setIp(data.getIp());
        m.setAdditionalInfo(data.getAdditionalInfo());
        return m;
    }

    /**
     * createMockTag is not public API, so it is reached by reflection; the tag gets id bytes
     * 1,2,3,4, one technology code 3 and an empty extras bundle.
     */
    static Tag isoDepTag() throws Exception {
        return (Tag) Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class, long.class)
                .invoke(null, new byte[]{1, 2, 3, 4}, new int[]{3}, new Bundle[]{new Bundle()}, 0L);
    }

    @Test
    public void cardIsReadThenAWrongPinIsRefusedAndTheRightOneIsCharged() throws Exception {
        loginAsAgent();
        cardOnReader("6222021200000007919");
        // NFC is reported both as a package feature and as existing hardware, so that
        // getDefaultAdapter below yields an adapter to shadow.
        shadowOf(context().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        String[] outcome = new String[1];
        // The listener is static on ProcessActivity; each callback overwrites outcome[0], wait
        // always answers true and interrupt does nothing.
        ProcessActivity.setPosPayListener(new PosPayListener() {
            @Override
            public void success(String orderNo, String statusCode, ResultModule resultModule) {
                outcome[0] = "success " + orderNo + " " + statusCode + " " + resultModule.cardNo;
            }

            @Override
            public void fail(String orderNo, String msg) {
                outcome[0] = "fail " + msg;
            }

            @Override
            public boolean wait(String cardNo) {
                return true;
            }

            @Override
            public void interrupt() {
            }
        });
        // The amount is 200, and the header check below expects it shown as 200.00元.
        TradeModule module = order("200");
        ProcessActivity pay = Robolectric.buildActivity(ProcessActivity.class,
                new Intent(context(), ProcessActivity.class).putExtra("module", module)).setup().get();
        // Views are read by child position: 0 is the amount, 2 the tip, 3 the PIN field and 4 the
        // OK button, so reordering the layout breaks these casts.
        LinearLayout root = (LinearLayout) ((android.view.ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0);
        TextView tip = (TextView) root.getChildAt(2);
        EditText pin = (EditText) root.getChildAt(3);
        Button ok = (Button) root.getChildAt(4);
        assertEquals("200.00元", ((TextView) root.getChildAt(0)).getText().toString());
        // Dispatching the tag starts the card read; the PIN field becomes visible only afterwards,
        // hence the wait.
        shadowOf(NfcAdapter.getDefaultAdapter(context())).dispatchTagDiscovered(isoDepTag());
        waitFor(() -> pin.getVisibility() == View.VISIBLE);
        assertEquals("卡号 **** 7919，请输入密码", tip.getText().toString());
        pin.setText("135790");
        ok.performClick();
        // The wrong PIN is refused with a tip and no listener callback, so outcome stays null.
        assertEquals("密码错误，请重新输入", tip.getText().toString());
        assertNull(outcome[0]);
        pin.setText("246810");
        ok.performClick();
        waitFor(() -> outcome[0] != null);
        // The expected success line holds the order code from the backend, status 00 and the full
        // card number given to cardOnReader.
        assertEquals("success " + module.getOrderCode() + " 00 6222021200000007919", outcome[0]);
        assertEquals("交易成功", tip.getText().toString());
    }
}
