/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.bridefen.android.pad.test;

public final class EmptyResources {
}
