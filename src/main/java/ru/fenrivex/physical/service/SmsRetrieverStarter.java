/*
 * Contract for code that starts SMS retrieval using a given context.
 */
package ru.fenrivex.physical.service;

import android.content.Context;

public interface SmsRetrieverStarter {
    void startSmsRetriever(Context context);
}
