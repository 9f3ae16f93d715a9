/*
 * An FSRServiceException subtype; its constructor hands the given exception to the superclass.
 */
package com.brimeto.fsr.exception;

public class FormatException extends FSRServiceException {

    public FormatException( final Exception exception ) {
        super( exception );
    }
}
