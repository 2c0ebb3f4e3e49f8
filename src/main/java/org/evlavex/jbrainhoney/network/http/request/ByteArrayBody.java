package org.evlavex.jbrainhoney.network.http.request;

/**
 * {@link Body} whose content is a byte array.
 * 
 */
public final class ByteArrayBody implements Body {

	/**
	 * {@link ByteArrayBody#getValue()}.
	 */
	private final byte[] value;

	/**
	 * {@link ByteArrayBody#getMimeType()}.
	 */
	private final String mimeType;

	/**
	 * Constructs a new {@link ByteArrayBody}.
	 * 
	 * @param value
	 *            {@link ByteArrayBody#getValue()}.
	 * @param mimeType
	 *            {@link ByteArrayBody#getMimeType()}.
	 */
	public ByteArrayBody(final byte[] value, final String mimeType) {
		this.value = value;
		this.mimeType = mimeType;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public byte[] getValue() {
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
