/*
 * Public-field set of paths and a uuid describing one exported template's directory, cover and
 * archives.
 */
package com.veldevik.app.bean;

public class ExportTemplate {

    public String dirPath;
    public String coverPath;
    public String zipPath;
    public String sZipPath;
    public String sCoverPath;
    public String uuid;
    public String puzzleConfigPath;
    public String freePuzzleZipPath;
}
