/*
 * Stand-in for MaterialRangeBar (com.appyvet:materialrangebar, not served by Maven): one thumb of a RangeBar,
 * which keeps its own label formatter (falling back to the bar's).
 */
package com.appyvet.materialrangebar;

public final class PinView {

    private IRangeBarFormatter formatter;

    PinView() {
    }

    public void setFormatter(IRangeBarFormatter formatter) {
        this.formatter = formatter;
    }

    IRangeBarFormatter getFormatter() {
        return formatter;
    }
}
