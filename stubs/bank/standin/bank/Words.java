// Stands in for the bank's servers: amount_to_text, a sum in roubles written out in Russian words.
package standin.bank;

final class Words {

    private static final String[] ONES_M = {"", "один", "два", "три", "четыре", "пять", "шесть", "семь", "восемь", "девять"};
    private static final String[] ONES_F = {"", "одна", "две", "три", "четыре", "пять", "шесть", "семь", "восемь", "девять"};
    private static final String[] TEENS = {"десять", "одиннадцать", "двенадцать", "тринадцать", "четырнадцать", "пятнадцать",
            "шестнадцать", "семнадцать", "восемнадцать", "девятнадцать"};
    private static final String[] TENS = {"", "", "двадцать", "тридцать", "сорок", "пятьдесят", "шестьдесят", "семьдесят",
            "восемьдесят", "девяносто"};
    private static final String[] HUNDREDS = {"", "сто", "двести", "триста", "четыреста", "пятьсот", "шестьсот", "семьсот",
            "восемьсот", "девятьсот"};
    /** Units of each group of three digits: {one, two-four, five+}, and whether the unit is feminine. */
    private static final String[][] GROUPS = {
            {"рубль", "рубля", "рублей"},
            {"тысяча", "тысячи", "тысяч"},
            {"миллион", "миллиона", "миллионов"},
            {"миллиард", "миллиарда", "миллиардов"}};

    private Words() {
    }

    static String rubles(double amount) {
        long cents = Math.round(Math.abs(amount) * 100);
        long rub = cents / 100;
        int kop = (int) (cents % 100);
        StringBuilder sb = new StringBuilder();
        if (rub == 0) sb.append("ноль ");
        int group = 0;
        String result = "";
        long rest = rub;
        while (rest > 0 && group < GROUPS.length) {
            int three = (int) (rest % 1000);
            if (three != 0 || group == 0) {
                result = triple(three, group == 1) + form(three, GROUPS[group]) + " " + result;
            }
            rest /= 1000;
            group++;
        }
        sb.append(result.trim().isEmpty() ? "" : result);
        if (rub == 0) sb.append(form(0, GROUPS[0])).append(' ');
        sb.append(String.format("%02d", kop)).append(' ').append(form(kop, new String[]{"копейка", "копейки", "копеек"}));
        String text = sb.toString().replaceAll("\\s+", " ").trim();
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    private static String triple(int n, boolean feminine) {
        StringBuilder sb = new StringBuilder();
        if (n / 100 > 0) sb.append(HUNDREDS[n / 100]).append(' ');
        int two = n % 100;
        if (two >= 10 && two < 20) {
            sb.append(TEENS[two - 10]).append(' ');
        } else {
            if (two / 10 > 0) sb.append(TENS[two / 10]).append(' ');
            if (two % 10 > 0) sb.append((feminine ? ONES_F : ONES_M)[two % 10]).append(' ');
        }
        return sb.toString();
    }

    private static String form(int n, String[] forms) {
        int two = n % 100;
        int one = n % 10;
        if (two >= 11 && two <= 14) return forms[2];
        if (one == 1) return forms[0];
        if (one >= 2 && one <= 4) return forms[1];
        return forms[2];
    }
}
