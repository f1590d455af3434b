/*
 * Gives a screen's host an intent to start on leaving, or null for none.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui;

import android.content.Intent;

public interface DestroyListener {
    Intent done();
}
