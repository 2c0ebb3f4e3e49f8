package org.evlavex.jbrainhoney.network.http.request;

/**
 * {@link Body} whose content is a {@link String}.
 * 
 */
public final class StringBody implements Body {

	/**
	 * For {@link StringBody}'s builder.
	 * 
	 */
	public static final class Builder {

		/**
		 * {@link StringBody#getValue()}.
		 */
		private final String value;

		/**
		 * {@link StringBody#getMimeType()}.
		 */
		private final String mimeType;

		/**
		 * Constructs a new Builder.
		 * 
		 * @param value
		 *            {@link StringBody#getValue()}.
		 * @param mimeType
		 *            {@link StringBody#getMimeType()}.
		 */
		public Builder(final String value, final String mimeType) {
			this.value = value;
			this.mimeType = mimeType;
		}

		/**
		 * Builds a {@link StringBody}.
		 * 
		 * @return {@link StringBody}.
		 * @throws IllegalArgumentException
		 *             If value is null.
		 */
		public StringBody build() {
			return new StringBody(this);
		}
	}

	/**
	 * {@link StringBody#getValue()}.
	 */
	private final String value;

	/**
	 * {@link StringBody#getMimeType()}.
	 */
	private final String mimeType;

	/**
	 * Private constructor. Use {@link StringBody.Builder} to build.
	 * 
	 * @param builder
	 *            {@link StringBody.Builder}.
	 * @throws IllegalArgumentException
	 *             If value is null.
	 */
	private StringBody(final StringBody.Builder builder) {
		if (builder.value == null) {
			throw new IllegalArgumentException("Expected value to not be null.");
		}

		value = builder.value;
		mimeType = builder.mimeType;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getValue() {
		return value;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getMimeType() {
		return mimeType;
	}
}
