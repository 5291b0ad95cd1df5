/*
 * Declares an empty public class with no fields or methods.
 */
package com.android.MimiMake.HomePage;

public class test {
}
