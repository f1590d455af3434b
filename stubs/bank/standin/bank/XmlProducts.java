// Stands in for the bank's servers: the XML API's products, customer data and statements.
package standin.bank;

import java.util.ArrayList;
import java.util.List;

import ru.cytanex.api.ApiCommands;
import ru.cytanex.api.http.AccountExportStatementResponse;
import ru.cytanex.api.http.AccountRequisitesResponse;
import ru.cytanex.api.http.AccountStatementResponse;
import ru.cytanex.api.http.AccountsResponse;
import ru.cytanex.api.http.AllowedCustomersAccountsResponse;
import ru.cytanex.api.http.CardExportStatementResponse;
import ru.cytanex.api.http.CardStatementExResponse;
import ru.cytanex.api.http.CardStatementResponse;
import ru.cytanex.api.http.CardsResponse;
import ru.cytanex.api.http.CustomerInfoResponse;
import ru.cytanex.api.http.DepositsResponse;
import ru.cytanex.api.http.GetCardDataResponse;
import ru.cytanex.api.http.GetCustomerDetailsResponse;
import ru.cytanex.api.http.GetMetalContractsResponse;
import ru.cytanex.api.http.GetUserDetailsResponse;
import ru.cytanex.api.http.LoanCardsResponse;
import ru.cytanex.api.http.LoanPaymentsResponse;
import ru.cytanex.api.http.LoansResponse;
import ru.cytanex.api.http.LombardLoansResponse;
import ru.cytanex.api.http.MakeAccountStatementResponse;
import ru.cytanex.api.http.MakeCardStatementResponse;
import ru.cytanex.api.http.ProductsResponse;
import ru.cytanex.api.http.RequisitesByAccountResponse;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.CustomerDetails;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.LoanCard;
import ru.cytanex.api.model.LoanPayment;
import ru.cytanex.api.model.MetalContract;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.Statement;
import ru.cytanex.api.model.Transaction;
import ru.cytanex.api.model.TransactionEx;
import ru.cytanex.api.model.UserDetails;

import static standin.bank.XmlRoutes.Gate.LOGGED_IN;
import static standin.bank.XmlRoutes.ok;
import static standin.bank.XmlRoutes.need;

final class XmlProducts {

    /** A statement ordered by make_*_statement: the product and period it covers. */
    static final class Ticket {
        long customerId;
        String product;
        String from;
        String till;
        boolean card;
        String currency;
        /** Polls answered so far. */
        int polls;
    }

    private XmlProducts() {
    }

    static void register(XmlRoutes x) {
        Bank bank = x.bank;

        x.on(ApiCommands.ACCOUNTS, LOGGED_IN, (c, s) -> accounts(bank, bank.customer(s), c.qBool("with_cards")));
        x.on(ApiCommands.ACCOUNTS_SHORT, LOGGED_IN, (c, s) -> accounts(bank, bank.customer(s), c.qBool("with_cards")));

        x.on(ApiCommands.CARDS, LOGGED_IN, (c, s) -> {
            // Each card carries its accounts inline, as the app reads its balance from the main account.
            Bank.CustomerData cd = bank.customer(s);
            CardsResponse r = new CardsResponse();
            r.cards = new ArrayList<>();
            for (Card card : cd.cards) {
                Card copy = Bank.GSON.fromJson(Bank.GSON.toJson(card), Card.class);
                Account a = bank.account(cd, card.mainAccount);
                if (a != null) {
                    Account account = Bank.GSON.fromJson(Bank.GSON.toJson(a), Account.class);
                    account.cards = null;
                    copy.accounts = new ArrayList<>(java.util.Collections.singletonList(account));
                }
                r.cards.add(copy);
            }
            return r;
        });

        x.on(ApiCommands.DEPOSITS, LOGGED_IN, (c, s) -> {
            DepositsResponse r = new DepositsResponse();
            r.deposits = new ArrayList<>();
            for (Deposit d : bank.customer(s).deposits) {
                if (c.qBool("closed") || !"closed".equals(d.state)) r.deposits.add(d);
            }
            return r;
        });

        x.on(ApiCommands.LOANS, LOGGED_IN, (c, s) -> {
            LoansResponse r = new LoansResponse();
            r.loans = new ArrayList<>();
            for (Loan l : bank.customer(s).loans) {
                if (c.qBool("closed") || !"closed".equals(l.state)) r.loans.add(quote(l));
            }
            return r;
        });

        x.on(ApiCommands.LOAN_CARDS, LOGGED_IN, (c, s) -> {
            LoanCardsResponse r = new LoanCardsResponse();
            r.loanCards = new ArrayList<>();
            for (LoanCard l : bank.customer(s).loanCards) {
                if (c.qBool("closed") || !"closed".equals(l.state)) r.loanCards.add(l);
            }
            return r;
        });

        x.on(ApiCommands.LOMBARD_LOANS, LOGGED_IN, (c, s) -> {
            // the stand-in bank gives no pawn loans
            LombardLoansResponse r = new LombardLoansResponse();
            return r;
        });

        x.on(ApiCommands.GET_METAL_CONTRACTS, LOGGED_IN, (c, s) -> {
            GetMetalContractsResponse r = new GetMetalContractsResponse();
            r.contracts = new ArrayList<>();
            for (MetalContract m : bank.customer(s).metalContracts) {
                boolean closed = m.endDate != null && m.endDate.compareTo(Bank.today()) < 0;
                if (c.qBool("is_closed") == closed || c.q("is_closed") == null) r.contracts.add(m);
            }
            return r;
        });

        x.on(ApiCommands.PRODUCTS, LOGGED_IN, (c, s) -> {
            Bank.CustomerData cd = bank.customer(s);
            ProductsResponse r = new ProductsResponse();
            if (c.q("is_account") == null || c.qBool("is_account")) r.accounts = new ArrayList<>(cd.accounts);
            if (c.q("is_card") == null || c.qBool("is_card")) r.cards = new ArrayList<>(cd.cards);
            if (c.q("is_deposit") == null || c.qBool("is_deposit")) r.deposits = new ArrayList<>(cd.deposits);
            if (c.q("is_loan") == null || c.qBool("is_loan")) {
                r.loans = new ArrayList<>();
                for (Loan l : cd.loans) r.loans.add(quote(l));
            }
            return r;
        });

        x.on(ApiCommands.ACCOUNT_REQUISITES, LOGGED_IN, (c, s) -> {
            Bank.CustomerData cd = bank.customer(s);
            Account a = bank.account(cd, need(c.q("number"), "number"));
            if (a == null) throw new XmlRoutes.Fault("ACCOUNT_NOT_FOUND", "Счёт не найден");
            AccountRequisitesResponse r = new AccountRequisitesResponse();
            r.customerName = cd.customer.name;
            r.accountName = a.name;
            r.settlementAccount = a.number;
            r.bic = bank.seed.bankBic;
            r.bank = bank.seed.bankName;
            r.corrAccount = bank.seed.bankCorrAccount;
            r.inn = cd.customer.inn;
            r.kpp = cd.customer.kpp;
            r.okpo = cd.customer.okpo;
            r.customerAddress = cd.details == null ? null : cd.details.address;
            r.tariffPlan = a.tariffPlan;
            return r;
        });

        x.on(ApiCommands.REQUISITES_BY_ACCOUNT, LOGGED_IN, (c, s) -> {
            String number = need(c.q("account_id"), "account_id");
            for (Bank.CustomerData cd : bank.customers.values()) {
                if (bank.account(cd, number) != null) {
                    RequisitesByAccountResponse r = new RequisitesByAccountResponse();
                    r.name = cd.customer.name;
                    r.inn = cd.customer.inn;
                    r.kpp = cd.customer.kpp;
                    r.bic = bank.seed.bankBic;
                    return r;
                }
            }
            throw new XmlRoutes.Fault("ACCOUNT_NOT_FOUND", "Счёт не найден в банке");
        });

        x.on(ApiCommands.RENAME_ACCOUNT, LOGGED_IN, (c, s) -> {
            Bank.CustomerData cd = bank.customer(s);
            String number = c.xa("account", "number");
            if (number == null) number = c.x("account");
            Account a = bank.account(cd, number);
            if (a == null) {
                Deposit d = bank.deposit(cd, number);
                if (d == null) throw new XmlRoutes.Fault("ACCOUNT_NOT_FOUND", "Счёт не найден");
                d.customName = c.x("name");
                return ok();
            }
            a.name = c.x("name");
            return ok();
        });

        x.on(ApiCommands.SET_CARD_NAME, LOGGED_IN, (c, s) -> {
            Bank.CustomerData cd = bank.customer(s);
            String id = c.xa("card", "id");
            if (id == null) id = c.xa("card", "pan");
            Card card = bank.card(cd, id);
            if (card == null) throw new XmlRoutes.Fault("CARD_NOT_FOUND", "Карта не найдена");
            card.customName = c.x("name");
            return ok();
        });

        x.on(ApiCommands.UPDATE_ACCOUNT, LOGGED_IN, (c, s) -> {
            // hides or shows an account on the main screen
            Account a = bank.account(bank.customer(s), need(c.q("number"), "number"));
            if (a == null) throw new XmlRoutes.Fault("ACCOUNT_NOT_FOUND", "Счёт не найден");
            String type = c.q("type", "hidden");
            boolean on = c.qBool("state");
            if ("hidden".equals(type) || "hidden2".equals(type)) {
                a.state = on ? type : Account.STATE_OPEN;
            } else {
                a.state = type;
            }
            return ok();
        });

        x.on(ApiCommands.CUSTOMER_INFO, LOGGED_IN, (c, s) -> {
            CustomerInfoResponse r = new CustomerInfoResponse();
            r.customer = bank.customer(s).customer;
            return r;
        });

        x.on(ApiCommands.GET_CUSTOMER_DETAILS, LOGGED_IN, (c, s) -> {
            GetCustomerDetailsResponse r = new GetCustomerDetailsResponse();
            Bank.CustomerData cd = bank.customer(s);
            if (cd.details == null) cd.details = new CustomerDetails();
            r.customerDetails = cd.details;
            return r;
        });

        x.on(ApiCommands.EDIT_CUSTOMER_DETAILS, LOGGED_IN, (c, s) -> {
            Bank.CustomerData cd = bank.customer(s);
            if (cd.details == null) cd.details = new CustomerDetails();
            CustomerDetails d = cd.details;
            if (c.x("english_name") != null) d.englishName = c.x("english_name");
            if (c.x("english_address") != null) d.englishAddress = c.x("english_address");
            if (c.x("address") != null) d.address = c.x("address");
            if (c.x("chief") != null) d.chief = c.x("chief");
            if (c.x("deputy_chief") != null) d.deputyChief = c.x("deputy_chief");
            if (c.x("phones") != null) d.phones = c.x("phones");
            if (c.x("fax") != null) d.fax = c.x("fax");
            if (c.x("driverLicenseNumber") != null) d.driverLicenseNumber = c.x("driverLicenseNumber");
            if (c.x("carCertificateNumber") != null) d.carCertificateNumber = c.x("carCertificateNumber");
            return ok();
        });

        x.on(ApiCommands.GET_USER_DETAILS, LOGGED_IN, (c, s) -> {
            GetUserDetailsResponse r = new GetUserDetailsResponse();
            r.userDetails = new UserDetails();
            r.userDetails.defaultCustomer = String.valueOf(s.user.currentCustomer);
            r.userDetails.emails = s.user.email;
            r.userDetails.phones = s.user.phone;
            return r;
        });

        x.on(ApiCommands.EDIT_USER_DETAILS, LOGGED_IN, (c, s) -> {
            if (c.x("default_customer") != null) {
                long id = Long.parseLong(c.x("default_customer"));
                if (!s.user.customers.contains(id)) throw new XmlRoutes.Fault("CUSTOMER_NOT_FOUND", "Клиент не найден");
                s.user.currentCustomer = id;
            }
            if (c.x("emails") != null) s.user.email = c.x("emails");
            if (c.x("phones") != null) s.user.phone = c.x("phones").replaceAll("[^0-9,]", "");
            return ok();
        });

        x.on(ApiCommands.ALLOWED_CUSTOMERS_ACCOUNTS, LOGGED_IN, (c, s) -> {
            AllowedCustomersAccountsResponse r = new AllowedCustomersAccountsResponse();
            r.customers = new ArrayList<>();
            for (Bank.CustomerData cd : bank.customersOf(s.user)) {
                AllowedCustomersAccountsResponse.Customer rc = new AllowedCustomersAccountsResponse.Customer();
                rc.id = cd.customer.id;
                rc.type = cd.customer.type;
                rc.inn = cd.customer.inn;
                rc.kpp = cd.customer.kpp;
                rc.name = cd.customer.name;
                rc.accounts = new ArrayList<>();
                for (Account a : cd.accounts) {
                    AllowedCustomersAccountsResponse.Account ra = new AllowedCustomersAccountsResponse.Account();
                    ra.bic = bank.seed.bankBic;
                    ra.number = a.number;
                    ra.name = a.name;
                    ra.currency = a.currency;
                    ra.cardAccount = a.cardAccount;
                    ra.availableBalance = bank.available(cd, a.number);
                    ra.allowInPayments = a.allowInPayments;
                    ra.allowOutPayments = a.allowOutPayments;
                    rc.accounts.add(ra);
                }
                r.customers.add(rc);
            }
            return r;
        });

        x.on(ApiCommands.GET_CARD_DATA, LOGGED_IN, (c, s) -> {
            String pan = need(c.q("pan"), "pan");
            for (Bank.CustomerData cd : bank.customers.values()) {
                Card card = bank.card(cd, pan);
                if (card != null) {
                    GetCardDataResponse r = new GetCardDataResponse();
                    r.card = new GetCardDataResponse.Card();
                    r.card.number = card.pan;
                    r.card.holder = card.holder;
                    r.card.expiry = expiry(card.validThru);
                    return r;
                }
            }
            throw new XmlRoutes.Fault("CARD_NOT_FOUND", "Карта не найдена");
        });

        x.on(ApiCommands.LOAN_PAYMENTS, LOGGED_IN, (c, s) -> {
            Bank.CustomerData cd = bank.customer(s);
            Loan loan = bank.loan(cd, need(c.q("id"), "id"));
            if (loan == null) throw new XmlRoutes.Fault("LOAN_NOT_FOUND", "Кредит не найден");
            LoanPaymentsResponse r = new LoanPaymentsResponse();
            r.payments = new ArrayList<>();
            // payments made into the loan's account, from the history
            for (Payment p : cd.history) {
                if (loan.account != null && p.payee != null && p.payee.account != null && loan.account.equals(p.payee.account.number)) {
                    LoanPayment lp = new LoanPayment();
                    lp.date = p.date;
                    lp.totalAmount = p.amount;
                    lp.partialAmount = p.amount;
                    lp.interestAmount = 0.0;
                    lp.currency = p.currency;
                    lp.fact = true;
                    r.payments.add(lp);
                }
            }
            // the debt after a payment made is what is owed now plus the payments made after it
            r.payments.sort(java.util.Comparator.comparing((LoanPayment lp) -> String.valueOf(lp.date)));
            double rest = loan.restAmount == null ? 0 : loan.restAmount;
            double after = rest;
            for (int i = r.payments.size() - 1; i >= 0; i--) {
                r.payments.get(i).balance = Bank.round(after);
                after += r.payments.get(i).totalAmount;
            }
            if (loan.paymentDate != null && loan.paymentAmount != null) {
                r.nextPayment = new ru.cytanex.api.model.LoanNextPayment();
                r.nextPayment.date = loan.paymentDate;
                r.nextPayment.amount = loan.paymentAmount;
                r.nextPayment.currency = loan.currency;
                // the plan: monthly annuity payments from the next one until the debt is paid, interest on the rest
                double monthly = (loan.rate == null ? 0 : loan.rate) / 1200;
                java.time.LocalDate date = java.time.LocalDate.parse(loan.paymentDate);
                while (rest > 0.005 && loan.paymentAmount > rest * monthly) {
                    LoanPayment lp = new LoanPayment();
                    lp.date = date.toString();
                    lp.interestAmount = Bank.round(rest * monthly);
                    lp.partialAmount = Bank.round(Math.min(loan.paymentAmount - lp.interestAmount, rest));
                    lp.totalAmount = Bank.round(lp.partialAmount + lp.interestAmount);
                    rest = Bank.round(rest - lp.partialAmount);
                    lp.balance = rest;
                    lp.currency = loan.currency;
                    lp.fact = false;
                    r.payments.add(lp);
                    date = date.plusMonths(1);
                }
            }
            return r;
        });

        statements(x, bank);
    }

    /** What repaying the whole loan today takes: the debt left and the interest accrued on it to date. */
    static double earlyPayment(Loan l) {
        return Bank.round((l.restAmount == null ? 0 : l.restAmount) + (l.currentInterestAmount == null ? 0 : l.currentInterestAmount));
    }

    /** The loan with the bank's quote for its full early repayment, as of today. */
    private static Loan quote(Loan l) {
        l.earlyPayment = earlyPayment(l);
        l.earlyPaymentDate = Bank.today();
        return l;
    }

    /** valid_thru as MM/YY, MM/YYYY or YYYY-MM-DD. */
    private static GetCardDataResponse.Card.Expiry expiry(String validThru) {
        if (validThru == null) return null;
        GetCardDataResponse.Card.Expiry e = new GetCardDataResponse.Card.Expiry();
        String[] parts = validThru.split("[/.-]");
        if (parts.length >= 2 && parts[0].length() == 4) {
            e.year = Integer.parseInt(parts[0]);
            e.month = Integer.parseInt(parts[1]);
        } else if (parts.length >= 2) {
            e.month = Integer.parseInt(parts[0]);
            e.year = Integer.parseInt(parts[1]);
            if (e.year < 100) e.year += 2000;
        }
        return e;
    }

    static AccountsResponse accounts(Bank bank, Bank.CustomerData cd, boolean withCards) {
        AccountsResponse r = new AccountsResponse();
        r.accounts = new ArrayList<>();
        for (Account a : cd.accounts) {
            Account copy = Bank.GSON.fromJson(Bank.GSON.toJson(a), Account.class);
            // the attribute list is always sent, empty when the account has none: the app takes an account without
            // one for a bonus or broker account and keeps it out of its payments
            if (copy.attributes == null) copy.attributes = new ArrayList<>();
            if (withCards) {
                copy.cards = new ArrayList<>();
                for (Card card : cd.cards) {
                    if (a.number != null && a.number.equals(card.mainAccount)) copy.cards.add(card);
                }
                if (copy.cards.isEmpty()) copy.cards = null;
            } else {
                copy.cards = null;
            }
            r.accounts.add(copy);
        }
        return r;
    }

    // ================================================================ statements (ready after seed.statementReadyAfterPolls polls)

    private static void statements(XmlRoutes x, Bank bank) {
        x.on(ApiCommands.MAKE_ACCOUNT_STATEMENT, LOGGED_IN, (c, s) -> {
            Bank.CustomerData cd = bank.customer(s);
            String account = need(c.q("account_id"), "account_id");
            // a loan's own account has a statement too (the loan screen's statement tab)
            if (bank.account(cd, account) == null && bank.deposit(cd, account) == null && bank.loan(cd, account) == null) {
                throw new XmlRoutes.Fault("ACCOUNT_NOT_FOUND", "Счёт не найден");
            }
            Ticket t = new Ticket();
            t.customerId = cd.customer.id;
            t.product = account;
            t.from = c.q("from");
            t.till = c.q("till");
            MakeAccountStatementResponse r = new MakeAccountStatementResponse();
            r.ticket = ticket(bank, t);
            return r;
        });

        x.on(ApiCommands.ACCOUNT_STATEMENT, LOGGED_IN, (c, s) -> {
            Ticket t = ticketOf(bank, s, c.q("ticket"));
            AccountStatementResponse r = new AccountStatementResponse();
            if ((r.status = pending(bank, t)) != null) return r;
            r.statement = statement(bank, bank.customers.get(t.customerId), t);
            r.statement.ticket = c.q("ticket");
            return r;
        });

        x.on(ApiCommands.EXPORT_ACCOUNT_STATEMENT, LOGGED_IN, (c, s) -> {
            Ticket t = ticketOf(bank, s, c.q("ticket"));
            AccountExportStatementResponse r = new AccountExportStatementResponse();
            if ((r.status = pending(bank, t)) != null) return r;
            r.link = link(c.q("ticket"), c.q("type", "pdf"), s);
            return r;
        });

        x.on(ApiCommands.MAKE_CARD_STATEMENT, LOGGED_IN, (c, s) -> {
            Bank.CustomerData cd = bank.customer(s);
            String number = decode(need(c.q("number"), "number"));
            Card card = bank.card(cd, number);
            if (card == null && bank.account(cd, number) == null) throw new XmlRoutes.Fault("CARD_NOT_FOUND", "Карта не найдена");
            Ticket t = new Ticket();
            t.customerId = cd.customer.id;
            t.product = card != null ? card.mainAccount : number;
            t.card = true;
            t.from = decode(c.q("from"));
            t.till = c.q("until");
            t.currency = c.q("currency");
            MakeCardStatementResponse r = new MakeCardStatementResponse();
            r.ticket = ticket(bank, t);
            return r;
        });

        x.on(ApiCommands.CARD_STATEMENT, LOGGED_IN, (c, s) -> {
            Ticket t = ticketOf(bank, s, c.q("ticket"));
            CardStatementResponse r = new CardStatementResponse();
            if ((r.status = pending(bank, t)) != null) return r;
            r.transactions = new ArrayList<>();
            for (Statement.Transaction st : statement(bank, bank.customers.get(t.customerId), t).transactions) {
                Transaction tr = new Transaction();
                fill(tr, st, t);
                r.transactions.add(tr);
            }
            return r;
        });

        x.on(ApiCommands.CARD_STATEMENT_EX, LOGGED_IN, (c, s) -> {
            Ticket t = ticketOf(bank, s, c.q("ticket"));
            CardStatementExResponse r = new CardStatementExResponse();
            if ((r.status = pending(bank, t)) != null) return r;
            r.transactions = new ArrayList<>();
            for (Statement.Transaction st : statement(bank, bank.customers.get(t.customerId), t).transactions) {
                TransactionEx tr = new TransactionEx();
                fill(tr, st, t);
                tr.tranNum = st.number;
                r.transactions.add(tr);
            }
            return r;
        });

        x.on(ApiCommands.EXPORT_CARD_STATEMENT, LOGGED_IN, (c, s) -> {
            Ticket t = ticketOf(bank, s, c.q("ticket"));
            CardExportStatementResponse r = new CardExportStatementResponse();
            if ((r.status = pending(bank, t)) != null) return r;
            r.link = link(c.q("ticket"), c.q("type", "pdf"), s);
            return r;
        });
    }

    private static void fill(Transaction tr, Statement.Transaction st, Ticket t) {
        tr.date = st.date;
        tr.amount = st.amount;
        tr.currency = t.currency;
        tr.description = st.purpose;
    }

    private static String decode(String v) {
        try {
            return v == null ? null : java.net.URLDecoder.decode(v, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return v;
        }
    }

    /** The app fetches the link as it is, with no cookie: the link carries the session the file is for. */
    static String link(String ticket, String type, Bank.Session s) {
        return "/download/statement/file?fileName=statement_" + ticket + "." + type + "&ticket=" + ticket + "&sid=" + s.id;
    }

    private static String ticket(Bank bank, Ticket t) {
        String id = bank.nextId();
        bank.tickets.put(id, t);
        return id;
    }

    /** Counts the poll; while the ticket is not ready, the status to answer with (no result). */
    private static String pending(Bank bank, Ticket t) {
        return t.polls++ < bank.seed.statementReadyAfterPolls ? "processing" : null;
    }

    private static Ticket ticketOf(Bank bank, Bank.Session s, String ticket) {
        Ticket t = ticket == null ? null : bank.tickets.get(ticket);
        if (t == null || !s.user.customers.contains(t.customerId)) throw new XmlRoutes.Fault("TICKET_NOT_FOUND", "Выписка не найдена");
        return t;
    }

    /** The product's movements in the period, with the opening and closing balances they imply. */
    static Statement statement(Bank bank, Bank.CustomerData cd, Ticket t) {
        Statement st = new Statement();
        Account a = bank.account(cd, t.product);
        Deposit d = a == null ? bank.deposit(cd, t.product) : null;
        ru.cytanex.api.model.Loan loan = a == null && d == null ? bank.loan(cd, t.product) : null;
        if (loan != null) {
            // a loan's account: the debt still owed is its balance, negative, so a repayment credits it
            a = new Account();
            a.number = loan.account;
            a.currency = loan.currency;
            a.balance = loan.restAmount == null ? null : -loan.restAmount;
        }
        String number = a != null ? a.number : d != null ? d.account : t.product;
        st.account = a;
        st.currency = a != null ? a.currency : d != null ? d.currency : t.currency;
        if (t.currency == null) t.currency = st.currency;
        st.startDate = t.from;
        st.endDate = t.till;
        st.transactions = new ArrayList<>();
        double current = a != null && a.balance != null ? a.balance : d != null && d.balance != null ? d.balance : 0;
        double after = 0;
        double debit = 0;
        double credit = 0;
        List<Payment> history = new ArrayList<>(cd.history);
        history.sort((p1, p2) -> String.valueOf(p1.date).compareTo(String.valueOf(p2.date)));
        for (Payment p : history) {
            Double signed = signedAmount(bank, cd, p, number);
            if (signed == null) continue;
            String day = p.date == null ? "" : p.date.length() > 10 ? p.date.substring(0, 10) : p.date;
            if (t.till != null && day.compareTo(t.till) > 0) {
                after += signed;
                continue;
            }
            if (t.from != null && day.compareTo(t.from) < 0) continue;
            Statement.Transaction tr = new Statement.Transaction();
            tr.number = p.number != null ? p.number : p.id;
            tr.date = day;
            tr.chargeDate = day;
            // the app reads the sign of the amount: debits are negative
            tr.amount = Bank.round(signed);
            tr.baseAmount = Math.abs(signed);
            tr.operationType = signed < 0 ? "D" : "C";
            tr.purpose = p.purpose;
            // the other side of the operation: the payee of a debit, the payer of a credit
            ru.cytanex.api.model.Payer other = signed < 0 ? p.payee : p.payer;
            tr.counterparty = new Statement.Transaction.Counterparty();
            if (other != null) {
                tr.counterparty.name = other.name;
                tr.counterparty.inn = other.inn;
                tr.counterparty.kpp = other.kpp;
                tr.counterparty.account = other.account;
            }
            st.transactions.add(tr);
            if (signed < 0) debit += -signed; else credit += signed;
        }
        st.balance = new Statement.Balance();
        st.balance.closing = Bank.round(current - after);
        st.balance.opening = Bank.round(st.balance.closing - credit + debit);
        st.total = new Statement.Total();
        st.total.debit = Bank.round(debit);
        st.total.credit = Bank.round(credit);
        return st;
    }

    /** How a payment moved an account: negative for a debit, positive for a credit, null when it did not touch it. */
    static Double signedAmount(Bank bank, Bank.CustomerData cd, Payment p, String number) {
        if (p.amount == null || number == null || "rejected".equals(p.state)) return null;
        if (p.payer != null && number.equals(productAccount(bank, cd, p.payer))) return -p.amount;
        if (p.payee != null && number.equals(productAccount(bank, cd, p.payee))) {
            return p.amount;
        }
        return null;
    }

    /** The account number behind a payer or payee: its account, or its card's account. */
    static String productAccount(Bank bank, Bank.CustomerData cd, ru.cytanex.api.model.Payer side) {
        if (side.account != null && side.account.number != null) return side.account.number;
        if (side.card != null) {
            Card card = bank.card(cd, side.card.id != null ? side.card.id : side.card.pan);
            if (card != null) return card.mainAccount;
        }
        return null;
    }
}
