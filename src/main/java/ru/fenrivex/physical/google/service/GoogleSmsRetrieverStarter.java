/*
 * Starts the Play services SMS Retriever for the given context through its client, so that a
 * matching incoming message is delivered as a broadcast.
 */
package ru.fenrivex.physical.google.service;

import android.content.Context;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;

import ru.fenrivex.physical.service.SmsRetrieverStarter;

public class GoogleSmsRetrieverStarter implements SmsRetrieverStarter {

    @Override
    public void startSmsRetriever(Context context) {
        Task<Void> task = SmsRetriever.getClient(context).startSmsRetriever();
        task.addOnSuccessListener(aVoid -> {
        });
        task.addOnFailureListener(e -> {
        });
    }

}
