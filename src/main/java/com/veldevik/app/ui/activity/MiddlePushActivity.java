package com.veldevik.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.veldevik.app.bean.PushBean;
import com.veldevik.app.ui.BaseActivity;
import com.veldevik.app.ui.model.MainFunctionJumpDispatcher;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class MiddlePushActivity extends BaseActivity {
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";
    private static final String KEY_MSG_ID = "msg_id";
    private static final String KEY_ROM_TYPE = "rom_type";
    private static final String KEY_OPEN_ACTIVITY = "OpenClickActivity";
    private String pushJson;

    MainFunctionJumpDispatcher jumpDispatcher = null;

    /**
     * Codes without a case, such as 6 or 7, return the same name as code 0.
     */
    private String romTypeToChannel(byte romType) {
        switch (romType) {
            case 0:
                return "jpush";
            case 1:
                return "xiaomi";
            case 2:
                return "huawei";
            case 3:
                return "meizu";
            case 4:
                return "oppo";
            case 5:
                return "vivo";
            case 8:
                return "fcm";
            default:
                return "jpush";
        }
    }

    /**
     * Sources are tried in order: the data URI string, then "JMessageExtra". Only when both are
     * empty is PUSH_MSG read as the payload as it stands, skipping JSON parsing. Otherwise the
     * n_extras field of the parsed JSON becomes pushJson.
     */
    private void parsePushIntent() {
        String extraString = null;
        // 通知点击回调
        if (getIntent().getData() != null) {
            extraString = getIntent().getData().toString();
        }
        // This brace-less if guards only the nested extras check.
        if (TextUtils.isEmpty(extraString))
            if (getIntent().getExtras() != null) {
                extraString = getIntent().getExtras().getString("JMessageExtra");
            }
        if (TextUtils.isEmpty(extraString)) {
            if (getIntent() != null && getIntent().getExtras() != null) {
                pushJson = getIntent().getExtras().getString(KEY_PUSH_MSG);
            }
            return;
        }
        try {
            JSONObject json = new JSONObject(extraString);
            String msgId = json.optString(KEY_MSG_ID);
            // optInt yields 0 when rom_type is absent, which maps to the code-0 channel.
            byte romType = (byte) json.optInt(KEY_ROM_TYPE);
            String title = json.optString(KEY_TITLE);
            String content = json.optString(KEY_CONTENT);
            pushJson = json.optString(KEY_EXTRAS);
            String channel = romTypeToChannel(romType);
        } catch (JSONException e) {
            Logger.e("Jpush==>Parse error:" + e.getMessage());
        }
    }

    public final static String KEY_PUSH_MSG = "PUSH_MSG";

    /**
     * When dispatch fails, MainActivity is started in a new task and this activity finishes. Any
     * exception while parsing or dispatching also just finishes it.
     */
    private void dispatchPush() {
        Gson gson = new Gson();
        try {
            PushBean pushBean = gson.fromJson(pushJson, PushBean.class);
            // Kept in a field so onActivityResult can forward results to the same dispatcher.
            jumpDispatcher = new MainFunctionJumpDispatcher(this);
            boolean dispatched = jumpDispatcher.dispatch(this, pushBean);
            if (!dispatched) {
                Log.e("pushdev", "Jpush=====空的extra");
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            Logger.e("Jpush==>Error:" + e.getMessage());
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded and the activity finished only once a dispatcher exists.
        if (jumpDispatcher != null) {
            jumpDispatcher.handleActivityResult(this, requestCode, resultCode, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parsePushIntent();
        dispatchPush();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch-down anywhere on this activity closes it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            finish();
        }
        return super.onTouchEvent(event);
    }
}
