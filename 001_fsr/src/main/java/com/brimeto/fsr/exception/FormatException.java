package com.brimeto.fsr.exception;

public class FormatException extends FSRServiceException {

    public FormatException() {
        // Passes a null cause, so getCause() returns null.
        super(null);

    }

    public FormatException( final Exception exception ) {
        super( exception );
    }
}
