package ru.fenrivex.physical.ui.main.products.loans.calc;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.cytanex.api.http.LoanCalcSettingsResponse;
import ru.cytanex.api.model.LoanSettings;

/**
 * Компонент для расчета кредита по доступным кредитным продуктам и периодам.
 * Использует данные из API.
 */
public class LoanCalc {

    /**
     * Every product must have at least one tariff in each term, or the constructor throws.
     */
    private final List<LoanSettings> settings;

    /**
     * Required documents keyed by id, for quick lookup from a tariff's comma-separated docTypes.
     */
    private final Map<String, LoanCalcSettingsResponse.Doc> docs;

    /**
     * Планы с граничными суммами для каждого продукта. Используются как ограничение,
     * когда для указанной суммы не найден подходящий тариф.
     */
    private final Map<String, Plan> planMin = new HashMap<>();

    /**
     * Per product, the plan whose tariff has the largest max, with actualAmount set to that max.
     */
    private final Map<String, Plan> planMax = new HashMap<>();

    /**
     * Информация о варианте в данном продукте.
     */
    public static class Plan implements Serializable {

        /**
         * Срок продукта.
         */
        final LoanSettings.Time time;

        /**
         * Тариф продукта.
         */
        final LoanSettings.Time.Amount amount;

        /**
         * Фактическая сумма, для которой используется данный тариф.
         */
        final double actualAmount;

        public Plan(LoanSettings.Time time,
                    LoanSettings.Time.Amount amount,
                    double actualAmount) {
            this.time = time;
            this.amount = amount;
            this.actualAmount = actualAmount;
        }

        /**
         * В продукте период указан в днях, месяцах или годах. Для расчета
         * период приводится к месяцам (<code>30 дней</code> = 1 месяц).
         *
         * @return Получить период в месяцах.
         */
        public int getNormalizedTimeValue() {
            // An unknown type falls through and the value is used as months.
            switch (time.type) {
                case "days" :
                    return (time.value + (time.value % 30)) / 30;

                case "months" :
                    return time.value;

                case "years" :
                    return time.value * 12;
            }

            return time.value;
        }

    }

    public static final class Result implements Serializable {

        public Plan usingPlan;

        public LoanSettings usingSettings;

        public double amount;

        public double rate;

        public String docs;

        public Double guaranteeAmount = null;

        public double monthlyPayment;

        public double totalAmount;

        public double interestAmount;

        private Result() {

        }
    }

    /**
     * Indexes the documents by id and precomputes the boundary plans; a later doc with the same id
     * replaces an earlier one.
     */
    public LoanCalc(List<LoanSettings> settings, List<LoanCalcSettingsResponse.Doc> docs) {
        this.settings = settings;
        this.docs = new HashMap<>(docs.size());
        for (LoanCalcSettingsResponse.Doc doc : docs) {
            this.docs.put(doc.id, doc);
        }
        calculateMinAndMax();
    }

    /**
     * For each product, finds the boundary tariffs across all terms. Throws
     * IllegalArgumentException when a term has no amounts.
     */
    private void calculateMinAndMax() {
        for (LoanSettings setting : settings) {
            for (LoanSettings.Time time : setting.times) {
                LoanSettings.Time.Amount maxAmount = null;
                LoanSettings.Time.Amount minAmount = null;
                for (LoanSettings.Time.Amount amount :  time.amounts) {
                    if (minAmount == null || minAmount.min > amount.min) {
                        minAmount = amount;
                    }

                    if (maxAmount == null || amount.max > maxAmount.max) {
                        maxAmount = amount;
                    }
                }
                if (minAmount != null) {
                    Plan min = planMin.get(setting.id);
                    // Keeps the tariff whose min is the largest of the per-term minimums seen so
                    // far; max keeps the largest max.
                    if (min == null || min.amount.min < minAmount.min) {
                        planMin.put(setting.id, new Plan(time, minAmount, minAmount.min));
                    }
                    Plan max = planMax.get(setting.id);
                    if (max == null || maxAmount.max > max.amount.max) {
                        planMax.put(setting.id, new Plan(time, maxAmount, maxAmount.max));
                    }
                } else {
                    throw new IllegalArgumentException();
                }
            }
        }
    }

    /**
     * Returns null when no plan applies. The result's amount is the plan's actualAmount, which can
     * differ from the requested amount once a boundary tariff is chosen.
     */
    public Result calculate(LoanSettings setting,
                            LoanSettings.Time time,
                            double amount) {

        Plan plan = findPlan(setting, time, amount);
        if (plan == null) {
            return null;
        }

        final Result result = new Result();

        result.usingPlan = plan;
        result.usingSettings = setting;
        result.amount = plan.actualAmount;
        result.rate = plan.amount.rate;

        // Гарантия погашений (если требуется).
        if (plan.amount.guarantee != null && plan.amount.guarantee) {
            // For example, 100000 with factor 1.5 gives a guarantee of 150000.
            result.guaranteeAmount = plan.actualAmount * plan.amount.factor;
        }

        // Получение документов, которые требуются под необходимый для расчета вариант.
        String[] ids = plan.amount.docTypes.split(",");
        StringBuilder sb = new StringBuilder();
        for (String id : ids) {
            sb.append("- ");
            sb.append(docs.get(id).text);
            sb.append("\n");
        }
        // Drops the trailing newline, so the list ends on the last document's text.
        sb.deleteCharAt(sb.length() - 1);
        result.docs = sb.toString();

        int months = plan.getNormalizedTimeValue();

        // For any other type, the payment, total and interest stay 0.
        switch (setting.type) {

            // Аннуитетный
            case "annuity" :
                // Annual percent to a monthly fraction: 12% gives 12 / 1200 = 0.01.
                double monthlyRate = result.rate / (12 * 100);

                result.monthlyPayment = calculateAnnuityMonthlyPayment(result.amount, monthlyRate, months);
                result.totalAmount = result.monthlyPayment * months;
                result.interestAmount = result.totalAmount - result.amount;
                break;

            // Дифференцированный
            case "differentiated" :
                // The annual rate is passed as a fraction, and the method divides it by 12 itself.
                result.totalAmount = calculateDifferentiatedTotal(result.amount, result.rate / 100, months);
                result.monthlyPayment = result.totalAmount / months;
                result.interestAmount = result.totalAmount - result.amount;
                break;
        }

        return result;
    }

    /**
     * With a term, a tariff of that term is used when one fits. Otherwise the product's boundary
     * plans apply, which return null for an amount inside the product's range.
     */
    public Plan findPlan(LoanSettings setting, LoanSettings.Time time, double amount) {
        Plan plan = null;
        if (time != null) {
            LoanSettings.Time.Amount find = findAmount(time, amount);
            if (find == null) {
                // Если в указанном периоде нет подходящей ставки, то запрашиваем
                // вариант того тарифа, которым можно воспользоваться при данных условиях.
                plan = findPlanRestricted(setting.id, amount);
            } else {
                plan = new Plan(time, find, amount);
            }
        } else {
            // Если период не указан, значит нужно найти первый подходящий тариф
            // который можно использовать при заданных условиях.
            plan = findPlanRestricted(setting.id, amount);
        }

        return plan;
    }

    /**
     * Returns the first tariff whose [min, max] contains the amount rounded to cents. Below every
     * min it returns the lowest tariff, above every max the highest, and in a gap between tariffs
     * it returns null.
     */
    private static LoanSettings.Time.Amount findAmount(LoanSettings.Time time, double amount) {
        LoanSettings.Time.Amount minAmount = null;
        LoanSettings.Time.Amount maxAmount = null;

        // Рассчитываем с точностью до сотых долей и дальше работаем с этим округлением.
        amount = BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).doubleValue();

        for (LoanSettings.Time.Amount a : time.amounts) {
            if (amount >= a.min && amount <= a.max) {
                return a;
            }

            if (minAmount == null || a.min < minAmount.min) {
                minAmount = a;
            }

            if (maxAmount == null || a.max > maxAmount.max) {
                maxAmount = a;
            }
        }

        if (minAmount != null && minAmount.min > amount) {
            return minAmount;
        }

        if (maxAmount != null && maxAmount.max < amount) {
            return maxAmount;
        }

        return null;
    }

    /**
     * Получить для продукта граничный план, если указанная сумма выходит за его рамки.
     *
     * @param settingId Идентификатор продукта - <b>не должен быть</b> null.
     * @param amount Требуемая сумма для получения плана по продукту и варианта.
     * @return План с минимальной суммой, если сумма меньше нее, или план с максимальной
     * суммой, если сумма больше нее. Если сумма находится <b>в рамках</b> продукта,
     * то возвращается <code>null</code>.
     */
    private Plan findPlanRestricted(String settingId, double amount) {
        // planMin and planMax always hold an entry for every product given to the constructor.
        Plan min = planMin.get(settingId);
        if (amount < min.amount.min) {
            return min;
        }

        Plan max = planMax.get(settingId);
        if (amount > max.amount.max) {
            return max;
        }

        return null;
    }

    /**
     * P = S * (i / (1 - (1 + i)^-n))
     *
     * @param S Сумма.
     * @param i Ставка в месяц.
     * @param n Срок кредита в месяцах.
     *
     * @return Ежемесячный фиксированный платеж.
     */
    private static double calculateAnnuityMonthlyPayment(double S, double i, int n) {
        // For example, S = 12000, i = 0.01 and n = 12 give a payment of about 1066.19.
        return S * i / (1 - Math.pow((1 + i), -n));
    }

    /**
     * Interest each month is charged on the remaining principal, which falls by S / n. For
     * example, S = 1200, an annual rate of 0.12 and n = 12 give 78 of interest and a total of
     * 1278.
     */
    private static double calculateDifferentiatedTotal(double S, double i, int n) {
        double overpayment = 0;
        double a = S / n; // Сумма основного долга в месяц.
        double b = S;

        // Последовательно вычисляем, что нужно заплатить за каждый месяц.
        for (int k = 0; k < n; k++) {
            double x = b * i / 12;
            overpayment += x;
            b = b - a;
        }

        return S + overpayment;
    }

}
