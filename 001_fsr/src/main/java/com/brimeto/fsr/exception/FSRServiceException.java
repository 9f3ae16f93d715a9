/*
 * Checked exception that wraps another exception and carries a Ret code, Ret.RetOk until setCode
 * is called. Construction logs the stack frames as warnings.
 */
package com.brimeto.fsr.exception;

import com.brimeto.fsr.FSRServiceEnum.Ret;
import com.brimeto.fsr.log.LoggerIf;
import com.brimeto.fsr.log.impl.SimpleLogger;

/**
 * Clase simple para la gestión de las Exception
 */
public class FSRServiceException extends Exception {

    private static final long serialVersionUID = 3670610168416321511L;

    private Ret code = Ret.RetOk;

    private final LoggerIf logger = new SimpleLogger( getClass().getSimpleName() );


    public FSRServiceException( final Exception exception ) {
        super( exception );
        logger.setLogLevel( LoggerIf.LV_DEBUG );

        // These are the frames captured when this wrapper was built, not the frames of the wrapped
        // exception.
        for ( StackTraceElement traceElement : this.getStackTrace() )
            logger.w( traceElement.toString() );
    }

    public void setCode( Ret code ) {
        this.code = code;
    }

    public Ret getCode() {
        return code;
    }

}
