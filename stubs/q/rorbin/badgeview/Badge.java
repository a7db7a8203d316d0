/*
 * Stand-in for BadgeView (q.rorbin.badgeview.Badge): a badge bound to a target view.
 */
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    /**
     * A negative number shows a plain dot, 0 hides the badge, a positive number is shown.
     */
    Badge setBadgeNumber(int badgeNum);

    int getBadgeNumber();

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setShowShadow(boolean showShadow);

    Badge bindTarget(View targetView);
}
