/*
 * Shows the main bottom tabs and reacts to EventBus events that update the tab bar. initView
 * registers for events, sets a MainTabAdapter on the tab view and attaches a badge to the message
 * tab's icon; onDestroyView unregisters. Message-status events toggle the badge, and refresh
 * events switch the home tab between its refresh and label views. A login-success event opens the
 * message tab only when the adapter asked for login from that tab. Returning to the screen while
 * logged in asks MessageManager to check for new messages.
 */
package com.melvabex.joke.streamapp.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.melvabex.joke.base.commonlibrary.widget.MainBottomTabView.MainBottomTabView;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.componentservice.event.LoginSuccessEvent;
import com.melvabex.joke.componentservice.event.MessageEvent;
import com.melvabex.joke.componentservice.event.RefreshEvent;
import com.melvabex.joke.componentservice.http.bean.MessageBean;
import com.melvabex.joke.componentservice.module.message.MessageManager;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoManager;
import com.melvabex.joke.streamapp.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Description:app主fragment
 */
public class MainFragment extends BaseMvpFragment<MainContract.Presenter> implements MainContract
        .View {

    @BindView(R.id.mbtv)
    MainBottomTabView mTabView;

    private Badge badge;
    private MainTabAdapter tabAdapter;
    /**
     * Set true by MainTabAdapter before it opens login from the message tab, and cleared by the
     * next login event or the next onResume. The login event must therefore arrive before this
     * fragment resumes, or the tab switch does not happen.
     */
    private boolean awaitingMessageTab;//是否等待登录成功之后跳转至消息

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        tabAdapter = new MainTabAdapter(getActivity());
        mTabView.setAdapter(tabAdapter);
        // Must follow setAdapter, because the badge targets the adapter's message icon, which
        // stays null until the adapter has created the message tab view.
        initBadge();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("MAIN", new Object[]{"onResume"});
        if (UserInfoManager.getInstance().isLogin()) {
            MessageManager.getInstance().checkNewMessage();
        }
        awaitingMessageTab = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealRedBadge(MessageEvent event) {
        MessageBean messageBean = event.getMessage();
        // An empty message leaves the badge as it was; otherwise a new interaction or system
        // message shows the badge, and neither hides it.
        if (ObjectUtils.isEmpty(messageBean)) {
            return;
        }
        if (messageBean.isHasNewInteractMsg() ||
                messageBean.isHasNewSysMsg()) {
            showRedBadge();
        } else {
            hideRedBadge();
        }
    }

    public void setAwaitingMessageTab(boolean awaitingMessageTab) {
        this.awaitingMessageTab = awaitingMessageTab;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealClickMessageTab(LoginSuccessEvent loginSuccessEvent) {
        LogUtils.e("MAIN", new Object[]{"dealClickMessageTab"});
        if (!awaitingMessageTab) {
            return;
        }
        awaitingMessageTab = false;
        if (ObjectUtils.isEmpty(loginSuccessEvent)) {
            return;
        }
        if (loginSuccessEvent.getLoginSuccess()) {
            mTabView.selectTab(MainTabAdapter.MESSAGE_TAB);
        }
    }

    public void initBadge() {
        badge = new QBadgeView(getActivity()).setGravityOffset(5, 0, true).setBadgeGravity
                (Gravity.END | Gravity.TOP).bindTarget(tabAdapter.getMessageIcon()).setShowShadow(false);
    }

    public void showRedBadge() {
        // With QBadgeView, a negative number draws a dot with no digits, and 0 hides the badge.
        badge.setBadgeNumber(-1);
    }

    public void hideRedBadge() {
        badge.setBadgeNumber(0);
    }

    public void selectTab(int tabPosition) {
        mTabView.selectTab(tabPosition);
    }

    /**
     * 设置首页tab刷新按钮的显示
     */
    @Subscribe
    public void onHomeBtnRefreshChangeEvent(RefreshEvent refreshEvent) {
        // With no threadMode this runs on the posting thread and touches views, so RefreshEvent
        // must be posted from the main thread.
        View firstTabView = mTabView.getTabView(MainTabAdapter.HOME_TAB, null);
        if (firstTabView != null) {
            View homeRefresh = firstTabView.findViewById(R.id.ll_home_refresh);
            // A true beRefresh shows the refresh view and hides the label; false does the
            // opposite.
            View homeTxtLl = firstTabView.findViewById(R.id.ll_home);
            LogUtils.d("MainFragment event beRefresh:" + refreshEvent.beRefresh);
            homeRefresh.setVisibility(refreshEvent.beRefresh ? View.VISIBLE : View.GONE);
            homeTxtLl.setVisibility(refreshEvent.beRefresh ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so the destroyed view receives no further
        // events.
        EventBus.getDefault().unregister(this);
    }
}
