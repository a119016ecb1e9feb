/*
 * Turns a finger lift over the field's right compound drawable into a listener call that receives
 * the field and consumes the event. Every other touch, or any touch while no listener is set, goes
 * to normal text editing.
 */
package com.calrevo.gdgps.ui.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText whose right-hand drawable (drawableRight) is a button, such as a search icon.
 */
public class RightPicClickEditText extends AppCompatEditText {
    private RightPicOnclickListener mRightPicOnclickListener;

    public interface RightPicOnclickListener {
        void rightPicClick(EditText editText);
    }

    public RightPicClickEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRightPicOnclickListener(RightPicOnclickListener listener) {
        mRightPicOnclickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right drawable, in the order left, top, right,
        // bottom.
        Drawable right = getCompoundDrawables()[2];
        // Only x is tested, so a lift anywhere in the icon-wide strip inside the right padding
        // counts, at any height. For example, width 600, padding 20 and icon width 48 give x >=
        // 532.
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()
                && mRightPicOnclickListener != null) {
            mRightPicOnclickListener.rightPicClick(this);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
