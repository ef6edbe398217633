package com.selnolin.daddywashing_delivery.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps an amount field to at most integerDigits digits before the point and decimalDigits after
 * it; characters typed beyond that are dropped, and a leading "." becomes "0.".
 */
public class MyWatcher implements TextWatcher {

    private int integerDigits;
    private int decimalDigits;
    private int changeStart;
    private int changeCount;
    private boolean editing = false;

    public MyWatcher(int integerDigits, int decimalDigits) {
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        changeStart = start;
        changeCount = count;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The edits below call this watcher again; those nested calls change nothing.
        if (editing) {
            return;
        }
        editing = true;
        // Drops what was just typed if it made the amount too long. A whole new text (setText) is
        // not dropped but cut below.
        String typed = s.toString();
        if (!fits(typed) && changeCount > 0 && changeCount < typed.length()
                && changeStart + changeCount <= typed.length()
                && fits(typed.substring(0, changeStart) + typed.substring(changeStart + changeCount))) {
            s.delete(changeStart, changeStart + changeCount);
        }
        // Text set from code can still be too long: the extra digits of each part are cut. The
        // text is read again before each step, as other watchers on the field may edit it too.
        String text = s.toString();
        if (text.indexOf('.') < 0 && text.length() > integerDigits) {
            s.delete(integerDigits, text.length());
        }
        text = s.toString();
        int dot = text.indexOf('.');
        if (dot >= 0 && text.length() - dot - 1 > decimalDigits) {
            s.delete(dot + 1 + decimalDigits, text.length());
        }
        dot = s.toString().indexOf('.');
        if (dot > integerDigits) {
            s.delete(integerDigits, dot);
        }
        if (s.toString().startsWith(".")) {
            s.insert(0, "0");
        }
        editing = false;
    }

    private boolean fits(String text) {
        int dot = text.indexOf('.');
        if (dot < 0) {
            return text.length() <= integerDigits;
        }
        return dot <= integerDigits && text.indexOf('.', dot + 1) < 0
                && text.length() - dot - 1 <= decimalDigits;
    }
}
