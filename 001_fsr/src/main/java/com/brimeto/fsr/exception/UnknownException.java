/*
 * An FSRServiceException subtype; its constructor hands the given exception to the superclass.
 */
package com.brimeto.fsr.exception;

public class UnknownException extends FSRServiceException {

    public UnknownException( final Exception exception ) {
        super( exception );
    }
}
