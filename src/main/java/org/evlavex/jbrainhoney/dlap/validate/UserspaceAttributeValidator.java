/*
 * Applies the same rule as usernames to a userspace: 1 to 128 characters and no slash, so "my
 * space" passes and "a/b" fails. The instance is built lazily and cloning always throws.
 */
package org.evlavex.jbrainhoney.dlap.validate;

public final class UserspaceAttributeValidator implements AttributeValidator<String> {
	private static volatile UserspaceAttributeValidator instance = null;
	
	private UserspaceAttributeValidator() {
	}
	
	@Override
	public boolean isValid(final String userspace) {
		if (userspace == null || userspace.length() == 0 || userspace.length() > 128 || !userspace.matches("^([^/]+?)$")) {
			return false;
		} else {
			return true;
		}
	}
	
	public static UserspaceAttributeValidator getInstance() {
		if (instance == null) {
			synchronized (UserspaceAttributeValidator.class) {
				if (instance == null) {
					instance = new UserspaceAttributeValidator();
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
