/*
 * Reply with two lists mapped differently: blocks come wrapped in a blocks element, while template
 * entries sit directly under the root; either stays null when absent.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Template;
import ru.cytanex.api.model.TemplateBlock;

@Root(name = "search_bank_payment_template")
public class SearchBankPaymentTemplateResponse extends HttpModel {

    @ElementList(name = "blocks", entry = "block", required = false)
    public List<TemplateBlock> blocks;

    @ElementList(entry = "template", inline = true, required = false)
    public List<Template> templates;

}
