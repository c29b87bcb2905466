/*
 * Checked and unchecked states, with DEFAULT_ variants kept apart from the plain ones.
 */
package com.raldebex.app.enums;

public enum CheckableState {

    CHECKED, UNCHECKED, DEFAULT_CHECKED, DEFAULT_UNCHECKED
}
