package org.evlavex.jbrainhoney.network.http;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;
import org.evlavex.jbrainhoney.network.http.request.Body;
import org.evlavex.jbrainhoney.network.http.request.ByteArrayBody;
import org.evlavex.jbrainhoney.network.http.request.GetRequest;
import org.evlavex.jbrainhoney.network.http.request.PostRequest;

/**
 * Thread-safe HTTP {@link Client}. Supports persistent cookies.
 * 
 */
public final class ThreadSafeHttpClient implements HttpClient {

	/**
	 * For {@link ThreadSafeHttpClient}'s builder.
	 * 
	 */
	public static final class Builder implements HttpClient.Builder {

		/**
		 * Builds a {@link ThreadSafeHttpClient}.
		 * 
		 * @return {@link ThreadSafeHttpClient}.
		 */
		@Override
		public ThreadSafeHttpClient build() {
			return new ThreadSafeHttpClient(this);
		}
	}

	/**
	 * {@link ThreadSafeClientConnManager} shared by every {@link DefaultHttpClient} created for a request.
	 */
	private final ThreadSafeClientConnManager connectionManager = new ThreadSafeClientConnManager();

	/**
	 * {@link CookieStore} to be used to maintain cookie persistence.
	 */
	private final CookieStore cookieStore;

	/**
	 * Private constructor. Use {@link ThreadSafeHttpClient.Builder} to build.
	 *
	 * @param builder
	 *            {@link ThreadSafeHttpClient.Builder}.
	 */
	private ThreadSafeHttpClient(final ThreadSafeHttpClient.Builder builder) {
		// Set parameters of ClientConnectionManager.
		connectionManager.setMaxTotal(75);

		// Construct cookie store.
		cookieStore = new BasicCookieStore();
	}

	/**
	 * Creates a {@link HttpEntity}.
	 *
	 * @param body
	 *            Body to be converted to {@link HttpEntity}.
	 * @return {@link HttpEntity} version of body.
	 * @throws IllegalArgumentException
	 *             If body is null.
	 * @throws HttpException
	 *             If anything unexpected happens.
	 */
	private static HttpEntity createHttpEntity(final Body body) {
		if (body == null) {
			throw new IllegalArgumentException("Expected body to not be null.");
		}

		HttpEntity entity = null;

		// The File test looks at the value, not the Body type, so any Body holding a File becomes
		// a FileEntity. Any other body that is not a ByteArrayBody must hold a String, or the cast
		// throws ClassCastException.
		if (body.getValue() instanceof File) {
			entity = new FileEntity((File) body.getValue(), body.getMimeType());
		} else if (body instanceof ByteArrayBody) {
			entity = new ByteArrayEntity((byte[]) body.getValue());
		} else {
			// UTF-8 is always supported, so the UnsupportedEncodingException should not happen.
			try {
				// The body is encoded as UTF-8 and sent with the Body's MIME type.
				entity = new StringEntity((String) body.getValue(), body.getMimeType(), "UTF-8");
			} catch (final UnsupportedEncodingException exception) {
				throw new HttpException(exception);
			}
		}

		return entity;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String get(final GetRequest getRequest) {
		if (getRequest == null) {
			throw new IllegalArgumentException("Expected getRequest to not be null.");
		}
		if (getRequest.getUri() == null) {
			throw new IllegalArgumentException("Expected getRequest.uri to not be null.");
		}

		final HttpGet get = new HttpGet(getRequest.getUri().toString());

		return execute(get);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws HttpException
	 *             If anything unexpected happens.
	 */
	@Override
	public String post(final PostRequest postRequest) throws IllegalArgumentException,
			HttpException {

		if (postRequest == null) {
			throw new IllegalArgumentException("Expected postRequest to not be null.");
		}
		if (postRequest.getUri() == null) {
			throw new IllegalArgumentException("Expected postRequest.uri to not be null.");
		}
		if (postRequest.getBody() == null) {
			throw new IllegalArgumentException("Expected postRequest.body to not be null.");
		}

		final HttpPost post = new HttpPost(postRequest.getUri().toString());
		post.setEntity(createHttpEntity(postRequest.getBody()));

		return execute(post);
	}

	/**
	 * Closes the {@link ThreadSafeHttpClient}.
	 */
	@Override
	public void close() {
		// Cookies are cleared before the connection manager is shut down, and the shutdown closes
		// every pooled connection.
		clearCookies();
		connectionManager.shutdown();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean hasCookies() {
		// Clear expired cookies.
		cookieStore.clearExpired(new Date());

		// Expired cookies are dropped before the check, so they are never counted or returned.
		return (cookieStore.getCookies() != null && cookieStore.getCookies().size() > 0);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Cookie> getCookies() {
		// Clear expired cookies.
		cookieStore.clearExpired(new Date());

		// Defensive copy.
		return Collections.unmodifiableList(new ArrayList<Cookie>(cookieStore.getCookies()));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ThreadSafeHttpClient clearCookies() {
		cookieStore.clear();

		return this;
	}

	/**
	 * Executes a {@link HttpUriRequest}.
	 *
	 * @param method
	 *            Relevent {@link HttpUriRequest}.
	 * @return HTTP response body.
	 * @throws HttpException
	 *             If anything unexpected happens.
	 */
	private String execute(final HttpUriRequest method) throws HttpException {
		// Create HttpClient.
		DefaultHttpClient client = new DefaultHttpClient(connectionManager);

		// Set HTTP 1.1.
		client.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);

		// Set the user agent.
		client.getParams().setParameter(CoreProtocolPNames.USER_AGENT, "jbrainhoney");

		// Set connection timeout.
		client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);

		// Set cookie store.
		client.setCookieStore(cookieStore);

		// Do execution.
		HttpResponse response = null;
		// The entity starts as null so that consuming it in the finally block does nothing when no
		// response entity was read.
		HttpEntity entity = null;
		String responseBody = null;
		try {
			// Each call uses a fresh DefaultHttpClient on the shared connection manager and cookie
			// store, so cookies from any response are sent with later requests from every thread.
			response = client.execute(method);
			// Any status other than 200, including 201 or 204, is treated as an error. The entity
			// is kept before throwing so the finally block consumes it and the pooled connection
			// is released.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				// Keep the entity so it is consumed below and the connection is released.
				entity = response.getEntity();
				throw new HttpException("Expected 200 status code. Received "
						+ response.getStatusLine().getStatusCode() + " status code.");
			}

			entity = response.getEntity();
			if (entity == null) {
				throw new HttpException("Expected a response entity.");
			}

			// The body is decoded with the charset from the response's Content-Type, falling back
			// to ISO-8859-1 when none is given.
			responseBody = EntityUtils.toString(entity);
		} catch (final ClientProtocolException exception) {
			// Aborting discards the connection instead of returning it to the pool in an unknown
			// state.
			method.abort();
			throw new HttpException(exception);
		} catch (final IOException exception) {
			method.abort();
			throw new HttpException(exception);
		} finally {
			try {
				// Calling EntityUtils.consume is the same as response.getEntity().consumeContent(), but it is static and
				// doesn't require an if statement to check whether response.getEntity() is null.
				EntityUtils.consume(entity);
			} catch (final Exception exception) {
				// An exception thrown here replaces any exception already leaving the try block.
				throw new HttpException(exception);
			}
		}

		return responseBody;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws Throwable
	 *             If anything unexpected happens.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			// A client dropped without close still clears its cookies and shuts down its
			// connections when it is collected. super.finalize runs even if close throws.
			close();
		} finally {
			super.finalize();
		}
	}
}
