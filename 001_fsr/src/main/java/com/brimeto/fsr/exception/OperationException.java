/*
 * An FSRServiceException subtype; its constructor hands the given exception to the superclass.
 */
package com.brimeto.fsr.exception;

public class OperationException extends FSRServiceException {

    public OperationException( final Exception exception ) {
        super( exception );
    }
}
