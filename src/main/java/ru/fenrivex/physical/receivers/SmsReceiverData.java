/*
 * Holds the first two capture groups of an SMS text match as code number and value.
 */
package ru.fenrivex.physical.receivers;

import java.util.regex.Matcher;

public class SmsReceiverData {
    public final String codeNumber;
    public final String value;

    public SmsReceiverData(Matcher matcher) {
        codeNumber = matcher.group(1);
        value = matcher.group(2);
    }
}
