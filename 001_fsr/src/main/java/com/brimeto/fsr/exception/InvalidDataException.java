/*
 * An FSRServiceException subtype; its constructor hands the given exception to the superclass.
 */
package com.brimeto.fsr.exception;

public class InvalidDataException extends FSRServiceException {

    public InvalidDataException( final Exception exception ) {
        super( exception );
    }
}
