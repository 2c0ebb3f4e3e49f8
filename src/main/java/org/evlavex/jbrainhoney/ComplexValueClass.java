package org.evlavex.jbrainhoney;

/**
 * Defines interface for complex value classes.
 */
public interface ComplexValueClass extends ValueClass {

    /**
     * Represents a builder of complex value classes.
     */
    public static interface Builder extends ValueClass.Builder {
        
        /**
         * Builds the resultant object using the builder.
         * @return A complex value class.
         */
        ComplexValueClass build();
    }
    
    /**
     * Represents the object as a string.
     * @return The string value of the object.
     */
    @Override
    String toString();
}
