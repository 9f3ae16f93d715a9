package com.brimeto.fsr.exception.generic;

import com.brimeto.fsr.exception.FSRServiceException;

public class GenericException extends FSRServiceException {

    public GenericException() {
        // Passes a null cause, so getCause() returns null.
        super(null);

    }
}
