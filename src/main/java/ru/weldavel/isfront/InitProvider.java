/*
 * Uses a content provider as a startup hook. onCreate prepares an engine through ChanelUtils, then
 * registers an app-wide receiver for one broadcast action. Each received intent carrying a string
 * "data" extra is parsed from JSON into a map and passed to ChanelUtils.sendToFlutter.
 */
package ru.weldavel.isfront;

import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;

public class InitProvider extends ContentProvider {
    private static final String TAG = "FlutterProvider";

    @Override
    public boolean onCreate() {
        // Engine setup happens first, before the receiver below can deliver any broadcast.
        ChanelUtils.setupEngine(getContext());

        IntentFilter filter = new IntentFilter("ru.x1mbank.android.intent.FLUTTER_DATA");
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i(TAG, "ПРИШЕЛ ИНТЕНТ С АНДРОЙДА");
                if (intent.getStringExtra("data") != null) {
                    String dataJson = intent.getStringExtra("data");
                    Log.i(TAG, "Data: " + dataJson);

                    // Gson turns nested objects into maps and numbers into Double, so {"n":1}
                    // arrives as n=1.0. Malformed JSON throws JsonSyntaxException out of
                    // onReceive.
                    HashMap data = new Gson().fromJson(dataJson, HashMap.class);
                    Log.i(TAG, "Parsed data: " + data);

                    ChanelUtils.sendToFlutter(context, data);
                }
            }
        };
        // The receiver is registered on the application context and is not unregistered in this
        // class.
        Context appContext = getContext().getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and later, RECEIVER_NOT_EXPORTED delivers only broadcasts sent from
            // inside this app.
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Before Android 13 a receiver registered in code is exported; the signature permission
            // keeps other apps' broadcasts out.
            appContext.registerReceiver(receiver, filter, appContext.getPackageName() + ".permission.APP_EVENT", null);
        }
        // Returning true reports that the provider loaded.
        return true;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No data is served: query, insert and getType return null, and update and delete report
        // zero rows.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
