/*
 * Declares an empty class with no fields or methods.
 */
package com.raldebex.app.customView;

public class EditTextCustom {
}
