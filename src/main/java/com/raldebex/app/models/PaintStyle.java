/*
 * Paint modes: outline only or filled.
 */
package com.raldebex.app.models;

public enum PaintStyle {
  OUTLINE,
  FILL
}
