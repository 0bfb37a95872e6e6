// Stand-in for net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator:
// draws one circle per page in a centred row, the selected page's circle filled and the others
// outlined, and reports a tap on a circle to its click listener.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.IPagerNavigator;

public class CircleNavigator extends View implements IPagerNavigator {

    public interface OnCircleClickListener {
        void onClick(int index);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;
    private final float mStrokeWidth;
    private int mCircleCount;
    private int mCircleColor = Color.LTGRAY;
    private int mCurrentIndex;
    private OnCircleClickListener mCircleClickListener;

    public CircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpacing = 8 * density;
        mStrokeWidth = 1 * density;
    }

    public void setCircleCount(int count) {
        mCircleCount = Math.max(0, count);
        if (mCurrentIndex >= mCircleCount) {
            mCurrentIndex = Math.max(0, mCircleCount - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        mCircleClickListener = listener;
    }

    private float rowWidth() {
        if (mCircleCount == 0) {
            return 0;
        }
        return mCircleCount * 2 * mRadius + (mCircleCount - 1) * mSpacing + mStrokeWidth;
    }

    /** Centre x of circle i, with the row centred in the view. */
    private float circleX(int i) {
        float left = (getWidth() - rowWidth()) / 2f + mStrokeWidth / 2f;
        return left + mRadius + i * (2 * mRadius + mSpacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantWidth = (int) Math.ceil(rowWidth()) + getPaddingLeft() + getPaddingRight();
        int wantHeight = (int) Math.ceil(2 * mRadius + mStrokeWidth) + getPaddingTop()
                + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec),
                resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        mPaint.setColor(mCircleColor);
        mPaint.setStrokeWidth(mStrokeWidth);
        for (int i = 0; i < mCircleCount; i++) {
            mPaint.setStyle(i == mCurrentIndex ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(circleX(i), cy, mRadius, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCircleClickListener == null || mCircleCount == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                int nearest = 0;
                float best = Float.MAX_VALUE;
                for (int i = 0; i < mCircleCount; i++) {
                    float d = Math.abs(event.getX() - circleX(i));
                    if (d < best) {
                        best = d;
                        nearest = i;
                    }
                }
                mCircleClickListener.onClick(nearest);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Dragging a page does nothing here, so the filled circle only jumps on onPageSelected, unlike
     * the library's navigator, which by default slides it between circles as the page scrolls.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (mCircleCount == 0) {
            return;
        }
        mCurrentIndex = Math.max(0, Math.min(position, mCircleCount - 1));
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
