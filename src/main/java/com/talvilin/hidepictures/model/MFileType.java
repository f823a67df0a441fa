/*
 * Media file kinds, each carrying a fixed integer code returned by getValue.
 */
package com.talvilin.hidepictures.model;

public enum MFileType {
    NA(-1),
    IMAGE(0),
    VIDEO(1);
    
    private int type;

    MFileType(int type) {
        this.type = type;
    }

    public int getValue() {
        return this.type;
    }
}
