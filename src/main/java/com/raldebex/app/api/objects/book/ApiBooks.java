/*
 * Declares an empty, deprecated API type with no fields or methods.
 */
package com.raldebex.app.api.objects.book;

@Deprecated
public class ApiBooks {

}
