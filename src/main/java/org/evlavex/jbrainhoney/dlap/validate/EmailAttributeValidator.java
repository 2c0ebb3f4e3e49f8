/*
 * Checks email strings against one pattern, served through a lazily created shared instance.
 */
package org.evlavex.jbrainhoney.dlap.validate;

public final class EmailAttributeValidator implements AttributeValidator<String> {
	private static volatile EmailAttributeValidator instance = null;
	
	private EmailAttributeValidator() {
	}
	
	@Override
	public boolean isValid(final String email) {
		if (email == null || !email.matches("^([^@\\s]+@[^@\\s]+\\.[^@\\s]+)$")) {
			return false;
		} else {
			return true;
		}
	}
	
	public static EmailAttributeValidator getInstance() {
		if (instance == null) {
			synchronized (EmailAttributeValidator.class) {
				if (instance == null) {
					instance = new EmailAttributeValidator();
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
