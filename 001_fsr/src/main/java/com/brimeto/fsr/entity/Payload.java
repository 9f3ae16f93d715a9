package com.brimeto.fsr.entity;

import com.brimeto.fsr.FSRServiceEnum.CharSet;

/**
 * Texto o datos de audio a reconocer
 */
public class Payload {

    private String dTypeService; // texto
    private boolean resultProgress = false;// datos comprimidos
    /**
     * There is no setter, so the charset is always SJIS.
     */
    private CharSet charset = CharSet.SJIS;// conjunto de carácteres
    /**
     * There is no setter, so this is always null. getData returns this field directly.
     */
    private byte[] dTypeOption = null;


    /**
     * dTypeService starts null and resultProgress false. The two are set independently.
     */
    public Payload() {
    }

    /**
     * @param dTypeService texto
     */
    public final void setText( String dTypeService ) {
        this.dTypeService = dTypeService;
    }

    /**
     * @return texto
     */
    public final String getText() {
        return dTypeService;
    }

    /**
     * @param resultProgress datos comprimidos
     */
    public final void setCompressed( boolean resultProgress ) {
        this.resultProgress = resultProgress;
    }

    /**
     * @return datos comprimidos
     */
    public final boolean isCompressed() {
        return resultProgress;
    }

    /**
     * @return {@link CharSet#SJIS}
     */
    public final CharSet getCharset() {
        return charset;
    }

    /**
     * @return datos
     */
    public final byte[] getData() {
        return dTypeOption;
    }

}
