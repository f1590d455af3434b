package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * How often a deposit's interest is paid, as the bank words it.
 */
@Root(name = "percentPeriod")
public class PercentPeriod implements Serializable {

    @Text(required = false)
    public String text;
}
