/*
 * An FSRServiceException subtype; its constructor hands the given exception to the superclass.
 */
package com.brimeto.fsr.exception;

public class TooManyDataException extends FSRServiceException {

    public TooManyDataException( final Exception exception ) {
        super( exception );
    }
}
