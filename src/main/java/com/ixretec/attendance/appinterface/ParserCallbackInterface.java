/*
 * Generic result callback; AsyncFormRequest passes it either the response body or null.
 */
package com.ixretec.attendance.appinterface;

public interface ParserCallbackInterface {
    void run(final Object result);
}
