/*
 * Supplies the main screen's three bottom tabs: home, message and my. Each tab's fragment comes
 * from a module service looked up through Router, or from MessageManager for the message tab. Each
 * tab view is inflated from its own layout, and the home view and message icon are kept for later
 * use. Clicks pass through interceptTabClick first: logged-out users are sent to login instead of
 * the message tab, and a second home tap becomes a refresh event. Selection and unselection then
 * update the views, currentTab and the new-message check.
 */
package com.melvabex.joke.streamapp.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ObjectUtils;
import com.luojilab.component.componentlib.router.Router;
import com.melvabex.joke.base.commonlibrary.widget.MainBottomTabView.MainBottomTabView;
import com.melvabex.joke.componentservice.event.EmptyEvent;
import com.melvabex.joke.componentservice.module.joke.JokeService;
import com.melvabex.joke.componentservice.module.message.MessageManager;
import com.melvabex.joke.componentservice.module.my.MyService;
import com.melvabex.joke.componentservice.module.userinfo.LoginNavigator;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoManager;
import com.melvabex.joke.streamapp.R;

import org.greenrobot.eventbus.EventBus;

public class MainTabAdapter extends MainBottomTabView.TabAdapter<View> {
    public static final int HOME_TAB = 0;
    public static final int MESSAGE_TAB = 1;
    public static final int MY_TAB = 2;

    /**
     * Stays -1 until the first tab is selected; interceptTabClick reads it to reselect the current
     * tab and to detect a repeat home tap.
     */
    private int currentTab = -1;
    private Context context;
    private View homeTabView;
    private View messageIcon;

    public MainTabAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected int getTabCount() {
        return 3;
    }

    @Override
    protected Fragment getFragment(int position) {
        switch (position) {
            case HOME_TAB: {
                JokeService homeService = (JokeService) Router.getInstance()
                        .getService(JokeService.class.getSimpleName());
                // Services are found by simple class name; if a module has not registered one, an
                // empty Fragment fills the tab.
                return homeService != null ? homeService.getHomeFragment() : new Fragment();
            }
            case MESSAGE_TAB: {
                return getMessageFragment();
            }
            case MY_TAB: {
                MyService myService = (MyService) Router.getInstance()
                        .getService(MyService.class.getSimpleName());
                return myService != null ? myService.getMyFragment() : new Fragment();
            }
            default:
                // Positions outside 0 to 2 get no fragment.
                return null;
        }
    }

    /**
     * 消息tab的fragment
     */
    private Fragment getMessageFragment() {
        return MessageManager.getInstance().getMessageFragment();
    }

    @Override
    protected View createTabView(int position, FrameLayout parent) {
        View view = null;
        switch (position) {
            case HOME_TAB: {
                view = LayoutInflater.from(context).inflate(R.layout.item_main_bottom_menu, parent, false);
                // Kept so the refresh and label views can be toggled later; stays null until this
                // case has run.
                homeTabView = view;
                break;
            }
            case MESSAGE_TAB: {
                view = LayoutInflater.from(context).inflate(R.layout.item_message_bottom_menu, parent,
                        false);
                bindMessageIcon(view);
                break;
            }
            case MY_TAB: {
                view = LayoutInflater.from(context).inflate(R.layout.item_my_bottom_menu, parent,
                        false);
                break;
            }
            default:
                break;
        }
        return view;
    }

    @Override
    protected void onTabSelected(int position, View view) {
        view.setSelected(true);
        // Runs with the newly selected position before currentTab changes, so picking home or my
        // while logged in triggers a message check.
        onLeaveTab(position);
        currentTab = position;
    }

    private void requestLogin(boolean gotoMessageTabWhenLoggedIn) {
        // context must be a MainActivity, or this cast throws ClassCastException. The argument is
        // only forwarded to LoginNavigator, while the fragment flag is always set true.
        MainActivity mainActivity = (MainActivity) context;
        if (!ObjectUtils.isEmpty(mainActivity) && !ObjectUtils.isEmpty(mainActivity.getMainFragment())) {
            mainActivity.getMainFragment().setAwaitingMessageTab(true);
        }
        LoginNavigator.startLogin(context, gotoMessageTabWhenLoggedIn);
    }

    @Override
    protected void onTabUnselected(int position, View view) {
        view.setSelected(false);
        if (position == HOME_TAB) {
            // Leaving home resets it from the refresh view back to its label.
            homeTabView.findViewById(R.id.ll_home_refresh).setVisibility(View.GONE);
            homeTabView.findViewById(R.id.ll_home).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean interceptTabClick(int position) {
        // Returning true consumes the click, so a logged-out user stays on currentTab while login
        // opens.
        if (position == MESSAGE_TAB && !UserInfoManager.getInstance().isLogin()) {
            requestLogin(true);
            //未登录时保持选中当前tab
            MainActivity mainActivity = (MainActivity) context;
            if (!ObjectUtils.isEmpty(mainActivity) && !ObjectUtils.isEmpty(mainActivity.getMainFragment())) {
                mainActivity.getMainFragment().selectTab(currentTab);
            }
            return true;
        }
        //Home双击刷新功能
        if (position == HOME_TAB && currentTab == HOME_TAB) {
            EventBus.getDefault().post(new EmptyEvent());
            homeTabView.findViewById(R.id.ll_home_refresh).setVisibility(View.GONE);
            homeTabView.findViewById(R.id.ll_home).setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    public View getMessageIcon() {
        return messageIcon;
    }

    public void bindMessageIcon(View view) {
        messageIcon = view.findViewById(R.id.iv_message);
    }


    private void onLeaveTab(int position) {
        if (position != MESSAGE_TAB && UserInfoManager.getInstance().isLogin()) {
            MessageManager.getInstance().checkNewMessage();
        }
    }
}
