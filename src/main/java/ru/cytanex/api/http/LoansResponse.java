/*
 * Lists every loan element found directly under the reply root, or null when the reply holds none.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Loan;

@Root
public class LoansResponse extends HttpModel {
    @ElementList(entry = "loan", inline = true, required = false)
    public List<Loan> loans;
}
