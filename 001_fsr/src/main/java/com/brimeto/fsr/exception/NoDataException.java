/*
 * An FSRServiceException subtype; its constructor hands the given exception to the superclass.
 */
package com.brimeto.fsr.exception;

public class NoDataException extends FSRServiceException {

    public NoDataException( final Exception exception ) {
        super( exception );
    }
}
