/*
 * A mutable carrier: code starts at 0, which is none of the constants below, and data holds any
 * object, e.g. a JSONObject under data after doPay.
 */
package com.obdavex.youli.sdk.base.service;

import java.util.HashMap;

/**
 * One result on its way through the SDK: a code, and data by key.
 */
public class SDKResponse {
	public static final int SUCCESS = 1;
	public static final int LOGIN_CANCEL = 2;
	public static final int LOGIN_FAILURE = 3;
	public static final int PAY_CANCEL = 4;
	public static final int PAY_FAILURE = 5;

	private int code;
	private HashMap<String, Object> data = new HashMap<String, Object>();

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public Object getData(String key) {
		return data.get(key);
	}

	public void setData(String key, Object value) {
		data.put(key, value);
	}
}
