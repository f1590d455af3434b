/*
 * One input control bound to a single template field. It reports and accepts string values,
 * validates, shows errors and toggles visibility. It also gets notified of other fields' changes
 * through the model.
 */
package ru.fenrivex.physical.templates;

import android.view.View;

import ru.cytanex.api.model.TemplateField;

public interface TemplateView extends UserInteractive {

    void setupInitialValues();

    void onFieldValueChanged(String field, String value);

    String getValue();

    String getPrettyValue();

    void setValue(String value);

    boolean validate();

    TemplateField getField();

    View getView();

    boolean isViewVisible();

    void setViewVisible(boolean visible);

    void requestUserFocus();

    /**
     * Has an empty default, so implementations without an updater can ignore it.
     */
    default void setUpdaterEnabled(Boolean enabled) { }

    void showError(String message);

    void clearError();

    TemplateModel getModel();

    TemplateViewBlock getParentViewBlock();
}
