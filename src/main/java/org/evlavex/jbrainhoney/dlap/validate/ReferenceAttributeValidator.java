/*
 * Accepts a reference of 1 to 128 characters containing no slash, vertical bar or curly brace, so
 * "chapter-1" passes and "a/b" fails; one shared instance is made lazily on the first getInstance
 * call.
 */
package org.evlavex.jbrainhoney.dlap.validate;

public final class ReferenceAttributeValidator implements AttributeValidator<String> {
	private static volatile ReferenceAttributeValidator instance = null;
	
	private ReferenceAttributeValidator() {
	}
	
	@Override
	public boolean isValid(final String reference) {
		if (reference == null || reference.length() == 0 || reference.length() > 128 || !reference.matches("^([^/\\|\\{\\}]+?)$")) {
			return false;
		} else {
			return true;
		}
	}
	
	public static ReferenceAttributeValidator getInstance() {
		if (instance == null) {
			synchronized (ReferenceAttributeValidator.class) {
				if (instance == null) {
					instance = new ReferenceAttributeValidator();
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
