/*
 * A plain String-to-String map, so FYData can copy it or post it like any other map.
 */
package com.obdavex.youli.sdk.base.bean;

import java.util.HashMap;

/**
 * The game's key/value data for a recorded event.
 */
public class SDKDataInfo extends HashMap<String, String> {
	private static final long serialVersionUID = 1L;
}
