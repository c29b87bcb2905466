/*
 * Checked exception carrying no message, cause or fields of its own.
 */
package ir.dranenix.text_api_cache_auto.exceptions;

public class InternetNotAvailableException extends Exception {
}
