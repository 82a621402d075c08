package com.pos.fuyu.activity;

import android.app.Activity;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pos.fuyu.http.CallBackUtil;
import com.pos.fuyu.http.HttpUrl;
import com.pos.fuyu.http.HttpUtil;
import com.pos.fuyu.listener.PosPayListener;
import com.pos.fuyu.module.ResultModule;
import com.pos.fuyu.module.TradeModule;
import com.pos.fuyu.utils.AmountUtils;
import com.pos.fuyu.utils.EncryUtil;
import com.pos.fuyu.utils.RandomUtils;
import com.veltefen.face.view.RoundProgressBarWidthNumber;
import com.veltefen.sdk.EidCard;
import com.veltefen.sdk.EidCardException;
import com.veltefen.sdk.impl.EidCardImplForNfc;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * The card payment after the user confirmed the amount: waits for a card on the NFC reader, reads
 * its number, asks the card's PIN, signs the order on the card and sends the transaction to the
 * back end. The outcome goes to the listener set by setPosPayListener.
 */
public class ProcessActivity extends Activity implements NfcAdapter.ReaderCallback {
    private static PosPayListener posPayListener;

    private TradeModule module;
    private TextView mTip;
    private EditText mPin;
    private Button mOk;
    private RoundProgressBarWidthNumber mProgress;
    private EidCard mCard;
    private String mCardNo;
    private boolean mFinished;

    public static void setPosPayListener(PosPayListener listener) {
        posPayListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        module = (TradeModule) getIntent().getSerializableExtra("module");
        setTitle("刷卡支付");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView money = new TextView(this);
        money.setTextSize(28);
        money.setText(AmountUtils.changeF2Y(this, module.getTranAmount()) + "元");
        root.addView(money);
        mProgress = new RoundProgressBarWidthNumber(this);
        mProgress.setMax(100);
        root.addView(mProgress, new LinearLayout.LayoutParams(pad * 5, pad * 5));
        mTip = new TextView(this);
        mTip.setText("请将银行卡贴近手机背面");
        root.addView(mTip);
        mPin = new EditText(this);
        mPin.setHint("请输入卡片密码");
        mPin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mPin.setVisibility(View.GONE);
        root.addView(mPin);
        mOk = new Button(this);
        mOk.setText("确认支付");
        mOk.setVisibility(View.GONE);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        root.addView(mOk);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter != null && mCard == null) {
            adapter.enableReaderMode(this, this, NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B
                    | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, null);
        }
    }

    @Override
    protected void onPause() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter != null) {
            adapter.disableReaderMode(this);
        }
        super.onPause();
    }

    /** A card came near the reader (reader thread). */
    @Override
    public void onTagDiscovered(Tag tag) {
        IsoDep isoDep = IsoDep.get(tag);
        if (isoDep == null) {
            tip("不支持此卡片，请使用银行卡");
            return;
        }
        try {
            final EidCard card = EidCardImplForNfc.newInstance(isoDep);
            if (!card.isFinancialICCard() && !card.isEidCard()) {
                throw new EidCardException(100, "不支持此卡片，请使用银行卡");
            }
            final String cardNo = card.getCarrierNumber();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cardRead(card, cardNo);
                }
            });
        } catch (EidCardException e) {
            tip(e.getMessage());
        }
    }

    private void cardRead(EidCard card, String cardNo) {
        if (mCard != null || mFinished) {
            return;
        }
        if (posPayListener != null && !posPayListener.wait(cardNo)) {
            end(false, "交易已取消", null);
            return;
        }
        mCard = card;
        mCardNo = cardNo;
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter != null) {
            adapter.disableReaderMode(this);
        }
        mProgress.setProgress(40);
        String tail = cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo;
        mTip.setText("卡号 **** " + tail + "，请输入密码");
        mPin.setVisibility(View.VISIBLE);
        mOk.setVisibility(View.VISIBLE);
    }

    private void pay() {
        String pin = mPin.getText().toString().trim();
        if (pin.isEmpty()) {
            Toast.makeText(this, "请输入卡片密码", Toast.LENGTH_SHORT).show();
            return;
        }
        String signature;
        String certId = "";
        try {
            mCard.verifyPIN(pin);
            byte[] data = (module.getOrderCode() + module.getTranAmount() + mCardNo).getBytes(Charset.forName("UTF-8"));
            byte[] sign = mCard.sign(pin, data, 20);
            if (sign == null) {
                throw new EidCardException(500, "签名失败");
            }
            signature = Base64.encodeToString(sign, Base64.NO_WRAP);
            if (mCard.isActivated()) {
                certId = mCard.getEidCertId();
            }
        } catch (EidCardException e) {
            mPin.setText("");
            mTip.setText(e.getCode() == 400 ? "密码错误，请重新输入" : e.getMessage());
            return;
        }
        mOk.setEnabled(false);
        mProgress.setProgress(70);
        mTip.setText("交易处理中…");
        send(signature, certId);
    }

    private void send(String signature, String certId) {
        JSONObject trade = new JSONObject();
        try {
            trade.put("chMerCode", module.getMemberCode());
            trade.put("orderCode", module.getOrderCode());
            trade.put("systrace", module.getSystrace());
            trade.put("tranAmount", module.getTranAmount());
            trade.put("txnDate", module.getTxnDate());
            trade.put("txnTime", module.getTxnTime());
            trade.put("netCode", module.getNetCode());
            trade.put("cardNo", mCardNo);
            trade.put("eidCertId", certId);
            trade.put("sign", signature);
            trade.put("manufacturer", module.getManufacturer());
            trade.put("deviceType", module.getDeviceType());
            trade.put("serialNum", module.getSerialNum());
            trade.put("location", module.getLocation());
            trade.put("ip", module.getIp());
            trade.put("additionalInfo", module.getAdditionalInfo());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        final String key = RandomUtils.getRandomNumbersAndLetters(32);
        HttpUtil.post(HttpUrl.TRADE, EncryUtil.encrypt(trade.toString(), key), new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                end(false, "网络异常，请稍后重试", null);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if ("0000".equals(object.getString("resCode"))) {
                        JSONObject result = new JSONObject(EncryUtil.decrypt(response, key));
                        end(true, result.getString("statusCode"), new ResultModule(result.getString("orderNo"),
                                mCardNo, module.getTranAmount(), result.optString("payTime")));
                    } else {
                        end(false, object.optString("resMsg", "交易失败"), null);
                    }
                } catch (JSONException e) {
                    end(false, "交易失败", null);
                }
            }
        });
    }

    /** Shows the outcome and tells the listener (any thread). */
    private void end(final boolean ok, final String codeOrMsg, final ResultModule result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mFinished = true;
                mPin.setVisibility(View.GONE);
                mProgress.setProgress(100);
                mOk.setVisibility(View.VISIBLE);
                mOk.setEnabled(true);
                mOk.setText("完成");
                mOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                if (ok) {
                    mTip.setText("交易成功");
                    if (posPayListener != null) {
                        posPayListener.success(result.orderNo, codeOrMsg, result);
                    }
                } else {
                    mTip.setText(codeOrMsg);
                    if (posPayListener != null) {
                        posPayListener.fail(module.getOrderCode(), codeOrMsg);
                    }
                }
            }
        });
    }

    private void tip(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTip.setText(msg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (!mFinished && posPayListener != null) {
            posPayListener.interrupt();
        }
        super.onBackPressed();
    }
}
