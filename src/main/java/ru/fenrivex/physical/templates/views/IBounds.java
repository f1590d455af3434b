package ru.fenrivex.physical.templates.views;

import java.math.BigDecimal;

interface IBounds {

    /**
     * Если задана нижняя граница и значение меньше нижней границы, возвращаем нижнюю границу,
     * если задана верхняя граница и значение больше верхней границы, возвращаем верхнюю границу,
     * иначе возвращаем значение.
     */
    default BigDecimal correctToBounds(BigDecimal value) {
        // The lower bound is checked first, so if the bounds are inverted a value below both gets
        // the lower bound. A null value throws, because compareTo is called on it.
        return getLowerBound() != null && getLowerBound().compareTo(value) > 0 ? getLowerBound() : getUpperBound() != null && getUpperBound().compareTo(value) < 0 ? getUpperBound() : value;
    }

    /**
     * Null means that side is unbounded.
     */
    BigDecimal getLowerBound();

    void setLowerBound(Double bound);

    BigDecimal getUpperBound();

    void setUpperBound(Double bound);
}
