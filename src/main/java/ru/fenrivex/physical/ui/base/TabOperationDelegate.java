/*
 * Callback pair marking the start and end of a tab operation.
 */
package ru.fenrivex.physical.ui.base;

public interface TabOperationDelegate {
    void operationBegin();
    void operationDone();
}
