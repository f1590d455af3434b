// Stands in for the bank's servers: payees the bank finds for a payment form. A payment QR code of the GOST form
// (create_payment_from_qr, its pairs sent as elements) becomes the payment it describes; the counterparty check of the
// requisites form (get_lights_report, lights_company_report_fee, save_company_report) reads the register of companies
// the seed holds, and a report the customer orders is paid for from his account.
package standin.bank;

import java.util.Map;

import ru.cytanex.api.ApiCommands;
import ru.cytanex.api.http.CreatePaymentFromQrResponse;
import ru.cytanex.api.http.GetLightsCompanyReportFeeResponse;
import ru.cytanex.api.http.GetLightsReportResponse;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payment;

import static standin.bank.XmlRoutes.Gate.LOGGED_IN;
import static standin.bank.XmlRoutes.need;
import static standin.bank.XmlRoutes.ok;

final class XmlPayees {

    private XmlPayees() {
    }

    static void register(XmlRoutes x) {
        Bank bank = x.bank;

        // not a document yet: the form the payment opens in creates it
        x.on(ApiCommands.CREATE_PAYMENT_FROM_QR, LOGGED_IN, (c, s) -> {
            String account = c.x("PersonalAcc");
            String bic = c.x("BIC");
            String sum = c.x("Sum");
            if (account == null || !account.matches("\\d{20}") || bic == null || !bic.matches("\\d{9}")
                    || sum != null && !sum.matches("\\d+")) {
                throw new XmlRoutes.Fault("QR_NOT_RECOGNIZED", "QR-код не содержит реквизитов платежа");
            }
            Payment p = new Payment();
            p.origin = c.x("origin");
            p.currency = "RUB";
            // the code gives the sum in kopecks
            p.amount = sum == null ? null : Long.parseLong(sum) / 100.0;
            p.purpose = c.x("Purpose");
            p.payee = new Payee(new Account(account));
            p.payee.inn = c.x("PayeeINN");
            p.payee.kpp = c.x("KPP");
            Map<String, String> company = company(bank, p.payee.inn);
            // the code's Name, else the payee as the bank knows him: a registered company, or a client of this bank
            p.payee.name = c.x("Name") != null ? c.x("Name") : company != null ? company.get("shortName")
                    : bic.equals(bank.seed.bankBic) ? holder(bank, account) : null;
            p.payee.account.bank = new ru.cytanex.api.model.Bank();
            p.payee.account.bank.bic = bic;
            p.payee.account.bank.name = c.x("BankName") != null ? c.x("BankName") : bank.seed.banks.get(bic);
            p.payee.account.bank.corrAccount = c.x("CorrespAcc");
            CreatePaymentFromQrResponse r = new CreatePaymentFromQrResponse();
            r.payment = p;
            return r;
        });

        // the company of the INN (order_id) and what the register says of it: red and yellow as the seed has them, green without either
        x.on(ApiCommands.GET_LIGHTS_REPORT, LOGGED_IN, (c, s) -> {
            Map<String, String> company = company(bank, need(c.q("order_id"), "order_id"));
            if (company == null) throw new XmlRoutes.Fault("COMPANY_NOT_FOUND", "Организация с таким ИНН не найдена");
            GetLightsReportResponse r = new GetLightsReportResponse();
            r.payee = new Payee();
            r.payee.name = company.get("name");
            r.payee.shortName = company.get("shortName");
            r.payee.inn = company.get("inn");
            r.payee.kpp = company.get("kpp");
            r.colorStatements = new GetLightsReportResponse.ColorStatements();
            r.colorStatements.red = statement(company.get("red"));
            r.colorStatements.yellow = statement(company.get("yellow"));
            r.colorStatements.green = statement(company.get("red") == null && company.get("yellow") == null
                    ? "Существенных факторов риска не выявлено" : null);
            return r;
        });

        x.on(ApiCommands.LIGHTS_COMPANY_REPORT_FEE, LOGGED_IN, (c, s) -> {
            GetLightsCompanyReportFeeResponse r = new GetLightsCompanyReportFeeResponse();
            r.fee = new GetLightsCompanyReportFeeResponse.Fee();
            r.fee.amount = bank.seed.companyReportFee;
            r.fee.currency = "RUB";
            r.fee.moneyEnough = false;
            for (Account a : bank.customer(s).accounts) {
                Double available = bank.available(bank.customer(s), a.number);
                if ("RUB".equals(a.currency) && !Boolean.FALSE.equals(a.allowOutPayments) && available != null
                        && available >= bank.seed.companyReportFee) r.fee.moneyEnough = true;
            }
            return r;
        });

        // the full report on a company: the app names the account the fee is paid from (order_id) and the INN (type)
        x.on(ApiCommands.SAVE_COMPANY_REPORT, LOGGED_IN, (c, s) -> {
            Bank.CustomerData cd = bank.customer(s);
            String inn = need(c.q("type"), "type");
            if (company(bank, inn) == null) throw new XmlRoutes.Fault("COMPANY_NOT_FOUND", "Организация с таким ИНН не найдена");
            Account from = bank.account(cd, need(c.q("order_id"), "order_id"));
            if (from == null || !"RUB".equals(from.currency)) throw new XmlRoutes.Fault("ACCOUNT_NOT_FOUND", "Счёт списания не найден");
            double fee = bank.seed.companyReportFee;
            if (bank.available(cd, from.number) < fee) throw new XmlRoutes.Fault("INSUFFICIENT_FUNDS", "Недостаточно средств на счёте");
            bank.move(cd, from.number, -fee);
            Payment p = new Payment();
            p.id = bank.nextId();
            p.number = p.id;
            p.date = Bank.today();
            p.createDate = Bank.now();
            p.amount = fee;
            p.currency = "RUB";
            p.purpose = "Плата за отчёт об организации, ИНН " + inn;
            p.state = XmlDocuments.PROCESSED;
            p.operationType = "out";
            p.payer = new ru.cytanex.api.model.Payer();
            p.payer.account = new Account(from.number);
            cd.history.add(p);
            return ok();
        });
    }

    /** The register's company of the INN, or null. */
    static Map<String, String> company(Bank bank, String inn) {
        for (Map<String, String> company : bank.seed.companies) {
            if (inn != null && inn.equals(company.get("inn"))) return company;
        }
        return null;
    }

    private static String holder(Bank bank, String account) {
        for (Bank.CustomerData cd : bank.customers.values()) {
            if (bank.account(cd, account) != null) return cd.customer.name;
        }
        return null;
    }

    /** A lit statement with its message, or null when there is nothing to say. */
    private static GetLightsReportResponse.ColorStatement statement(String message) {
        if (message == null) return null;
        GetLightsReportResponse.ColorStatement st = new GetLightsReportResponse.ColorStatement();
        st.bright = true;
        st.message = message;
        return st;
    }
}
