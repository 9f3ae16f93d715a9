/*
 * An FSRServiceException subtype; its constructor hands the given exception to the superclass.
 */
package com.brimeto.fsr.exception;

public class MemoryException extends FSRServiceException {

    public MemoryException( final Exception exception ) {
        super( exception );
    }
}
