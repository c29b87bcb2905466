/*
 * Optionally supplies a CustomPowerMenu; the default null means the implementer provides none.
 */
package com.raldebex.app.interfaces;

import com.skydoves.powermenu.CustomPowerMenu;

public interface CtxMenuOptionDelegate {
    default CustomPowerMenu getCustomPowerMenu() {
        return null;
    }
}
