// Stand-in for the Adjust SDK (com.adjust.sdk), an attribution host that can't be reached here (the
// served SDK would send to its servers): log levels.
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPPRESS
}
