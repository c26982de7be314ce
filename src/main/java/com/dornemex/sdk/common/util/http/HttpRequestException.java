/*
 * An exception that carries an optional numeric code, a string code and a description. The coded
 * constructors build the message as "[errorCode=..., errorDesc=...]", while the message-only forms
 * leave the codes at their defaults.
 */
package com.dornemex.sdk.common.util.http;

import com.dornemex.sdk.common.exception.KingdeeException;

public class HttpRequestException extends KingdeeException {
	private static final long serialVersionUID = 1L;
	/**
	 * -1 means no numeric code was given.
	 */
	private int errorCode = -1;
	private String stringCode = null;
	private String errorDesc = null;

	public HttpRequestException() {
	}

	/**
	 * For example, (3, "bad url") gives stringCode "3" and the message "[errorCode=3,
	 * errorDesc=bad url]".
	 */
	public HttpRequestException(int errorCode, String errorDesc) {
		this(errorCode, String.valueOf(errorCode), errorDesc);
	}

	private HttpRequestException(int errorCode, String stringCode, String errorDesc) {
		super("[errorCode=" + stringCode + ", errorDesc=" + errorDesc + "]");
		this.errorCode = errorCode;
		this.stringCode = stringCode;
		this.errorDesc = errorDesc;
	}

	public HttpRequestException(String msg) {
		super(msg);
	}

	/**
	 * String.valueOf turns a null stringCode into the text "null".
	 */
	public HttpRequestException(String stringCode, String errorDesc) {
		this(-1, String.valueOf(stringCode), errorDesc);
	}

	public int getErrorCode() {
		return this.errorCode;
	}

	public String getErrorDesc() {
		return this.errorDesc;
	}

	public String getStringCode() {
		return this.stringCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}

	public void setStringCode(String stringCode) {
		this.stringCode = stringCode;
	}

	/**
	 * This is built from the current fields, so the setters change it while getMessage keeps the
	 * text from construction.
	 */
	@Override
	public String toString() {
		return "[errorCode=" + this.stringCode + ", errorDesc=" + this.errorDesc + "]";
	}
}
