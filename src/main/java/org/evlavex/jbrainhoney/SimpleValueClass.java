package org.evlavex.jbrainhoney;

/**
 * Defines interface for simple value classes.
 */
public interface SimpleValueClass extends ValueClass {

    /**
     * Represents a builder of simple value classes.
     */
    public static interface Builder extends ValueClass.Builder {
        
        /**
         * Builds the resultant object using the builder.
         * @return A simple value class.
         */
        SimpleValueClass build();
    }
    
    /**
     * Represents the object as a string.
     * @return The string value of the object.
     */
    @Override
    String toString();
}
