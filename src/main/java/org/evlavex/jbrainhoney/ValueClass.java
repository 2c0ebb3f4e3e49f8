package org.evlavex.jbrainhoney;

import java.io.Serializable;

/**
 * Defines basic value class interface.
 */
public interface ValueClass extends Serializable {
    
    /**
     * Represents a builder for value classes.
     */
    public static interface Builder {
        
        /**
         * Builds the resultant object using the builder.
         * @return A value class.
         */
        ValueClass build();
    }
    
    /**
     * Represents the object as a string.
     * @return The string value of the object.
     */
    @Override
    String toString();
    
    /**
     * Determines if this object and another object are the same.
     * @param object The object to be compared.
     * @return TRUE if the objects are equal, FALSE otherwise.
     */
    @Override
    boolean equals(Object object);
    
    /**
     * Gets a hash code for the object.
     * @return The objects hash code.
     */
    @Override
    int hashCode();
}
