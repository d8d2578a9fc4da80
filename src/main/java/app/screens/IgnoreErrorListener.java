package app.screens;

/**
 * Error listener that silently swallows request failures.
 */
public final class IgnoreErrorListener implements d.b.c.p.a_2 {

	/**
	 * No log, retry or callback; the error argument is dropped.
	 */
	@Override
	public void a(d.b.c.t error) {
		// Failures are silently ignored.
	}
}
