/*
 * Holder of a file's base name, set by the constructor and read directly.
 */
package com.dornemex.sdk.common.util.file;

/**
 * 文件名的主名与扩展名
 */
public final class FileNameParts {
    public String baseName;

    /**
     * Only the base name is kept; the extension and separator are not read.
     */
    public FileNameParts(String baseName, String extension, String separator) {
        this.baseName = baseName;
    }
}
