/*
 * One-method callback; implementers react when cancelDialog is called.
 */
package com.galtevik.generate.InterfaceUtil;

public interface DialogCallback {

    void cancelDialog();
}
