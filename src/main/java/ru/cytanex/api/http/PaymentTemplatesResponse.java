/*
 * Reads a payment_templates reply with template and group entries directly under the root, plus an
 * optional changed marker.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Template;
import ru.cytanex.api.model.TemplateGlobalGroup;

@Root(name = "payment_templates")
public class PaymentTemplatesResponse extends HttpModel {
    @ElementList(entry = "template", inline = true, required = false)
    public List<Template> templates;

    @ElementList(entry = "group", inline = true, required = false)
    public List<TemplateGlobalGroup> group;

    @Element(name = "changed", required = false)
    public Changed changed;

    /**
     * Carries a hash attribute and a boxed value flag, so a missing value reads as null rather
     * than false.
     */
    @Root
    public static class Changed{
        @Attribute(name = "hash", required = false)
        public String hash;

        @Attribute(name = "value", required = false)
        public Boolean value;
    }
}
