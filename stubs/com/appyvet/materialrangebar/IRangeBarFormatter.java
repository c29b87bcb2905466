/*
 * Stand-in for MaterialRangeBar (com.appyvet:materialrangebar, not served by Maven): turns the value of a
 * tick into the label shown on a pin.
 */
package com.appyvet.materialrangebar;

public interface IRangeBarFormatter {
    String format(String value);
}
