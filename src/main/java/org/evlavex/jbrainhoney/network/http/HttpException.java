package org.evlavex.jbrainhoney.network.http;

import org.evlavex.jbrainhoney.network.NetworkException;

/**
 * Problems with HTTP communication.
 * 
 */
public class HttpException extends NetworkException {

	private static final long serialVersionUID = 2318470993752081657L;

	/**
	 * Constructs a new {@link HttpException}.
	 * 
	 * @param message
	 *            Exception message.
	 */
	public HttpException(final String message) {
		super(message);
	}

	/**
	 * Constructs a new {@link HttpException}.
	 * 
	 * @param cause
	 *            Cause of the exception.
	 */
	public HttpException(final Throwable cause) {
		super(cause);
	}
}
