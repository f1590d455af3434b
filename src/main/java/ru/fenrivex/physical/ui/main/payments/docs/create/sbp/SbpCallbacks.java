/*
 * Callbacks an activity hosting SBP fragments implements to open settings or cancel.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

public interface SbpCallbacks {
	void showSettings();

	void cancel();
}
