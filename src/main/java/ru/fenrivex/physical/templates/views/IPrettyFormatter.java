/*
 * Declares a single conversion of a BigDecimal value into display text.
 */
package ru.fenrivex.physical.templates.views;

import java.math.BigDecimal;

public interface IPrettyFormatter {

    String format(BigDecimal value);
}
