package org.evlavex.jbrainhoney.network.http.request;

/**
 * Body of a HTTP request.
 * 
 */
public interface Body {

	/**
	 * Gets the content of the body.
	 * 
	 * @return Content of the body.
	 */
	public abstract Object getValue();

	/**
	 * Gets the MIME type of the body.
	 * 
	 * @return MIME type of the body.
	 */
	public abstract String getMimeType();
}
