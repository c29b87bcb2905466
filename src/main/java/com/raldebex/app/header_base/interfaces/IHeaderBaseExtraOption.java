/*
 * Supplies a HeaderBaseExtraOption on request, and is implementable as a lambda.
 */
package com.raldebex.app.header_base.interfaces;

import com.raldebex.app.header_base.HeaderBaseExtraOption;

@FunctionalInterface
public interface IHeaderBaseExtraOption {
    HeaderBaseExtraOption getHeaderBaseExtraOption();
}
