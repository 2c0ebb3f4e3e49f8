/*
 * Checks the GUID and email validators through their shared instances. A GUID is accepted in
 * either case, with or without a matched pair of braces, and refused with an unpaired brace, a
 * missing digit or null. An email needs a single @, no space and a dotted domain.
 */
package org.evlavex.jbrainhoney.dlap.validate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AttributeValidatorTest {

    @Test
    public void guidWithOrWithoutBraces() {
        GuidAttributeValidator validator = GuidAttributeValidator.getInstance();
        assertTrue(validator.isValid("0a1b2c3d-4e5f-6a7b-8c9d-0e1f2a3b4c5d"));
        assertTrue(validator.isValid("{0A1B2C3D-4E5F-6A7B-8C9D-0E1F2A3B4C5D}"));
        assertFalse(validator.isValid("{0a1b2c3d-4e5f-6a7b-8c9d-0e1f2a3b4c5d"));
        assertFalse(validator.isValid("0a1b2c3d-4e5f-6a7b-8c9d-0e1f2a3b4c5"));
        assertFalse(validator.isValid(null));
    }

    @Test
    public void emailNeedsOneAtAndADottedDomain() {
        EmailAttributeValidator validator = EmailAttributeValidator.getInstance();
        assertTrue(validator.isValid("jane.doe@example.edu"));
        assertFalse(validator.isValid("jane.doe@example"));
        assertFalse(validator.isValid("jane@doe@example.edu"));
        assertFalse(validator.isValid("jane doe@example.edu"));
        assertFalse(validator.isValid(""));
    }
}
