/*
 * Declares an empty final class with no fields or methods.
 */
package com.raldebex.app.controller;

public final class SnackbarController$$ExternalSyntheticBackport0 {
}
