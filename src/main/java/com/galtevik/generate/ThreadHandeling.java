/*
 * Uncaught-exception handler that prints the throwable's stack trace and does nothing more.
 */
package com.galtevik.generate;

public class ThreadHandeling implements Thread.UncaughtExceptionHandler{

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        e.printStackTrace();
    }

}
