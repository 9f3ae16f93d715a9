/*
 * An FSRServiceException subtype; its constructor hands the given exception to the superclass.
 */
package com.brimeto.fsr.exception;

public class AbortException extends FSRServiceException {

    public AbortException( final Exception exception ) {
        super( exception );
    }
}
