/*
 * A lazily created shared logger whose four logging methods all write debug lines to Android's
 * log. setInstance swaps the object that getInstance hands out, so a subclass can take over
 * logging for all later callers.
 */
package com.cs.logging;

import android.content.Context;
import android.util.Log;

public class ErrorLogger
{
    private static ErrorLogger instance = null;

    public static synchronized ErrorLogger getInstance()
    {
        if (instance == null)
        {
            instance = new ErrorLogger();
        }

        return instance;
    }

    public void setInstance(ErrorLogger instance)
    {
        // Although it is written through this, the target is the static field, so the replacement
        // is global rather than limited to this object.
        this.instance = instance;
    }

    public void logDebug(int priority, String tag, String message)
    {
        Log.d(tag, message);
    }

    public void logMessage(String tag, String message)
    {
        Log.d("IControlExceptions.", message);
    }

    public void logException(Context context, Exception ex, boolean fatal)
    {
        Log.d("IControlExceptions.Ex", String.valueOf(ex.getMessage()));
    }

    public void logTagged(String methodTag, String className, String funcName, String tag)
    {
        Log.d("IControlExceptions.", methodTag);
    }
}
