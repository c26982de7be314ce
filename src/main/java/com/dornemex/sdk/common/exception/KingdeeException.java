/*
 * Unchecked SDK exception with an optional message; serialVersionUID pins its serialized form.
 */
package com.dornemex.sdk.common.exception;

/**
 * SDK 异常基类，非受检异常
 */
public class KingdeeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public KingdeeException() {
	}

	public KingdeeException(String msg) {
		super(msg);
	}
}
