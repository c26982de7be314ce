/*
 * A vertical letter index bar that maps a touch's y position to an entry of LETTERS. It paints the
 * letters in equal rows and highlights the chosen one in blue. Each change of letter goes to the
 * registered listener and, if one is set, to a TextView popup. Releasing the finger clears the
 * choice and hides the popup. In shadow mode, animations from LayoutIds play on creation, on touch
 * down and on release. An attribute can prepend an up arrow entry to the list.
 */
package com.dornemex.youshang.view.sortview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dornemex.sdk.AttrIds;
import com.dornemex.sdk.IconIds;
import com.dornemex.sdk.LayoutIds;

public class SideBar extends View {
    // 触摸事件
    private OnTouchingLetterChangedListener listener;
    // 26个字母

    public String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z", "#" };
    /**
     * Holds the index of the highlighted letter, or -1 for none; onDraw compares each row with it.
     */
    private int choose = -1;// 选中
    private boolean shadowMode = true;

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The first attribute of AttrIds.attrIds is read as a boolean; true swaps in the list that
        // starts with the up arrow.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AttrIds.attrIds, 0, 0);
        boolean showArrow = false;
        try {
            showArrow = a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
        setLetterList(showArrow);
        // Field initialisers run before this body, so shadowMode is always true here and animateIn
        // always runs; setShadowMode can only affect later touches.
        if (shadowMode) {
            animateIn();
        }
    }

    private void setLetterList(boolean showArrow) {
        if (showArrow) {
            LETTERS = new String[]{"↑", "A", "B", "C", "D", "E", "F", "G",
                    "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
                    "T", "U", "V", "W", "X", "Y", "Z", "#"};
        }
    }

    // 为SideBar声明画笔
    private Paint paint = new Paint();
    private TextView mTextDialog;

    /**
     * SideBar的构造函数
     * 
     * @param context
     *            上下文
     */
    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * SideBar的构造函数
     * 
     * @param context
     *            上下文
     */
    public SideBar(Context context) {
        super(context);
        if (shadowMode) {
            animateIn();
        }
    }

    private void animateIn() {
        setAnimation(AnimationUtils.loadAnimation(getContext(), LayoutIds.pageLayoutId));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A GONE bar returns false, so the touch is not consumed.
        if (getVisibility() == GONE)
            return false;

        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = SideBar.this.listener;
        // The row is the touch y over the height, times the letter count. For example, y 100 on a
        // 540px bar with 27 letters gives 5, which is "F". Touches just above the top truncate to
        // 0.
        final int c = (int) (y / getHeight() * LETTERS.length);

        switch (action) {
        // ACTION_DOWN has no break, so it both starts the animation and selects a letter through
        // the default branch, as MOVE does.
        case MotionEvent.ACTION_DOWN:
            if (shadowMode) {
                setAnimation(AnimationUtils.loadAnimation(getContext(), LayoutIds.itemLayoutId));
            }
        default:
            // The background is set again on every event except ACTION_UP.
            setBackgroundResource(IconIds.iconId);
            // Calls happen only when the row changes, so moving within one letter does not repeat
            // them; rows outside LETTERS are ignored.
            if (oldChoose != c) {
                if (c >= 0 && c < LETTERS.length) {
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[c]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[c]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }

                    choose = c;
                    invalidate();
                }
            }
            break;
        // Only ACTION_UP clears the highlight and hides the popup. The background is cleared only
        // when shadow mode is off.
        case MotionEvent.ACTION_UP:
            if (!shadowMode) {
                setBackgroundDrawable(new ColorDrawable(0x00000000));
            }
            choose = -1;
            invalidate();
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
            if (shadowMode) {
				setAnimation(AnimationUtils.loadAnimation(getContext(), LayoutIds.dialogLayoutId));
			}
            break;
        }
        // Every event reaching here is consumed, so later moves and the release keep coming to
        // this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度
        // Integer division leaves spare pixels below the last letter; for example 540 / 27 gives
        // 20px rows.
        int singleHeight = height / LETTERS.length;// 获取每一个字母的高度

        for (int i = 0; i < LETTERS.length; i++) {
            // Paint is reset at the end of each pass, so every style setting must be applied again
            // for each letter.
            paint.setColor(Color.rgb(100, 100, 100));
            paint.setTypeface(Typeface.DEFAULT_BOLD); // 调置字体为粗体
            paint.setAntiAlias(true); // 设置抗锯齿
            paint.setTextSize(20);
            // 选中的状态
            if (i == choose) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // The baseline is the bottom of the letter's row, for example 20 for the first letter
            // and 40 for the second.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            paint.reset();// 重置画笔
        }

    }

    /**
     * 向外公开的方法
     * 
     * @param onTouchingLetterChangedListener
     */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.listener = onTouchingLetterChangedListener;
    }

    /**
     * 设置是否使用动画模式（关闭时抬起手指会清除背景）
     */
    public void setShadowMode(boolean shadowMode) {
        // This changes only later touch handling; the constructor's entry animation has already
        // been set.
        this.shadowMode = shadowMode;
    }

    /**
     * 设置字母索引条中间的提示字母
     */
    public void setTextView(TextView mTextDialog) {
        // The TextView shows the current letter while the finger is down and is made INVISIBLE on
        // release.
        this.mTextDialog = mTextDialog;
    }

}
