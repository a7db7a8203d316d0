/*
 * Settings screen that keeps three switches in step with SettingsPreferences, shows the cache size
 * and the app version, and handles clear-cache, upgrade, agreement-page and logout clicks.
 * onResume reloads the switches and the exit row from stored state, and the switch listeners write
 * user changes back. An upgrade click first requests storage permissions through RxPermissions,
 * then asks the presenter for version info; the result comes back through onVersionInfo and may
 * start a download through UpgradeManager. Logout clears UserInfoManager, posts a CheckLoginEvent
 * on EventBus and finishes the host activity.
 */
package com.melvabex.joke.mymodule.view;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.melvabex.joke.base.commonlibrary.upgrade.UpgradeManager;
import com.melvabex.joke.base.commonlibrary.upgrade.UpgradeNotification;
import com.melvabex.joke.base.commonlibrary.upgrade.config.UpgradePaths;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.baselibrary.utils.ProgressDialogUtils;
import com.melvabex.joke.baselibrary.utils.NotificationUtils;
import com.melvabex.joke.baselibrary.utils.NotificationPermissionDialog;
import com.melvabex.joke.baselibrary.utils.DialogUtils;
import com.melvabex.joke.baselibrary.widget.Topbar;
import com.melvabex.joke.componentservice.db.table.UserEntity;
import com.melvabex.joke.componentservice.event.CheckLoginEvent;
import com.melvabex.joke.componentservice.http.model.VersionInfo;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoManager;
import com.melvabex.joke.componentservice.module.userinfo.UserService;
import com.melvabex.joke.mymodule.DataCleanManager;
import com.melvabex.joke.mymodule.MyContract;
import com.melvabex.joke.mymodule.R;
import com.melvabex.joke.mymodule.R2;
import com.melvabex.joke.mymodule.SettingsPreferences;
import com.melvabex.joke.mymodule.UpgradeListener;

import io.reactivex.functions.Consumer;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class SettingFragment extends BaseMvpFragment<MyContract.Presenter> implements MyContract.View {

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    /**
     * Bound by SettingFragment_ViewBinding from my_fragment_setting; these fields stay null until
     * binding runs and are set back to null by unbind.
     */
    @BindView(R2.id.topBar)
    Topbar topBar;
    @BindView(R2.id.btn_content_push)
    SwitchButton btnContentPush;
    @BindView(R2.id.btn_allow_play)
    SwitchButton btnAllowPlay;
    @BindView(R2.id.btn_auto_play)
    SwitchButton btnAutoPlay;
    @BindView(R2.id.tv_cacheSize)
    TextView tvCacheSize;
    @BindView(R2.id.tv_version)
    TextView tvVersion;
    @BindView(R2.id.ll_exit)
    LinearLayout llExit;

    @Override
    public int getLayoutId() {
        return R.layout.my_fragment_setting;
    }

    /**
     * Set in initView and used as the context for the notification check, the dialogs and the
     * upgrade listener.
     */
    private Activity activity;
    private UserService userService;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        activity = getActivity();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Prefixes the version name with "v", so a version name of 1.2.0 shows as v1.2.0.
        tvVersion.setText("v" + AppUtils.getAppVersionName());

        initSwitchListeners();
    }

    private void initSwitchListeners() {

        btnContentPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean applySwitch) {

                // The push preference is saved only while system notifications are on. Example:
                // with notifications off, turning the switch on makes handlePushSwitch return
                // true, which opens the dialog and stores nothing. Turning it off with
                // notifications off also stores nothing.
                boolean notificationEnabled = isNotificationEnabled();

                if (handlePushSwitch(notificationEnabled, applySwitch)) return;

                if (notificationEnabled) {
                    SettingsPreferences.setContentPush(applySwitch);
                }
            }
        });

        // Allow-play and auto-play have no precondition and are written straight to
        // SettingsPreferences on every change.
        btnAllowPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean applySwitch) {

                SettingsPreferences.setAllowPlay(applySwitch);
            }
        });

        btnAutoPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean applySwitch) {

                SettingsPreferences.setAutoPlay(applySwitch);
            }
        });
    }

    /**
     * The result is not cached, so each switch change and each onResume sees the current system
     * setting.
     */
    private boolean isNotificationEnabled() {

        return NotificationUtils.areNotificationsEnabled(activity);
    }

    // Turning push on while system notifications are off asks the user to enable them instead
    private boolean handlePushSwitch(boolean notificationEnabled, boolean applySwitch) {

        // Returns true only for the on-while-disabled case, which tells the caller to stop without
        // saving.
        if (!notificationEnabled && applySwitch) {
            new NotificationPermissionDialog(activity).show(activity);
            return true;
        }
        return false;
    }

    @OnClick(R2.id.ll_clearCache)
    public void onLlClearCacheClicked() {

        DataCleanManager.clearAllCache(getContext());
        // The size is read again after clearing, so the label shows what actually remains.
        refreshCacheSize();
    }

    /**
     * Created on the first update click and reused for later clicks.
     */
    private RxPermissions rxPermissions;

    @OnClick(R2.id.ll_update)
    public void onLlUpdateClicked() {

        if (ObjectUtils.isEmpty(rxPermissions)) {
            rxPermissions = new RxPermissions(this);
        }

        // The consumer gets one Boolean that is true only when both storage permissions are
        // granted. Only then does the presenter fetch version info; otherwise a short toast is
        // shown.
        rxPermissions
                .request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                        handlePermissionResult(aBoolean);
                    }

                    public void handlePermissionResult(Boolean aBoolean) throws Exception {

                        if (aBoolean != null && aBoolean) {
                            getPresenter().getVersionInfo();
                        } else {
                            ToastUtils.showShort("申请权限失败");
                        }
                    }
                });
    }

    @OnClick(R2.id.ll_privacy)
    public void onClickPrivacy() {

        // Both agreement rows open the same WebViewActivity, and the int type chooses which page
        // and title it shows.
        WebViewActivity.start(WebViewActivity.typePrivacy);
    }

    @OnClick(R2.id.ll_userAgreement)
    public void onClickUserAgreement() {

        WebViewActivity.start(WebViewActivity.typeUserAgreement);
    }

    @OnClick(R2.id.tv_exit)
    public void onViewClicked() {

        showExitConfirm();
    }

    private void showExitConfirm() {

        // Cancel does nothing; confirm runs the logout sequence below.
        DialogUtils.showConfirm(activity, "确定要退出?", "取消", "确定", new DialogUtils.OnConfirmListener() {
            @Override
            public void onConfirm() {

                // User info is cleared before the event is posted, so subscribers that query
                // UserInfoManager already see the logged-out state.
                logout();
                EventBus.getDefault().post(new CheckLoginEvent(true));
                llExit.setVisibility(View.GONE);

                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    private void logout() {

        UserInfoManager.getInstance().clear();
    }

    private void refreshCacheSize() {

        // The size arrives in a callback as a formatted string, so the label is set inside the
        // callback and not from a return value.
        DataCleanManager.getCacheSize(getContext(), new DataCleanManager.OnGetCacheSizeListener() {
            @Override
            public void onGetCacheSize(String size) {

                tvCacheSize.setText(size);
            }
        });
    }

    @Override
    public void onResume() {

        super.onResume();

        // Dismisses any progress dialog still showing, then reloads everything that can change
        // while the screen is away: the cache size, the switch states and the exit row.
        ProgressDialogUtils.dismiss();

        refreshCacheSize();

        refreshAllowPlay();
        refreshAutoPlay();

        // The push switch shows the stored preference only while notifications are on. Otherwise
        // it is forced off without touching the stored value, so the earlier choice shows again
        // once notifications are enabled.
        if (isNotificationEnabled()) {
            btnContentPush.setChecked(SettingsPreferences.isContentPush());
        } else {
            btnContentPush.setChecked(false);
        }

        // The exit row is shown only to a logged-in user.
        if (UserInfoManager.getInstance().isLogin()) {
            llExit.setVisibility(View.VISIBLE);
        } else {
            llExit.setVisibility(View.GONE);
        }
    }

    private void refreshAllowPlay() {

        btnAllowPlay.setChecked(SettingsPreferences.isAllowPlay());
    }

    private void refreshAutoPlay() {

        btnAutoPlay.setChecked(SettingsPreferences.isAutoPlay());
    }

    /**
     * This screen does not use user-info or feedback results, so these contract callbacks do
     * nothing.
     */
    @Override
    public void onGetUserInfoSuccess(UserEntity userInfo) {

    }

    @Override
    public void onFeedBackSuccess() {

    }

    @Override
    public void onVersionInfo(VersionInfo info) {

        // A null info is ignored. An info that is not updated shows an up-to-date toast. Otherwise
        // the download starts only when external storage is mounted.
        if (info == null) return;

        if (!info.isUpdated()) {
            ToastUtils.showShort("当前版本已是最新版本~");
            return;
        }

        String externalStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
            startUpgrade(info);
        } else {
            ToastUtils.showShort("SD卡未加载");
        }
    }

    private void startUpgrade(VersionInfo info) {

        // Example: version name 2.1 with a current time of 12345 ms gives
        // DOWNLOAD_DIR/upgrade2.1-12345.apk. The timestamp gives repeat downloads of the same
        // version different file names.
        String apkPath = UpgradePaths.DOWNLOAD_DIR + File.separator + "upgrade" + info.getVersionName() + "-" + System.currentTimeMillis() + ".apk";

        // The forced flag, the listener and the notification are all set on the UpgradeManager
        // instance before download is called with the URL and target path.
        UpgradeManager.getInstance()
                .setForcedUpdate(info.getForcedUpdate())
                .setListener(new UpgradeListener(activity))
                .setNotification(new UpgradeNotification(
                                ActivityUtils.getTopActivity(),
                                "channel_id_upgrade",
                                "版本升级",
                                R.drawable.logo_icon
                        )
                )
                .download(info.getDownLoadUrl(), apkPath);
    }
}
