/*
 * Default methods shared by the lights views. One adds the payee requisites as rows of a dialog
 * layout; the others test which colour verdicts a lights report marks as lit. TLightsInnEdit and
 * LightsReportRequestDialog both implement this interface to reuse the checks.
 */
package ru.fenrivex.physical.templates.views.lights;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PropertyView;
import ru.cytanex.api.http.GetLightsReportResponse;
import ru.cytanex.api.model.Payee;

public interface ILightsDialogsHelper {

    /**
     * Rows go in a fixed order: name, INN, then KPP. payee must not be null, because its fields
     * are read directly.
     */
    default void fillDialogPayeeRequisites(Payee payee, LinearLayout rootLayout, Context context) {
        PropertyView propertyView = new PropertyView(context);
        propertyView.setHeaderText(context.getString(R.string.transfer_payee_name));
        propertyView.setContentText(payee.name);
        rootLayout.addView(propertyView);

        propertyView = new PropertyView(context);
        propertyView.setHeaderText(context.getString(R.string.transfer_payee_inn));
        propertyView.setContentText(payee.inn);
        rootLayout.addView(propertyView);

        // The KPP row is added only when KPP is neither null nor empty, while the name and INN
        // rows are added even when their values are empty.
        if(!TextUtils.isEmpty(payee.kpp)) {
            propertyView = new PropertyView(context);
            propertyView.setHeaderText(context.getString(R.string.transfer_payee_kpp));
            propertyView.setContentText(payee.kpp);
            rootLayout.addView(propertyView);
        }
    }


    /**
     * Each colour test walks the chain without risking a NullPointerException, and any missing
     * link gives false; for example, red present with bright null gives false. The three tests are
     * independent, so one report can light several colours.
     */
    default boolean isRed(GetLightsReportResponse reportResponse) {
        return reportResponse != null && reportResponse.colorStatements != null && reportResponse.colorStatements.red != null
                && reportResponse.colorStatements.red.bright != null && reportResponse.colorStatements.red.bright;
    }

    default boolean isYellow(GetLightsReportResponse reportResponse) {
        return reportResponse != null && reportResponse.colorStatements != null && reportResponse.colorStatements.yellow != null
                && reportResponse.colorStatements.yellow.bright != null && reportResponse.colorStatements.yellow.bright;
    }

    default boolean isGreen(GetLightsReportResponse reportResponse) {
        return reportResponse != null && reportResponse.colorStatements != null && reportResponse.colorStatements.green != null
                && reportResponse.colorStatements.green.bright != null && reportResponse.colorStatements.green.bright;
    }
}
