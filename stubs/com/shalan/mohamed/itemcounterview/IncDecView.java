/*
 * Stand-in for ItemCounterView (com.shalan.mohamed:itemcounterview, not served by Maven): a counter shown
 * between a "-" and a "+" button. Each press changes the count by one (not below zero) and tells the
 * CounterListener the new value.
 */
package com.shalan.mohamed.itemcounterview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds its three children in code and keeps the count in an int. Each button press updates the
 * text before calling the listener, while setStartCounterValue updates the text without calling
 * it.
 */
public class IncDecView extends LinearLayout {

    private final TextView counterText;
    private int counter = 0;
    private CounterListener counterListener;

    public IncDecView(Context context) {
        this(context, null);
    }

    public IncDecView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button decButton = new Button(context);
        decButton.setText("-");
        counterText = new TextView(context);
        counterText.setGravity(Gravity.CENTER);
        Button incButton = new Button(context);
        incButton.setText("+");
        addView(decButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(counterText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(incButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        showCounter();

        incButton.setOnClickListener(v -> {
            counter++;
            showCounter();
            if (counterListener != null) {
                counterListener.onIncClick(String.valueOf(counter));
            }
        });
        decButton.setOnClickListener(v -> {
            if (counter == 0) {
                return;
            }
            counter--;
            showCounter();
            if (counterListener != null) {
                counterListener.onDecClick(String.valueOf(counter));
            }
        });
    }

    public void setCounterListener(CounterListener counterListener) {
        this.counterListener = counterListener;
    }

    public void setStartCounterValue(String startCounterValue) {
        counter = Integer.parseInt(startCounterValue);
        showCounter();
    }

    private void showCounter() {
        counterText.setText(String.valueOf(counter));
    }
}
