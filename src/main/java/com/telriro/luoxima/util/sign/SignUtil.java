/*
 * Static helpers for signed requests: an estimated current server timestamp, MD5 hex digests, a
 * parameter signature keyed by the APP_KEY manifest meta-data, and UTF-8 URL encoding.
 */
package com.telriro.luoxima.util.sign;

import android.content.pm.PackageManager;

import com.telriro.luoxima.App;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class SignUtil {

	private static SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss",
			Locale.ENGLISH);

	private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
			Locale.ENGLISH);

	public static String getStartTimestamp() {
		App app = App.getInstance();
		String serverTime = app.getServerTime();
		long fetchedAt = app.getServerTimeFetchedAt();
		// Without a recorded server time there is nothing to extrapolate from, so callers get
		// null. A parse failure below also leaves the result null.
		if (serverTime == null || fetchedAt <= 0) {
			return null;
		}
		String timestamp = null;
		try {
			Date date = DATE_FORMAT.parse(serverTime);
			// 按本地经过的时间推算当前的服务器时间
			date.setTime(System.currentTimeMillis() - fetchedAt + date.getTime());
			// For example, if fetchedAt was 5000 ms ago, the parsed server time moves forward 5 s
			// and is then formatted as 14 digits with no separators.
			timestamp = TIMESTAMP_FORMAT.format(date.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return timestamp;
	}

	public static String md5Hex(String message) {
		return computeMd5Hex(message);
	}

	public static String signParams(Map<String, String> params) {
		String appKey = "";
		try {
			appKey = App
					.getInstance()
					.getPackageManager()
					.getApplicationInfo(App.getInstance().getPackageName(), PackageManager.GET_META_DATA).metaData
					.getString("APP_KEY");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The signature input is the _act, _timestamp and _deviceid values joined in that order,
		// followed by the app key. A missing parameter adds the text "null".
		return computeMd5Hex(params.get("_act") + params.get("_timestamp")
				+ params.get("_deviceid") + appKey);
	}

	public static String computeMd5Hex(String message) {
		byte[] md5;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md5 = md.digest(message.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			// should not happen
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			// should not happen
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}
		StringBuilder sb = new StringBuilder(md5.length * 2);
		for (byte b : md5) {
			// Masking gives 0 to 255, and values below 16 get a leading zero so each byte is two
			// characters. For example, 0x0A becomes "0a" and -1 becomes "ff", giving 32 characters
			// in all.
			if ((b & 0xFF) < 0x10) {
				sb.append("0");
			}
			sb.append(Integer.toHexString(b & 0xFF));
		}
		return sb.toString();
	}

	public static String urlEncode(String value) {
		String result = "";
		try {
			// Spaces become "+" and other unsafe characters become %XX. If encoding fails, the
			// initial result is returned.
			result = URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}
}
