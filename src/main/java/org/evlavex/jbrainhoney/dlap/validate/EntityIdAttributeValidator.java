/*
 * Checks that an entity id is one or two segments, each a number, a braced GUID, a slash-prefixed
 * name, a double-slash-prefixed name or a single dot; one instance is made lazily.
 */
package org.evlavex.jbrainhoney.dlap.validate;

public final class EntityIdAttributeValidator implements AttributeValidator<String> {
	private static volatile EntityIdAttributeValidator instance = null;
	
	private EntityIdAttributeValidator() {
	}
	
	@Override
	public boolean isValid(final String entityId) {
		String[] ids = null;
		int index = -1;
		boolean valid = true;
		
		if (entityId == null || entityId.length() == 0) {
			return false;
		}
		
		if (entityId.startsWith(".")) {
			index = entityId.indexOf("/", 1);
		} else if (entityId.startsWith("//")) {
			index = entityId.indexOf("/", 2);
		} else if (entityId.startsWith("/")) {
			index = entityId.indexOf("/", 1);
		} else {
			index = entityId.indexOf("/", 0);
		}
		
		// Splits at the first later slash, keeping it on the second part: "12345/abc" gives
		// "12345" and "/abc", both valid; "1/a/b" gives "/a/b", which no pattern accepts.
		if (index == -1) {
			ids = new String[1];
			ids[0] = entityId;
		} else {
			ids = new String[2];
			ids[0] = entityId.substring(0, index);
			ids[1] = entityId.substring(index);
		}
		
		for (int i = 0; i < ids.length; i++) {
			String id = ids[i];
			boolean idValid = false;
			
			if (id.matches("^(\\d+)$")) {
				idValid = true;
			} else if (id.matches("^(\\{{1}[0-9a-fA-F]{8}\\-[0-9a-fA-F]{4}\\-[0-9a-fA-F]{4}\\-[0-9a-fA-F]{4}\\-[0-9a-fA-F]{12}\\}{1})$")) {
				
				idValid = true;
			} else if (id.matches("^(/[^/\\|\\{\\}]+?)$")) {
				idValid = true;
			} else if (id.matches("^(//[^/]+?)$")) {
				idValid = true;
			} else if (id.matches("^(\\.)$")) {
				idValid = true;
			}
			
			if (!idValid) {
				valid = false;
				
				break;
			}
		}
		
		return valid;
	}
	
	public boolean isValid(final Integer entityId) {
		return this.isValid(entityId.toString());
	}
	
	public static EntityIdAttributeValidator getInstance() {
		if (instance == null) {
			synchronized (EntityIdAttributeValidator.class) {
				if (instance == null) {
					instance = new EntityIdAttributeValidator();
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
