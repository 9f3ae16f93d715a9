package com.brimeto.fsr.entity;

import com.brimeto.fsr.FSRServiceEnum.CharSet;

/**
 * Texto o datos de audio a reconocer
 */
public class Payload {

    private String text; // texto
    private boolean compressed = false;// datos comprimidos
    /**
     * There is no setter, so the charset is always SJIS.
     */
    private CharSet charset = CharSet.SJIS;// conjunto de carácteres
    /**
     * There is no setter, so this is always null. getData returns this field directly.
     */
    private byte[] data = null;


    /**
     * text starts null and compressed false. The two are set independently.
     */
    public Payload() {
    }

    /**
     * @param text texto
     */
    public final void setText( String text ) {
        this.text = text;
    }

    /**
     * @return texto
     */
    public final String getText() {
        return text;
    }

    /**
     * @param compressed datos comprimidos
     */
    public final void setCompressed( boolean compressed ) {
        this.compressed = compressed;
    }

    /**
     * @return datos comprimidos
     */
    public final boolean isCompressed() {
        return compressed;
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
        return data;
    }

}
