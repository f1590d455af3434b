/*
 * Reads bank_info with inline bank entries. Non-strict mode skips any XML content that has no
 * matching field instead of failing.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Bank;

@Root(name = "bank_info", strict = false)
public class BankInfo extends HttpModel {

    @ElementList(entry = "bank", inline = true, required = false)
    public List<Bank> banks;
}
