/*
 * Accepts a version of decimal digits only, valued 1 to Integer.MAX_VALUE; the Integer overload
 * checks its decimal text, so negatives fail.
 */
package org.evlavex.jbrainhoney.dlap.validate;

import java.math.BigInteger;

public final class VersionAttributeValidator implements AttributeValidator<String> {
	private static volatile VersionAttributeValidator instance = null;
	
	private VersionAttributeValidator() {
	}
	
	public boolean isValid(final Integer version) {
		return this.isValid(version.toString());
	}
	
	@Override
	public boolean isValid(final String version) {
		if (version == null || version.length() == 0) {
			return false;
		} else if (!version.matches("\\d+") || new BigInteger(version).bitLength() > 31 || Integer.parseInt(version) <= 0) {
			return false;
		} else {
			return true;
		}
	}
	
	public static VersionAttributeValidator getInstance() {
		if (instance == null) {
			synchronized (VersionAttributeValidator.class) {
				if (instance == null) {
					instance = new VersionAttributeValidator();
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
