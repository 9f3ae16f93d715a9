/*
 * An FSRServiceException subtype; its constructor hands the given exception to the superclass.
 */
package com.brimeto.fsr.exception;

public class TimeoutException extends FSRServiceException {

    public TimeoutException( final Exception exception ) {
        super( exception );
    }
}
