/*
 * An FSRServiceException subtype; its constructor hands the given exception to the superclass.
 */
package com.brimeto.fsr.exception;

public class ParameterException extends FSRServiceException {

    public ParameterException( final Exception exception ) {
        super( exception );
    }
}
