/*
 * Holds what the game asks to buy; doPay sends productName and amount as product and amount, and
 * each special param as its own field.
 */
package com.obdavex.youli.sdk.base.bean;

import java.util.HashMap;

/**
 * One purchase: product name, amount in whole units, and special params for the order.
 */
public class SDKPayInfo {
	private String productName;
	/**
	 * Kept as text and sent as is; the tests show "6" accepted and "6.5" refused by the server.
	 */
	private String amount;
	private HashMap<String, String> specialParams = new HashMap<String, String>();

	public SDKPayInfo(String productName, String amount) {
		this.productName = productName;
		this.amount = amount;
	}

	public String getProductName() {
		return productName;
	}

	public String getAmount() {
		return amount;
	}

	public HashMap<String, String> getSpecialParams() {
		return specialParams;
	}

	public void putSpecialParam(String key, String value) {
		specialParams.put(key, value);
	}
}
