/*
 * An FSRServiceException subtype; its constructor hands the given exception to the superclass.
 */
package com.brimeto.fsr.exception;

public class ProtocolException extends FSRServiceException {

    public ProtocolException( final Exception exception ) {
        super( exception );
    }
}
