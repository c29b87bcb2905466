/*
 * Optional header title; the default null lets implementers skip overriding it.
 */
package com.raldebex.app.header_base.interfaces;

public interface IHeaderBaseTitled {
    default String getBaseHeaderTitle() {
        return null;
    }
}
