/*
 * Gathers the lombard_loan elements directly under the reply root into a list of LombardLoan, left
 * null when none appear.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.LombardLoan;

@Root
public class LombardLoansResponse extends HttpModel {
    @ElementList(entry = "lombard_loan", inline = true, required = false)
    public List<LombardLoan> lombardLoans;
}
