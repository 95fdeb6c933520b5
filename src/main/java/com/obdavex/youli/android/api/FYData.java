/*
 * Posts one event to the server's /data/event path with no callback, so nothing waits for or sees
 * the answer; one shared instance serves every caller.
 */
package com.obdavex.youli.android.api;

import com.obdavex.youli.sdk.base.config.SDKConfig;
import com.obdavex.youli.sdk.base.service.SDKService;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the game's events on the data server under FY_DATA_APPID.
 */
public class FYData {
	private static FYData instance = null;

	public static FYData getInstance() {
		if (instance == null) {
			synchronized (FYData.class) {
				if (instance == null) {
					instance = new FYData();
				}
			}
		}
		return instance;
	}

	public void doRecordEvent(String eventName, Map<String, String> values) {
		// Copying leaves the caller's map untouched; appid and event go in afterwards and so
		// replace any same-named keys from values.
		Map<String, String> params = new HashMap<String, String>(values);
		params.put("appid", SDKConfig.FY_DATA_APPID);
		params.put("event", eventName);
		SDKService.post("/data/event", params, null);
	}
}
