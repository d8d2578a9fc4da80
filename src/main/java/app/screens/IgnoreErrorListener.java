package app.screens;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that silently swallows request failures.
 */
public final class IgnoreErrorListener implements Response.ErrorListener {

	/**
	 * No log, retry or callback; the error argument is dropped.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		// Failures are silently ignored.
	}
}
