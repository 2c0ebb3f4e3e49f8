package org.evlavex.jbrainhoney.network.http;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.evlavex.jbrainhoney.network.CommonInternetUri;
import org.evlavex.jbrainhoney.network.Rfc3986Uri;
import org.evlavex.jbrainhoney.network.Uri;

/**
 * HTTP Uri. <b>jbrainhoney.network.http.HttpUri is immutable.</b> Use the provided {@link HttpUri.Builder} to build a
 * {@link HttpUri}. NOTE: Query, query parameter names and query parameter values should not be percent
 * encoded. This class takes care of that for you.
 * 
 */
public final class HttpUri implements CommonInternetUri {

	/**
	 * All schemes.
	 * 
	 * @see Scheme
	 */
	public enum Scheme implements Uri.Schemeable {
		HTTP,

		HTTPS
	}

	/**
	 * For creating a {@link HttpUri}.
	 * 
	 */
	public static final class Builder implements CommonInternetUri.Builder {

		/**
		 * {@link HttpUri#getScheme()}.
		 */
		private final Scheme scheme;

		/**
		 * {@link HttpUri#getUsername()}.
		 */
		private String username;

		/**
		 * {@link HttpUri#getPassword()}.
		 */
		private String password;

		/**
		 * {@link HttpUri#getHostname()}.
		 */
		private final String hostname;

		/**
		 * {@link HttpUri#getPort()}.
		 */
		private Integer port;

		/**
		 * {@link HttpUri#getPath()}.
		 */
		private String path;

		/**
		 * {@link HttpUri#getFile()}.
		 */
		private String file;

		/**
		 * {@link HttpUri#getQueryParameters()}.
		 */
		private List<Rfc3986Uri.QueryParameter> queryParameters;

		/**
		 * {@link HttpUri#getFragment()}.
		 */
		private String fragment;

		/**
		 * Constructs a new Builder.
		 * 
		 * @param scheme
		 *            {@link HttpUri#getScheme()}.
		 * @param hostname
		 *            {@link HttpUri#getHostname()}.
		 */
		public Builder(final Scheme scheme, final String hostname) {
			this.hostname = hostname;
			this.scheme = scheme;
			// Scheme and hostname are not checked here; nulls are rejected only by build(). The
			// list is synchronized so that single add or clear calls from several threads do not
			// corrupt it.
			queryParameters = Collections
					.synchronizedList(new ArrayList<Rfc3986Uri.QueryParameter>());
		}

		/**
		 * {@link HttpUri#getUsername()}.
		 * 
		 * @param username
		 *            Username to be set.
		 * @return {@link HttpUri.Builder}.
		 */
		@Override
		public Builder setUsername(final String username) {
			this.username = username;
			return this;
		}

		/**
		 * {@link HttpUri#getPassword()}.
		 * 
		 * @param password
		 *            Password to be set.
		 * @return {@link HttpUri.Builder}.
		 */
		@Override
		public Builder setPassword(final String password) {
			this.password = password;
			return this;
		}

		/**
		 * {@link HttpUri#getPort()}.
		 * 
		 * @param port
		 *            Port to be set.
		 * @return {@link HttpUri.Builder}.
		 */
		@Override
		public Builder setPort(final Integer port) {
			this.port = port;
			return this;
		}

		/**
		 * {@link HttpUri#getPath()}.
		 * 
		 * @param path
		 *            Path to be set.
		 * @return {@link HttpUri.Builder}.
		 */
		@Override
		public Builder setPath(final String path) {
			this.path = path;
			return this;
		}

		/**
		 * {@link HttpUri#getFile()}.
		 * 
		 * @param file
		 *            File to be set. ie: index.html.
		 * @return {@link HttpUri.Builder}.
		 */
		@Override
		public Builder setFile(final String file) {
			this.file = file;
			return this;
		}

		/**
		 * {@link HttpUri#getQueryParameters()}. Removes all current query parameters and adds the query parameters. This
		 * method is intended to save developers the step of building a QueryParameter list.
		 * 
		 * @param query
		 *            Parameters to be set, in the same format as {@link HttpUri#getEscapedQuery()}.
		 * @return {@link HttpUri.Builder}.
		 * @throws HttpException
		 *             If anything unexpected happens.
		 */
		@Override
		public Builder setQuery(final String query) throws HttpException {
			// A null query throws NullPointerException only after the existing parameters have
			// been cleared.
			String[] parameters = null;
			String[] pair = null;

			// Reset the query parameters.
			queryParameters.clear();

			// Do the parsing.
			// The query is not percent encoded, so it is split as it is, on unescaped separators.
			parameters = (query.length() > 0) ? query.split("(?<!\\\\)&") : new String[0];

			// The query splits on every "&" not preceded by a backslash, and each part splits only
			// on its first such "=". The backslashes stay in the text, so "a=1&b\&c=x=y" yields
			// "a"="1" and "b\&c"="x=y". A trailing "&" adds no parameter.
			for (int i = 0; i < parameters.length; i++) {
				// Split on the first '=' that is not escaped with a backslash.
				pair = parameters[i].split("(?<!\\\\)=", 2);

				// A bare "k" gives a null value, while "k=" gives an empty one, because split with
				// a limit keeps the trailing empty part.
				if (pair.length == 1) {
					// This is when a key was specified but value wasn't set.
					// Set it to null.
					queryParameters.add(new Rfc3986Uri.QueryParameter.Builder(pair[0], null).build());
				} else if (pair.length == 2) {
					// This is when a key and value was specified.
					queryParameters.add(new Rfc3986Uri.QueryParameter.Builder(pair[0], pair[1])
							.build());
				}
			}

			return this;
		}

		/**
		 * {@link HttpUri#getQueryParameters()}.
		 * 
		 * @param queryParameters
		 *            Parameters to be set.
		 * @return {@link HttpUri.Builder}.
		 */
		@Override
		public Builder setQueryParameters(final List<Rfc3986Uri.QueryParameter> queryParameters) {
			// Protect against external modification.
			this.queryParameters = Collections
					.synchronizedList(new ArrayList<Rfc3986Uri.QueryParameter>(queryParameters));
			// The given list is copied, so later changes to it do not reach the builder. A null
			// list throws NullPointerException from the ArrayList copy.
			return this;
		}

		/**
		 * {@link HttpUri#getQueryParameters()}. Adds a query parameter to the current list of query parameters.
		 * 
		 * @param queryParameter
		 *            Query parameter to be appended to queryParameters.
		 * @return {@link HttpUri.Builder}.
		 */
		@Override
		public Builder addQueryParameter(final Rfc3986Uri.QueryParameter queryParameter) {
			// Nulls are dropped here, but setQueryParameters copies whatever elements it receives,
			// null ones included.
			if (queryParameter != null) {
				queryParameters.add(queryParameter);
			}
			return this;
		}

		/**
		 * {@link HttpUri#getFragment()}.
		 * 
		 * @param fragment
		 *            Fragment to be set.
		 * @return {@link HttpUri.Builder}.
		 */
		@Override
		public Builder setFragment(String fragment) {
			this.fragment = fragment;
			return this;
		}

		/**
		 * Builds the {@link HttpUri}.
		 * 
		 * @return {@link HttpUri}.
		 * @throws IllegalArgumentException
		 *             If scheme is null, hostname is null, queryParameters is null or (port isn't null and is less than 0
		 *             or greater than 65535).
		 */
		@Override
		public HttpUri build() {
			return new HttpUri(this);
		}
	}

	private static final long serialVersionUID = -725395729563L;

	/**
	 * {@link CommonInternetUri#getScheme()}.
	 * 
	 * @see CommonInternetUri#getScheme()
	 */
	private final Scheme scheme;

	/**
	 * {@link CommonInternetUri#getUsername()}.
	 * 
	 * @see CommonInternetUri#getUsername()
	 */
	private final String username;

	/**
	 * {@link CommonInternetUri#getPassword()}.
	 * 
	 * @see CommonInternetUri#getPassword()
	 */
	private final String password;

	/**
	 * {@link CommonInternetUri#getHostname()}.
	 * 
	 * @see CommonInternetUri#getHostname()
	 */
	private final String hostname;

	/**
	 * {@link CommonInternetUri#getPort()}.
	 * 
	 * @see CommonInternetUri#getPort()
	 */
	private final Integer port;

	/**
	 * {@link CommonInternetUri#getPath()}.
	 * 
	 * @see CommonInternetUri#getPath()
	 */
	private final String path;

	/**
	 * {@link CommonInternetUri#getFile()}.
	 * 
	 * @see CommonInternetUri#getFile()
	 */
	private final String file;

	/**
	 * {@link CommonInternetUri#getQueryParameters()}.
	 * 
	 * @see CommonInternetUri#getQueryParameters()
	 */
	private final List<Rfc3986Uri.QueryParameter> queryParameters;

	/**
	 * {@link CommonInternetUri#getFragment()}.
	 * 
	 * @see CommonInternetUri#getFragment()
	 */
	private final String fragment;

	/**
	 * Private constructor. Use {@link HttpUri.Builder} to build.
	 * 
	 * @param builder
	 *            {@link HttpUri.Builder}.
	 * @throws IllegalArgumentException
	 *             If scheme is null, hostname is null, queryParameters is null or (port isn't null and is less than 0 or
	 *             greater than 65535).
	 */
	private HttpUri(final HttpUri.Builder builder) throws IllegalArgumentException {
		// Preconditions.
		if (builder.scheme == null) {
			throw new IllegalArgumentException("Expected scheme to not be null.");
		}
		if (builder.hostname == null) {
			throw new IllegalArgumentException("Expected hostname to not be null.");
		}
		if (builder.queryParameters == null) {
			throw new IllegalArgumentException("Expected queryParameters to not be null.");
		}
		// The range is inclusive. A null port is allowed and means no ":port" is written.
		if (builder.port != null && (builder.port < 0 || builder.port > 65535)) {
			throw new IllegalArgumentException("Expected port to have a value of 0 to 65535.");
		}

		// Member data.
		this.scheme = builder.scheme;
		// Every field is copied at build time and the list is copied again, so reusing or changing
		// the builder afterwards leaves this instance untouched.
		this.username = builder.username;
		this.password = builder.password;
		this.hostname = builder.hostname;
		this.port = builder.port;
		this.path = builder.path;
		this.file = builder.file;

		// No external modification.
		this.queryParameters = Collections
				.unmodifiableList(new ArrayList<Rfc3986Uri.QueryParameter>(builder.queryParameters));

		this.fragment = builder.fragment;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Scheme getScheme() {
		return scheme;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getUsername() {
		return username;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getPassword() {
		return password;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getHostname() {
		return hostname;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer getPort() {
		return port;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getPath() {
		return path;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getFile() {
		return file;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getQuery() {
		// Parameters are joined with "&" in list order, and an empty list gives "". The next two
		// methods differ only in how each parameter is rendered.
		final StringBuilder query = new StringBuilder();
		Rfc3986Uri.QueryParameter queryParameter = null;

		for (int i = 0; i < queryParameters.size(); i++) {
			queryParameter = queryParameters.get(i);
			if (i == 0) {
				query.append(queryParameter.toString());
			} else {
				query.append("&" + queryParameter.toString());
			}
		}

		return query.toString();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getEscapedQuery() {
		final StringBuilder query = new StringBuilder();
		Rfc3986Uri.QueryParameter queryParameter = null;

		for (int i = 0; i < queryParameters.size(); i++) {
			queryParameter = queryParameters.get(i);
			if (i == 0) {
				query.append(queryParameter.toEscapedString());
			} else {
				query.append("&" + queryParameter.toEscapedString());
			}
		}

		return query.toString();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getPercentEncodedQuery() {
		final StringBuilder query = new StringBuilder();
		Rfc3986Uri.QueryParameter queryParameter = null;

		for (int i = 0; i < queryParameters.size(); i++) {
			queryParameter = queryParameters.get(i);
			if (i == 0) {
				query.append(queryParameter.toPercentEncodedString());
			} else {
				query.append("&" + queryParameter.toPercentEncodedString());
			}
		}

		return query.toString();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Rfc3986Uri.QueryParameter> getQueryParameters() {
		return queryParameters;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Rfc3986Uri.QueryParameter getQueryParameter(final int index) {
		// An index outside 0 to size-1 returns null instead of throwing.
		if (index >= 0 && index <= queryParameters.size() - 1) {
			return queryParameters.get(index);
		} else {
			return null;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getQueryParametersCount() {
		return queryParameters.size();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getFragment() {
		return fragment;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(final Object object) {
		if (object == this) {
			return true;
		}
		if (!(object instanceof HttpUri)) {
			return false;
		}

		// Equality compares the rendered strings, so URIs built differently can be equal. For
		// example, paths "/a" and "a/" both render as "a/", and query parameters are compared in
		// their percent-encoded form.
		return this.toString().equals(((HttpUri) object).toString());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		int hashCode = 17;
		// toString never returns null, so the else branch is never taken. The result is 527 plus
		// the string's hash, which keeps it consistent with equals.
		hashCode = 31 * hashCode + (this.toString() != null ? this.toString().hashCode() : 0);

		return hashCode;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		final StringBuilder stringBuilder = new StringBuilder();
		Rfc3986Uri.QueryParameter queryParameter = null;

		// Scheme.
		stringBuilder.append(scheme.toString().toLowerCase() + "://");

		// Username and password.
		if (username != null) {
			// A password is written only after a username, so a password set without a username
			// does not appear in the string.
			stringBuilder.append(username);

			if (password != null) {
				stringBuilder.append(":" + password + "@");
			} else {
				stringBuilder.append("@");
			}
		}

		// Hostname and port.
		stringBuilder.append(hostname);
		if (port != null) {
			stringBuilder.append(":" + port);
		}

		// Above "/" for host.
		stringBuilder.append("/");

		// Path.
		if (path != null && path.length() > 0) {
			if (path.substring(0, 1).equals("/")
					&& path.substring(path.length() - 1, path.length()).equals("/")) {
				// Starts with a '/', ends with a '/'. Remove the beginning '/'.
				stringBuilder.append(path
						.substring(1, path.length()));
			} else if (path.substring(0, 1).equals("/")
					&& !path.substring(path.length() - 1, path.length()).equals("/")) {
				// Starts with a '/', ends without a '/'. Remove the beginning '/', add an ending '/'.
				stringBuilder.append(path.substring(1, path.length()) + "/");
			} else if (!path.substring(0, 1).equals("/")
					&& path.substring(path.length() - 1, path.length()).equals("/")) {
				// Starts without a '/', ends with a '/'. Append path.
				stringBuilder.append(path);
			} else {
				// Starts without a '/', ends without a '/'. Add an ending '/', append path.
				stringBuilder.append(path + "/");
			}
		}

		// File and query.
		if (file != null) {
			// The file directly follows the path's trailing "/", or the "/" after the host when
			// there is no path.
			stringBuilder.append(file);
		}
		if (queryParameters.size() > 0) {
			stringBuilder.append("?");
			for (int i = 0; i < queryParameters.size(); i++) {
				queryParameter = queryParameters.get(i);
				if (i == 0) {
					// The full string carries the percent-encoded query, while the file and
					// fragment are appended as given.
					stringBuilder.append(queryParameter.toPercentEncodedString());
				} else {
					stringBuilder.append("&" + queryParameter.toPercentEncodedString());
				}
			}
		}

		// fragment.
		if (fragment != null) {
			stringBuilder.append("#" + fragment);
		}

		return stringBuilder.toString();
	}
}
