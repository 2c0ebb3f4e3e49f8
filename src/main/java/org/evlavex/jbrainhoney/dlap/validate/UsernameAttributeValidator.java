/*
 * Accepts a username of 1 to 128 characters with no slash anywhere; other characters, spaces
 * included, are allowed. getInstance uses double-checked locking on a volatile field so concurrent
 * first calls share one instance.
 */
package org.evlavex.jbrainhoney.dlap.validate;

public final class UsernameAttributeValidator implements AttributeValidator<String> {
	private static volatile UsernameAttributeValidator instance = null;
	
	private UsernameAttributeValidator() {
	}
	
	@Override
	public boolean isValid(final String username) {
		if (username == null || username.length() == 0 || username.length() > 128 || !username.matches("^([^/]+?)$")) {
			return false;
		} else {
			return true;
		}
	}
	
	public static UsernameAttributeValidator getInstance() {
		if (instance == null) {
			synchronized (UsernameAttributeValidator.class) {
				if (instance == null) {
					instance = new UsernameAttributeValidator();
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
