/*
 * Blocking HTTP GET, called by Async on its worker thread. It returns the whole body as one UTF-8
 * string, and returns null for any status other than 200, including other 2xx codes. I/O failures
 * are wrapped in AppException. getInstance ignores its context and always returns the same object.
 */
package tsou.lib.protocol;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import luki.base.AppException;

public class Protocol {
	private static final Protocol instance = new Protocol();

	public static Protocol getInstance(Context context) {
		return instance;
	}

	/** GETs url: its body, or null when the server answers with an error status. */
	public String getJsonData(String url) throws AppException {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
					return null;
				// The \A delimiter matches only at the start of input, so one next() reads the
				// whole stream. An empty body has no token, hence the empty string.
				Scanner body = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
				return body.hasNext() ? body.next() : "";
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			throw new AppException(e);
		}
	}
}
