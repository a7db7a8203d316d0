/*
 * Stand-in for BadgeView (q.rorbin.badgeview.QBadgeView): bindTarget puts the target and this view
 * into a FrameLayout in the target's place, and this view draws a red dot (or a number) at the
 * badge gravity over the target. No shadow and no drag.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int mBadgeNumber;
    private int mBadgeGravity = Gravity.END | Gravity.TOP;
    private float mOffsetX;
    private float mOffsetY;

    public QBadgeView(Context context) {
        super(context);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(10 * mDensity);
        setVisibility(GONE);
    }

    @Override
    public Badge bindTarget(View targetView) {
        ViewGroup parent = (ViewGroup) targetView.getParent();
        int index = parent.indexOfChild(targetView);
        ViewGroup.LayoutParams params = targetView.getLayoutParams();
        parent.removeView(targetView);
        FrameLayout container = new FrameLayout(getContext());
        container.addView(targetView, new FrameLayout.LayoutParams(params.width, params.height));
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(container, index, params);
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mBadgeNumber = badgeNum;
        setVisibility(badgeNum == 0 ? GONE : VISIBLE);
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return mBadgeNumber;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        // Any gravity is kept here, while the real view throws IllegalStateException for
        // combinations outside its supported list; onDraw below also puts every horizontal gravity
        // other than left at the right edge, so a centred badge is not centred in this stub.
        mBadgeGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? offsetX * mDensity : offsetX;
        mOffsetY = isDpValue ? offsetY * mDensity : offsetY;
        invalidate();
        return this;
    }

    /**
     * No effect: the stand-in draws no shadow.
     */
    @Override
    public Badge setShowShadow(boolean showShadow) {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = (mBadgeNumber < 0 ? 4 : 8) * mDensity;
        int horizontal = Gravity.getAbsoluteGravity(mBadgeGravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        float cx = horizontal == Gravity.LEFT ? mOffsetX + radius : getWidth() - mOffsetX - radius;
        float cy = (mBadgeGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
                ? getHeight() - mOffsetY - radius : mOffsetY + radius;
        mPaint.setColor(Color.RED);
        canvas.drawCircle(cx, cy, radius, mPaint);
        if (mBadgeNumber > 0) {
            mPaint.setColor(Color.WHITE);
            canvas.drawText(mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber), cx,
                    cy - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }
}
