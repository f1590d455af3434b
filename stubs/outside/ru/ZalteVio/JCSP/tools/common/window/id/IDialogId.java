// Stand-in for the crypto-provider SDK's ru.ZalteVio.JCSP.tools.common.window.id.IDialogId
// (not in this tree): the kinds of the provider's windows.
package ru.ZalteVio.JCSP.tools.common.window.id;

public interface IDialogId {
    /** A message with OK (and maybe Cancel). */
    int DIALOG_MESSAGE = 0;
    /** Gathering random data from the user's touches. */
    int DIALOG_BIO = 1;
}
