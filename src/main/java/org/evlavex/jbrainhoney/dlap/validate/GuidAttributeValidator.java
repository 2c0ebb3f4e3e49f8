/*
 * Checks that a string is a GUID of hex groups 8-4-4-4-12, optionally wrapped in matched braces,
 * through one lazily created shared instance.
 */
package org.evlavex.jbrainhoney.dlap.validate;

public final class GuidAttributeValidator implements AttributeValidator<String> {
	private static volatile GuidAttributeValidator instance = null;
	
	private GuidAttributeValidator() {
	}
	
	@Override
	public boolean isValid(final String guid) {
		// The pattern lets each brace appear alone, so the startsWith/endsWith check rejects
		// one-sided input such as "{01234567-89ab-cdef-0123-456789abcdef".
		if (guid == null || !guid.matches("^(\\{?)[0-9a-fA-F]{8}\\-[0-9a-fA-F]{4}\\-[0-9a-fA-F]{4}\\-[0-9a-fA-F]{4}\\-[0-9a-fA-F]{12}(\\}?)$") || guid.startsWith("{") != guid.endsWith("}")) {
			return false;
		} else {
			return true;
		}
	}
	
	public static GuidAttributeValidator getInstance() {
		if (instance == null) {
			synchronized (GuidAttributeValidator.class) {
				if (instance == null) {
					instance = new GuidAttributeValidator();
				}
			}
		}
		
		return instance;
	}
	
	@Override
	public final Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();	
	}
}
