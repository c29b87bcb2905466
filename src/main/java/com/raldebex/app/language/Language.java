/*
 * Maps the app's two supported languages to their locale codes and back.
 */
package com.raldebex.app.language;

import android.text.TextUtils;

import java.util.Locale;

public enum Language {
  ENGLISH("en"),
  PERSIAN("fa");

  private final String localeCode;

  Language(String localeCode) {
    this.localeCode = localeCode;
  }

  public String getLocaleCode() {
    return localeCode;
  }

  /**
   * Lowercases with Locale.ENGLISH so "FA" or "Fa" still yields PERSIAN; null, empty or unknown
   * codes return null.
   */
  public static Language parseLocalCode(String localeCode) {
    if (localeCode == null || TextUtils.isEmpty(localeCode)) {
      return null;
    }
    switch (localeCode.toLowerCase(Locale.ENGLISH)) {
      case "fa":
        return PERSIAN;
      case "en":
        return ENGLISH;
      default:
        return null;
    }
  }
}
