/*
 * Declares no methods; the wall only stores the listener it is given.
 */
package com.galberen;

public interface OnRemoveViewListener {
}
