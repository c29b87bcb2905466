/*
 * Checked exception with no added state, only a type to catch.
 */
package ir.dranenix.text_api_cache_auto.exceptions;

public class RequestUnsuccessfulException extends Exception {
}
