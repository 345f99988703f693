/*
 * A single-line text box with a search icon at its start and a clear icon at its end that shows
 * only while there is text. The editor-action listener treats the IME search action, or an enter
 * key press, as a search: it hides the keyboard and calls the search listener. A TextWatcher sets
 * or removes the end icon after each edit. onTouchEvent treats a finger lifted over that end icon
 * as a clear: it empties the text and calls the clear listener.
 */
package com.syvevan.admin.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * A one-line search box: the keyboard's search key (or enter) runs the search, and a clear icon at
 * the end, shown while there is text, empties the box.
 */
public class SearchEditText extends AppCompatEditText {

    public interface OnSearchClickListener {
        void onSearchClick(android.view.View view);
    }

    public interface OnClearClickListener {
        void onClearClick();
    }

    private OnSearchClickListener onSearchClickListener;
    private OnClearClickListener onClearClickListener;
    private final Drawable clearIcon;

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        setSingleLine();
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        Drawable searchIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_search);
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // Both icons are squares as tall as the text size plus the drawable padding: 42-pixel text
        // with 8 pixels of padding gives 50 by 50. The bounds must be set here because
        // setCompoundDrawablesRelative draws the drawables at their own bounds.
        int size = (int) getTextSize() + getCompoundDrawablePadding();
        if (searchIcon != null) {
            searchIcon.setBounds(0, 0, size, size);
        }
        if (clearIcon != null) {
            clearIcon.setBounds(0, 0, size, size);
        }
        setCompoundDrawablesRelative(searchIcon, null, null, null);
        setOnEditorActionListener((v, actionId, event) -> {
            // Requiring ACTION_DOWN lets only the key-down of a hardware enter search; the
            // matching key-up returns false and does not search a second time.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                hideKeyboard();
                if (onSearchClickListener != null) {
                    onSearchClickListener.onSearchClick(this);
                }
                // Returning true consumes the action, so the editor's default handling of it does
                // not run as well.
                return true;
            }
            return false;
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Drawable[] drawables = getCompoundDrawablesRelative();
                // The start slot keeps the search icon; the end slot gets the clear icon only for
                // non-empty text. onTouchEvent checks only this end slot, so an empty box has no
                // clear area to tap.
                setCompoundDrawablesRelative(drawables[0], null, s.length() > 0 ? clearIcon : null, null);
            }
        });
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.onSearchClickListener = listener;
    }

    public void setOnClearClickListener(OnClearClickListener listener) {
        this.onClearClickListener = listener;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /** A tap on the clear icon empties the box and tells the clear listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            // In right-to-left layouts the end icon sits at the left edge, so the hit area is
            // measured from the left padding instead of the right.
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            boolean onIcon = rtl
                    ? x <= getPaddingLeft() + end.getBounds().width()
                    : x >= getWidth() - getPaddingRight() - end.getBounds().width();
            if (onIcon) {
                // Emptying the text fires the TextWatcher, which removes the clear icon again.
                setText("");
                if (onClearClickListener != null) {
                    onClearClickListener.onClearClick();
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
