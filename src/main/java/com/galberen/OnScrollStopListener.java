/*
 * Declares no methods; GalbeRen only stores the listener it is given.
 */
package com.galberen;

public interface OnScrollStopListener {
}
