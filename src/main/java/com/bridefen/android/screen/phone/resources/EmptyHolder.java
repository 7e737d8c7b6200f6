/*
 * Final class with no declared members; it can't be subclassed.
 */
package com.bridefen.android.screen.phone.resources;

public final class EmptyHolder {}
