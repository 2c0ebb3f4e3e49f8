package org.evlavex.jbrainhoney.network.http;

import java.util.List;

import org.apache.http.cookie.Cookie;
import org.evlavex.jbrainhoney.network.Client;
import org.evlavex.jbrainhoney.network.http.request.GetRequest;
import org.evlavex.jbrainhoney.network.http.request.PostRequest;

/**
 * Methods that can be performed against a HTTP {@link Client}.
 * 
 */
public abstract interface HttpClient extends Client {

	/**
	 * For {@link HttpClient}'s builder.
	 * 
	 */
	public static abstract interface Builder {

		/**
		 * Builds a {@link HttpClient}.
		 * 
		 * @return {@link HttpClient}.
		 */
		public abstract HttpClient build();
	}

	/**
	 * Perform a HTTP GET.
	 * 
	 * @param getRequest
	 *            Relevent HTTP GET request.
	 * @return HTTP response body.
	 * @throws IllegalArgumentException
	 *             If getRequest is null or getRequest.uri is null.
	 * @throws HttpException
	 *             If anything unexpected happens.
	 */
	public abstract String get(GetRequest getRequest)
			throws IllegalArgumentException, HttpException;

	/**
	 * Perform a HTTP POST.
	 * 
	 * @param postRequest
	 *            Relevent HTTP POST request.
	 * @return HTTP response body.
	 * @throws IllegalArgumentException
	 *             If postRequest is null, postRequest.uri is null or
	 *             postRequest.body is null.
	 * @throws HttpException
	 *             If anything unexpected happens.
	 */
	public abstract String post(PostRequest postRequest)
			throws IllegalArgumentException, HttpException;

	/**
	 * Whether or not cookies are stored.
	 * 
	 * @return true if cookies are stored. False otherwise.
	 */
	public abstract boolean hasCookies();

	/**
	 * Gets stored cookies. Returns a defensive copy of the stored cookies.
	 * 
	 * @return Stored cookies.
	 */
	public abstract List<Cookie> getCookies();

	/**
	 * Clears stored cookies.
	 * 
	 * @return {@link HttpClient}.
	 */
	public abstract HttpClient clearCookies();
}
