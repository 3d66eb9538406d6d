package unnamed;

/**
 * this class represents a generic error message received from the XML-RPC/REST API
 */
public final class ErrorMessage
	extends BaseFault {
	/** human-readable error message */
	public String message;

	/**
	 * constructor initializing an error message instance
	 *
	 * @param message Human-readable error message
	 * @param endpoint the XML-RPC/REST endpoint that answered
	 * @param method the API method that was called
	 */
	public ErrorMessage(String message, String endpoint, String method) {
		super(endpoint, method);

		this.message = message;
	}

	/**
	 * constructor initializing an error message instance
	 *
	 * @param message Human-readable error message
	 */
	public ErrorMessage(String message) {
		super("", "");

		this.message = message;
	}

	/**
	 * retrieves user-friendly error message
	 *
	 * @return user-friendly error message - overly-verbose Java exception messages have been trimmed
	 */
	public final String cleanMessage() {
		// The result stays null only if message is null. In that case indexOf throws a
		// NullPointerException before the result is set.
		int pos = 0;
		String cleanMessage = null;
		String exception = "java.lang.Exception";

		// Cuts the first "java.lang.Exception" together with the one character after it. If a
		// second one follows, everything from the first through the second (plus one character) is
		// cut. E.g. "x java.lang.Exception: y" gives "x  y".
		if ((pos = message.indexOf(exception)) != -1) {
			int pos2 = 0;
			if ((pos2 = message.substring(pos + exception.length()).indexOf(exception)) != -1) {
				pos2 += pos + exception.length();
				// Math.min keeps the cut inside the string when the name ends the message.
				cleanMessage = message.substring(0, pos) + message.substring(Math.min(message.length(), pos2 + exception.length() + 1));
			} else {
				cleanMessage = message.substring(0, pos) + message.substring(Math.min(message.length(), pos + exception.length() + 1));
			}
		} else {
			cleanMessage = message;
		}

		return cleanMessage;
	}
}
