/*
 * Lists three consent choices: personalized, non-personalized and ad-free.
 */
package com.raldebex.app.controller;

public enum UserConsentType {
    PERSONALIZED,
    NON_PERSONALIZED,
    AD_FREE,
}
