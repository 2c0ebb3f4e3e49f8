/*
 * Maps each DLAP response code to a description and to the exception class used for it, and looks
 * codes up by either value. Both lookups scan the constants in declaration order and return the
 * first match. They throw IllegalArgumentException for null input or when nothing matches.
 */
package org.evlavex.jbrainhoney.dlap;

import java.util.EnumSet;

public enum ResponseCode {

    ACCESSDENIED("The user does not hold privileges for the operation.",
            AccessDeniedException.class),
    BADREQUEST("Bad request.", BadRequestException.class),
    EXCEPTION("General exception.", GeneralException.class),
    HTTPSERVER("The request could not be handled by the HTTP server.",
            HttpServerException.class),
    ARGUMENT("The arguments in the query string or post data are incorrect.",
            InvalidArgumentException.class),
    INVALIDCREDENTIAL("The login credentials are invalid.",
            InvalidCredentialException.class),
    INVALIDOPERATION("The operation issued is invalid.", InvalidOperationException.class),
    NOAUTHENTICATION("The authentication token does not exist or has expired.",
            NoAuthenticationException.class),
    OK("Success.", null),
    SQL("The database experienced an issue handling the request.", SqlException.class);

    private final String meaning;

    /**
     * Null only for OK, which has no exception class; callers of getExceptionClass must handle
     * that null.
     */
    private final Class<? extends ResponseCodeException> exceptionClass;

    private ResponseCode(final String meaning,
        final Class<? extends ResponseCodeException> exceptionClass) {
        this.meaning = meaning;
        this.exceptionClass = exceptionClass;
    }

    public String getMeaning() {
        return meaning;
    }

    public Class<? extends ResponseCodeException> getExceptionClass() {
        return exceptionClass;
    }

    /**
     * Finds the constant whose exception class equals the argument exactly, so a subclass of a
     * listed class does not match. OK can never be returned here because its class is null.
     */
    public static ResponseCode valueOfExceptionClass(
            Class<? extends ResponseCodeException> exceptionClass)
            throws IllegalArgumentException{
        if (exceptionClass == null) {
            throw new IllegalArgumentException("Expected exceptionClass to not be null.");
        }
        ResponseCode enumeration = null;
        for (ResponseCode e : EnumSet.allOf(ResponseCode.class)) {
            // The null check skips OK so that equals is never called on a null class.
            if (e.getExceptionClass() != null &&
                e.getExceptionClass().equals(exceptionClass)) {
                enumeration = e;
                break;
            }
        }
        if (enumeration == null) {
            throw new IllegalArgumentException("Expected exceptionClass match.");
        }
        return enumeration;
    }

    /**
     * Finds the constant whose meaning equals the argument character for character, so "Bad
     * request." yields BADREQUEST while "bad request" throws.
     */
    public static ResponseCode valueOfMeaning(final String meaning)
            throws IllegalArgumentException{
        if (meaning == null) {
            throw new IllegalArgumentException("Expected meaning to not be null.");
        }
        ResponseCode enumeration = null;
        for (ResponseCode e : EnumSet.allOf(ResponseCode.class)) {
            if (e.getMeaning() != null && e.getMeaning().equals(meaning)) {
                enumeration = e;
                break;
            }
        }
        if (enumeration == null) {
            throw new IllegalArgumentException("Expected meaning match.");
        }
        return enumeration;
    }
}
