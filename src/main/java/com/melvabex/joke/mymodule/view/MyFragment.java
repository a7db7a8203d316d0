/*
 * Inflates the "my" tab and wires three rows: sign-in, the joke module's collection page through
 * the router, and SettingActivity. Login state is never cached: the click handler and onResume
 * both ask UserInfoManager. tvLogin is the only state the fragment keeps.
 */
package com.melvabex.joke.mymodule.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvabex.joke.componentservice.module.userinfo.LoginNavigator;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoManager;
import com.melvabex.joke.componentservice.util.RouterUtils;
import com.melvabex.joke.mymodule.R;

/**
 * The "my" tab: a sign-in row (the nickname once signed in), my collection and settings.
 */
public class MyFragment extends Fragment {

    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onResume, so onResume can
     * set its text.
     */
    private TextView tvLogin;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.my_fragment_my, container, false);
        tvLogin = view.findViewById(R.id.my_tv_login);
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signed in, the row only shows the nickname.
                if (!UserInfoManager.getInstance().isLogin()) {
                    LoginNavigator.toLogin(getActivity());
                }
            }
        });
        view.findViewById(R.id.my_tv_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // openPage returns false for an unregistered path, but the result is ignored here,
                // so an unknown path does nothing.
                RouterUtils.openPage(getActivity(), "joke", "/collectList");
            }
        });
        view.findViewById(R.id.my_tv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.start(getActivity());
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every return, so signing in or out elsewhere shows here.
        if (UserInfoManager.getInstance().isLogin()) {
            // getUser() is read only after isLogin() returns true. When signed out, the row falls
            // back to the my_login string.
            tvLogin.setText(UserInfoManager.getInstance().getUser().getNickName());
        } else {
            tvLogin.setText(R.string.my_login);
        }
    }
}
