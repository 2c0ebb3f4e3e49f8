package org.evlavex.jbrainhoney.network.http.request;

import org.evlavex.jbrainhoney.network.Request;
import org.evlavex.jbrainhoney.network.http.HttpUri;

/**
 * HTTP POST {@link Request}.
 * 
 */
public final class PostRequest implements Request {

	/**
	 * For {@link PostRequest}'s builder.
	 * 
	 */
	public static final class Builder implements Request.Builder {

		/**
		 * {@link PostRequest#getUri()}.
		 */
		private final HttpUri uri;

		/**
		 * {@link PostRequest#getBody()}.
		 */
		private final Body body;

		/**
		 * Constructs a new Builder.
		 * 
		 * @param uri
		 *            {@link PostRequest#getUri()}.
		 * @param body
		 *            {@link PostRequest#getBody()}.
		 */
		public Builder(final HttpUri uri, final Body body) {
			this.uri = uri;
			this.body = body;
		}

		/**
		 * Builds a {@link PostRequest}.
		 * 
		 * @return {@link PostRequest}.
		 */
		@Override
		public PostRequest build() {
			return new PostRequest(this);
		}
	}

	private static final long serialVersionUID = -2905161430712836687L;

	/**
	 * {@link PostRequest#getUri()}.
	 */
	private final HttpUri uri;

	/**
	 * {@link PostRequest#getBody()}.
	 */
	private final Body body;

	/**
	 * Private constructor. Use {@link PostRequest.Builder} to build.
	 * 
	 * @param builder
	 *            {@link PostRequest.Builder}.
	 */
	private PostRequest(final PostRequest.Builder builder) {
		uri = builder.uri;
		body = builder.body;
	}

	/**
	 * Gets the URI requested.
	 * 
	 * @return URI requested.
	 */
	public HttpUri getUri() {
		return uri;
	}

	/**
	 * Gets the body posted.
	 * 
	 * @return Body posted.
	 */
	public Body getBody() {
		return body;
	}
}
