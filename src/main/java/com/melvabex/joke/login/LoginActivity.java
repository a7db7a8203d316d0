/*
 * Signs a user in by name. The button reads the text field, trims it and passes it to login, which
 * sends it through ApiServiceManager. On success the callback saves the user, posts the event and
 * closes with RESULT_OK; on failure it shows a short toast and the screen stays open. The name is
 * not checked here, so an empty one is sent as it is.
 */
package com.melvabex.joke.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.luojilab.router.facade.annotation.RouteNode;
import com.melvabex.joke.componentservice.db.table.UserEntity;
import com.melvabex.joke.componentservice.event.LoginSuccessEvent;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.HttpError;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Sign-in: the server gives a user with a token for the name entered. On success the user is saved,
 * LoginSuccessEvent(true) is posted (the main screen then opens the message tab if a tap on it led
 * here) and the screen closes.
 */
@RouteNode(path = "/login", desc = "登录")
public class LoginActivity extends AppCompatActivity {

    private EditText etName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_login);
        etName = findViewById(R.id.login_et_name);
        findViewById(R.id.login_btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming removes leading and trailing spaces, so " abc " is sent as "abc".
                login(etName.getText().toString().trim());
            }
        });
    }

    private void login(String name) {
        ApiServiceManager manager = ApiServiceManager.getInstance();
        manager.request(manager.getApiService().login(name), new ApiServiceManager.NetCallback<UserEntity>() {
            @Override
            public void onSucceed(UserEntity user) {
                // Saved before the event, so receivers already see the signed-in user.
                UserInfoManager.getInstance().saveUser(user);
                EventBus.getDefault().post(new LoginSuccessEvent(true));
                // The result is set before finish, so an activity that started this one for a
                // result receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailed(HttpError error) {
                // The error's details are not shown, and the activity stays open so the user can
                // try again.
                ToastUtils.showShort("登录失败");
            }
        });
    }
}
