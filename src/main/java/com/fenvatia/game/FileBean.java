/*
 * Serializable holder pairing a File with an int length through plain accessors; nothing here ties
 * the length to the file's actual size.
 */
package com.fenvatia.game;

import java.io.File;
import java.io.Serializable;

public class FileBean implements Serializable {

    private File file;
    private int fileLength;

    public File getFile() {
        return file;
    }

    public int getFileLength() {
        return fileLength;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setFileLength(int fileLength) {
        this.fileLength = fileLength;
    }
}
