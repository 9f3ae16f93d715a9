/*
 * An FSRServiceException subtype; its constructor hands the given exception to the superclass.
 */
package com.brimeto.fsr.exception;

public class NoResourceException extends FSRServiceException {

    public NoResourceException( final Exception exception ) {
        super( exception );
    }
}
