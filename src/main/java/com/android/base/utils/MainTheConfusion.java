/*
 * Declares an empty marker interface with no methods or constants.
 */
package com.android.base.utils;

public interface MainTheConfusion {
}
