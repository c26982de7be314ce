package kp.client.exception;

public class KuaipanApiException extends Exception {

	private static final long serialVersionUID = 1L;
	/**
	 * Stays -1 unless the status-code constructor sets it.
	 */
	private int statusCode = -1;
	
	/**
	 * @param message brief introduction of the exception.
	 */
	public KuaipanApiException(String message) {
		
		// The cause is explicitly null.
		super(message, null);
	}

	/**
	 * @param statusCode status code of the failure.
	 */
	public KuaipanApiException(String message, int statusCode) {
		
		super(message);
		this.statusCode = statusCode;
	}
	
	public KuaipanApiException(String message, Exception e) {
		
		super(message, e);
	}
	
	public int getStatusCode() {
		
		return statusCode;
	}
}
