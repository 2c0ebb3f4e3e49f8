package org.evlavex.jbrainhoney.network.http.request;

import org.evlavex.jbrainhoney.network.Request;
import org.evlavex.jbrainhoney.network.http.HttpUri;

/**
 * HTTP GET {@link Request}.
 * 
 */
public final class GetRequest implements Request {

	/**
	 * For {@link GetRequest}'s builder.
	 * 
	 */
	public static final class Builder implements Request.Builder {

		/**
		 * {@link GetRequest#getUri()}.
		 */
		private final HttpUri uri;

		/**
		 * Constructs a new Builder.
		 * 
		 * @param uri
		 *            {@link GetRequest#getUri()}.
		 */
		public Builder(final HttpUri uri) {
			this.uri = uri;
		}

		/**
		 * Builds a {@link GetRequest}.
		 * 
		 * @return {@link GetRequest}.
		 */
		@Override
		public GetRequest build() {
			return new GetRequest(this);
		}
	}

	private static final long serialVersionUID = 4719300562887125133L;

	/**
	 * {@link GetRequest#getUri()}.
	 */
	private final HttpUri uri;

	/**
	 * Private constructor. Use {@link GetRequest.Builder} to build.
	 * 
	 * @param builder
	 *            {@link GetRequest.Builder}.
	 */
	private GetRequest(final GetRequest.Builder builder) {
		uri = builder.uri;
	}

	/**
	 * Gets the URI requested.
	 * 
	 * @return URI requested.
	 */
	public HttpUri getUri() {
		return uri;
	}
}
