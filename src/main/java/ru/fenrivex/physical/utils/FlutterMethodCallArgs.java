/*
 * Carries a Flutter method-call target and two refresh flags, plus optional extra arguments, and
 * turns them into a map for a method channel.
 */
package ru.fenrivex.physical.utils;

import java.util.HashMap;

import ru.fenrivex.physical.App;

public class FlutterMethodCallArgs {

    public final String engineName;
    public final String channelName;
    public final String methodName;
    public final Boolean refreshProducts;
    public final Boolean refreshCustomers;

    /**
     * Created lazily on the first addAdditionalArg, so it stays null when no extras are added.
     */
    private HashMap<String, Object> additionalArgs;

    public FlutterMethodCallArgs(
            String engineName,
            String channelName,
            String methodName,
            Boolean refreshProducts,
            Boolean refreshCustomers
    ) {
        this.engineName = engineName;
        this.channelName = channelName;
        this.methodName = methodName;
        this.refreshProducts = refreshProducts;
        this.refreshCustomers = refreshCustomers;
    }

    public void addAdditionalArg(String key, Object object) {
        if (additionalArgs == null) {
            additionalArgs = new HashMap<>();
        }
        additionalArgs.put(key, object);
    }

    /**
     * Reads the session id and endpoint from the JSON API at call time, so each call reflects the
     * current session. The refresh flags are sent as the strings "true" or "false", and a null
     * flag throws NullPointerException. Extras are added last, so an extra whose key is already
     * present replaces the earlier value. Extras with null values are skipped.
     */
    public HashMap<String, Object> toMap() {
        final HashMap<String, Object> result = new HashMap<>();
        result.put("engineName", engineName);
        result.put("channelName", channelName);
        result.put("methodName", methodName);
        result.put("sessionId", App.core().getJsonApi().getSessionId());
        result.put("endpoint", App.core().getJsonApi().getEndpoint());
        result.put("refreshProducts", refreshProducts.toString());
        result.put("refreshCustomers", refreshCustomers.toString());

        if (additionalArgs != null) {
            for (String key : additionalArgs.keySet()) {
                Object object = additionalArgs.get(key);
                if (object != null) {
                    result.put(key, object);
                }
            }
        }
        return result;
    }
}
