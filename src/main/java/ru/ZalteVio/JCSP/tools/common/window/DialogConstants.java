/*
 * Names the action, the intent extras and the two result codes that windows and the provider
 * share. Implementing classes such as CSPDialog use these constants without qualification.
 */
package ru.ZalteVio.JCSP.tools.common.window;

/**
 * The provider's window protocol: the window is started with MESSAGE and MAX extras and answers
 * with a local broadcast REQ_DIALOG whose RESULT is 0 (OK) or 1 (cancelled), plus the gathered
 * DATA where the window gathers any.
 */
public interface DialogConstants {
    String ACTION_REQ_DIALOG = "REQ_DIALOG";
    String EXTRA_MESSAGE = "MESSAGE";
    String EXTRA_MAX = "MAX";
    String EXTRA_RESULT = "RESULT";
    String EXTRA_DATA = "DATA";

    int RESULT_OK = 0;
    int RESULT_CANCEL = 1;
}
