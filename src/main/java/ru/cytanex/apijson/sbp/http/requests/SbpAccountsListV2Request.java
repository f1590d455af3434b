/*
 * JSON request body naming a list of scenarios, one chosen scenario and a role; the sample above
 * shows the shape it serializes to.
 */
package ru.cytanex.apijson.sbp.http.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.cytanex.apijson.sbp.dto.SbpRole;
import ru.cytanex.apijson.sbp.dto.SbpScenario;

/*
{"scenarios":["TRANSFER_TO_FPC","C2B_INTERNAL","C2B_EXTERNAL","OUTPAYMENT_MONITOR","QR_PAYMENTS_SBP","QR_PAYMENTS_SBOL","INPAYMENTS"],
"scenario":"TRANSFER_TO_FPC","sbpRole":"Sender"}
 */
public class SbpAccountsListV2Request {
    @SerializedName("scenarios")
    List<SbpScenario> scenarios;

    @SerializedName("scenario")
    SbpScenario scenario;

    @SerializedName("sbpRole")
    SbpRole sbpRole;

    /**
     * Stores the list reference as given and does not check any argument, so null values pass
     * straight through to the body.
     */
    public SbpAccountsListV2Request(List<SbpScenario> scenarios, SbpScenario scenario, SbpRole sbpRole) {
        this.scenarios = scenarios;
        this.scenario = scenario;
        this.sbpRole = sbpRole;
    }

    
}
