/*
 * Reads bank_payment_templates: a templates element holding a total count, a blocks wrapper and
 * inline template entries, with a categories wrapper beside it.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Template;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateCategory;

@Root(name = "bank_payment_templates")
public class BankPaymentTemplatesResponse extends HttpModel {

    @Element(name = "templates", required = false)
    public Templates templates;

    @ElementList(name = "categories", entry = "category", required = false)
    public List<TemplateCategory> categories;

    @Root
    public static class Templates {
        /**
         * total_count is kept as text, not a number, so it must be converted before any
         * arithmetic.
         */
        @Element(name = "total_count", required = false)
        public String totalCount;

        @ElementList(name = "blocks", entry = "block", required = false)
        public List<TemplateBlock> blocks;

        /**
         * Inline, so the template tags sit directly inside templates, next to total_count and
         * blocks.
         */
        @ElementList(entry = "template", required = false, inline = true)
        public List<Template> templates;
    }
}
