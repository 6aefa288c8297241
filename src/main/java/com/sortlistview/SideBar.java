/*
 * dispatchTouchEvent handles every event itself and turns the finger's y into an index, using the
 * same letter height that onDraw uses, so touch areas line up with the drawn letters. The field
 * choose carries the highlighted index from the touch handling to the drawing. The listener and
 * the TextView are updated only when the index changes, not on every move.
 */
package com.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Column of index letters beside a sorted list. Touching or sliding over it reports the letter
 * under the finger and shows it large in the TextView given by setTextView until the finger
 * lifts.
 */
public class SideBar extends View {

    /**
     * Receives each newly touched letter.
     */
    public interface OnTouchingLetterChangedListener {
        /**
         * s is one entry of the shown letter list, such as "A" or "#".
         */
        void onTouchingLetterChanged(String s);
    }

    private List<String> letters = new ArrayList<>(Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"));
    /**
     * Index in letters of the highlighted letter; -1 means none.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView mTextDialog;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    /**
     * Shows these letters instead of A to Z and "#".
     */
    public void setIndexText(ArrayList<String> indexText) {
        letters = indexText;
        // The old highlight index may not fit the new list, so it is dropped.
        choose = -1;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    /**
     * The letters share the height equally, at most 1.5 times the text size each, from the top.
     */
    private float getLetterHeight() {
        // An empty list gives 0, which dispatchTouchEvent treats as no letter.
        if (letters.isEmpty()) {
            return 0;
        }
        // Example: 27 letters in 810px give 30px each; 12sp at density 3 is 36px, capped at 54px,
        // so 30 stays. In a 2000px view the cap of 54 applies, the letters bunch at the top, and
        // touches below them give an index past the end, which is ignored.
        return Math.min((float) getHeight() / letters.size(), getTextSize() * 1.5f);
    }

    private float getTextSize() {
        // 12sp in pixels for this display, so the user's font scale applies.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float letterHeight = getLetterHeight();
        paint.setTextSize(getTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            // The baseline sits a third of the text size below the slot's middle, which roughly
            // centres the glyph: slot 30 and text 36 put letter 0 at y 27.
            canvas.drawText(letters.get(i), getWidth() / 2f, letterHeight * i + letterHeight / 2 + getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float letterHeight = getLetterHeight();
        // The cast truncates toward zero: y 65 with 30px slots gives 2, and y between -30 and 0
        // also gives 0.
        int c = letterHeight == 0 ? -1 : (int) (event.getY() / letterHeight);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On lift or cancel the tint, the highlight and the big letter go away; the
                // listener is not called.
                setBackground(new ColorDrawable(Color.TRANSPARENT));
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Down, move and any other action keep the tint on.
                setBackground(new ColorDrawable(0x22000000));
                // An index outside the list leaves the last letter chosen.
                if (c != choose && c >= 0 && c < letters.size()) {
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(letters.get(c));
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(letters.get(c));
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    choose = c;
                    invalidate();
                }
                break;
        }
        // Returning true keeps the whole gesture coming to this view.
        return true;
    }
}
