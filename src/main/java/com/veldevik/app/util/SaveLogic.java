package com.veldevik.app.util;

/**
 * A free save made while the result screen had no network: how many are still to be reported to
 * the server, and which kind (1 = a free save, 3 = a make counted against the free uses).
 */
public class SaveLogic {
    public static int pendingSave;
    public static int saveType;
}
