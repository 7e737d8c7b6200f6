/*
 * Holds the single AccountApi, created when this class first loads.
 */
package com.bridefen.android.operation;

class AccountOperationHolder {

	final static AccountApi instance = new AccountApi();

	private AccountOperationHolder() {

	}
}
