/*
 * A touch joystick: a filled base circle with a smaller knob that follows the finger but stays
 * inside the base. onTouchEvent drives move and release. move places the knob, turns the finger's
 * offset into a Direction through getDirection, and hands it to report. report drops repeats in
 * state-change mode before calling the listener, and it shares lastDirection with release.
 */
package com.zenvirex.remotefetcher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 方向摇杆: 一个圆形底盘和一个可拖动的摇杆头.
 * 按下时回调 onStart, 拖动时按摇杆头偏离中心的角度回调方向, 松开时摇杆头回到中心并回调 onFinish.
 */
public class RockerView extends View {

    /**
     * 回调方式: 每次移动都回调, 或只在方向变化时回调.
     */
    public enum CallBackMode {
        CALL_BACK_MODE_MOVE,
        CALL_BACK_MODE_STATE_CHANGE
    }

    /**
     * 方向数: 上下左右四个方向, 或再加四个斜向.
     */
    public enum DirectionMode {
        DIRECTION_4,
        DIRECTION_8
    }

    public enum Direction {
        DIRECTION_LEFT,
        DIRECTION_RIGHT,
        DIRECTION_UP,
        DIRECTION_DOWN,
        DIRECTION_UP_LEFT,
        DIRECTION_UP_RIGHT,
        DIRECTION_DOWN_LEFT,
        DIRECTION_DOWN_RIGHT,
        DIRECTION_CENTER
    }

    public interface OnShakeListener {
        /**
         * 手指按下
         */
        void onStart();

        /**
         * 摇杆方向
         */
        void direction(Direction direction);

        /**
         * 手指松开
         */
        void onFinish();
    }

    /**
     * This is the edge length used when the parent leaves the size open; at density 2 it is 300
     * px.
     */
    private static final int DEFAULT_SIZE_DIP = 150;
    /**
     * 摇杆头偏离中心不到底盘半径的这个比例时算作居中.
     */
    private static final float CENTER_RATIO = 0.25f;
    /**
     * 摇杆头半径占底盘半径的比例.
     */
    private static final float KNOB_RATIO = 0.4f;

    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * By default every move is reported, and eight directions are used.
     */
    private CallBackMode callBackMode = CallBackMode.CALL_BACK_MODE_MOVE;
    private DirectionMode directionMode = DirectionMode.DIRECTION_8;
    private OnShakeListener listener;
    /**
     * touching marks an active gesture, so MOVE and UP are ignored unless a DOWN was accepted
     * first.
     */
    private boolean disable = false;
    private boolean touching = false;
    /**
     * The last reported direction, which report uses to drop repeats. It starts at CENTER and is
     * reset to CENTER.
     */
    private Direction lastDirection = Direction.DIRECTION_CENTER;

    private float centerX;
    private float centerY;
    private float areaRadius;
    private float knobRadius;
    private float knobX;
    private float knobY;

    public RockerView(Context context) {
        this(context, null);
    }

    public RockerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RockerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        areaPaint.setColor(Color.argb(0x66, 0x88, 0x88, 0x88));
        areaPaint.setStyle(Paint.Style.FILL);
        knobPaint.setColor(Color.argb(0xcc, 0x44, 0x44, 0x44));
        knobPaint.setStyle(Paint.Style.FILL);
    }

    public void setCallBackMode(CallBackMode mode) {
        callBackMode = mode;
    }

    /**
     * The direction mode and the listener are set together. A null listener still moves the knob
     * but reports nothing.
     */
    public void setOnShakeListener(DirectionMode mode, OnShakeListener listener) {
        this.directionMode = mode;
        this.listener = listener;
    }

    /**
     * 禁用时不响应触摸; 正在拖动时禁用会让摇杆头回到中心并结束这次操作.
     */
    public void setDisable(boolean disable) {
        this.disable = disable;
        if (disable && touching) {
            release();
        }
    }

    public boolean isDisable() {
        return disable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize gives an exact spec its own size; otherwise it uses this default, capped by
        // an AT_MOST limit.
        int def = (int) (DEFAULT_SIZE_DIP * getResources().getDisplayMetrics().density + 0.5f);
        int width = resolveSize(def, widthMeasureSpec);
        int height = resolveSize(def, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
        // The base fits the shorter side. For 300 x 300 px the centre is (150, 150), the base
        // radius is 150 and the knob radius is 60.
        areaRadius = Math.min(w, h) / 2f;
        knobRadius = areaRadius * KNOB_RATIO;
        // The knob is re-centred on every size change.
        knobX = centerX;
        knobY = centerY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, areaRadius, areaPaint);
        canvas.drawCircle(knobX, knobY, knobRadius, knobPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (disable) {
            // Returning false leaves the gesture to the parent, so a disabled stick receives none
            // of that gesture's later events.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // Starting from CENTER means a press inside the dead zone reports nothing in
                // state-change mode, while a press outside it reports its direction at once.
                lastDirection = Direction.DIRECTION_CENTER;
                if (listener != null) listener.onStart();
                // onStart has already fired, so the listener always sees onStart before any
                // direction of the press.
                move(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touching) move(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touching) release();
                return true;
        }
        // Other actions, such as extra pointers, fall through to the default handling.
        return super.onTouchEvent(event);
    }

    private void move(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        double distance = Math.sqrt(dx * dx + dy * dy);
        // 摇杆头不超出底盘
        float maxDistance = areaRadius - knobRadius;
        // Past the limit, the offset is scaled back along the same line. In the 300 px example the
        // limit is 150 - 60 = 90, so a finger 120 px out gives a scale of 0.75 and the knob stops
        // 90 px out. The distance > 0 test keeps the division defined.
        if (distance > maxDistance && distance > 0) {
            float scale = (float) (maxDistance / distance);
            knobX = centerX + dx * scale;
            knobY = centerY + dy * scale;
        } else {
            knobX = x;
            knobY = y;
        }
        invalidate();

        Direction direction;
        // The dead zone uses the finger's distance, not the clamped knob's. In the example,
        // anything closer than 150 * 0.25 = 37.5 px gives CENTER.
        if (distance < areaRadius * CENTER_RATIO) {
            direction = Direction.DIRECTION_CENTER;
        } else {
            direction = getDirection(dx, dy);
        }
        report(direction);
    }

    /**
     * 屏幕坐标 y 向下, 所以角度用 -dy 计算: 0 度向右, 90 度向上.
     */
    private Direction getDirection(float dx, float dy) {
        // For example, a finger straight above the centre (dx 0, dy -50) gives atan2(50, 0) = 90
        // degrees, which is UP in both modes.
        double angle = Math.toDegrees(Math.atan2(-dy, dx));
        if (angle < 0) angle += 360;
        if (directionMode == DirectionMode.DIRECTION_4) {
            if (angle < 45 || angle >= 315) return Direction.DIRECTION_RIGHT;
            if (angle < 135) return Direction.DIRECTION_UP;
            if (angle < 225) return Direction.DIRECTION_LEFT;
            return Direction.DIRECTION_DOWN;
        }
        // There are eight 45-degree sectors, each centred on its direction, so RIGHT runs from
        // 337.5 through zero to 22.5.
        if (angle < 22.5 || angle >= 337.5) return Direction.DIRECTION_RIGHT;
        if (angle < 67.5) return Direction.DIRECTION_UP_RIGHT;
        if (angle < 112.5) return Direction.DIRECTION_UP;
        if (angle < 157.5) return Direction.DIRECTION_UP_LEFT;
        if (angle < 202.5) return Direction.DIRECTION_LEFT;
        if (angle < 247.5) return Direction.DIRECTION_DOWN_LEFT;
        if (angle < 292.5) return Direction.DIRECTION_DOWN;
        return Direction.DIRECTION_DOWN_RIGHT;
    }

    private void report(Direction direction) {
        // In move mode every call passes, including repeated CENTER; in state-change mode only a
        // change passes.
        if (callBackMode == CallBackMode.CALL_BACK_MODE_STATE_CHANGE && direction == lastDirection) {
            return;
        }
        lastDirection = direction;
        if (listener != null) listener.direction(direction);
    }

    /**
     * 松开: 摇杆头回到中心, 方向回到居中 (与上次不同时回调), 然后回调 onFinish.
     */
    private void release() {
        // touching is cleared first, so any remaining MOVE or UP events of the same gesture are
        // ignored, for example after setDisable.
        touching = false;
        knobX = centerX;
        knobY = centerY;
        invalidate();
        report(Direction.DIRECTION_CENTER);
        if (listener != null) listener.onFinish();
    }
}
