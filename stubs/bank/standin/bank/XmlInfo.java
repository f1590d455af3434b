// Stands in for the bank's servers: the XML API's rates, news, FAQ, bank information, messages,
// questionnaires and notification settings.
package standin.bank;

import java.util.ArrayList;
import java.util.List;

import ru.cytanex.api.ApiCommands;
import ru.cytanex.api.http.AllTerminalsResponse;
import ru.cytanex.api.http.BankInformationResponse;
import ru.cytanex.api.http.BankMessageAttachmentResponse;
import ru.cytanex.api.http.BankMessagesResponse;
import ru.cytanex.api.http.CreateCustomerMessageRequest;
import ru.cytanex.api.http.CreateCustomerMessageResponse;
import ru.cytanex.api.http.CustomerMessageAttachmentResponse;
import ru.cytanex.api.http.CustomerMessageCategoriesResponse;
import ru.cytanex.api.http.CustomerMessagesResponse;
import ru.cytanex.api.http.EditCustomerNsRequest;
import ru.cytanex.api.http.EditUserNsRequest;
import ru.cytanex.api.http.GetCustomerNsResponse;
import ru.cytanex.api.http.GetRatesResponse;
import ru.cytanex.api.http.GetUserNsResponse;
import ru.cytanex.api.http.NearestTerminalsResponse;
import ru.cytanex.api.http.NewsContentResponse;
import ru.cytanex.api.http.NewsTitlesResponse;
import ru.cytanex.api.http.QuestionnairesResponse;
import ru.cytanex.api.http.RateHistoryResponse;
import ru.cytanex.api.http.UnreadMessagesAndQuestionariesCountResponse;
import ru.cytanex.api.http.faq.FaqContentResponse;
import ru.cytanex.api.http.faq.FaqTitlesResponse;
import ru.cytanex.api.model.BankMessage;
import ru.cytanex.api.model.CustomerMessage;
import ru.cytanex.api.model.CustomerMessageCategory;
import ru.cytanex.api.model.Document;
import ru.cytanex.api.model.MessageAttachment;
import ru.cytanex.api.model.News;
import ru.cytanex.api.model.Question;
import ru.cytanex.api.model.Rate;
import ru.cytanex.api.model.Settings;
import ru.cytanex.api.model.Terminal;

import static standin.bank.XmlRoutes.Gate.LOGGED_IN;
import static standin.bank.XmlRoutes.Gate.OPEN;
import static standin.bank.XmlRoutes.need;
import static standin.bank.XmlRoutes.ok;

/**
 * Registers handlers on XmlRoutes for rates, terminals, news, FAQ, bank details, messages,
 * questionnaires and notification settings, answering each one from the Bank's seed data or from
 * the customer data that bank.customer(s) returns. OPEN routes take no login; LOGGED_IN routes
 * read and change that customer's data. Reading a news item and marking a bank message change
 * flags that later listings and the unread counts show, and a created customer message is added to
 * the list that CUSTOMER_MESSAGES returns.
 */
final class XmlInfo {

    private XmlInfo() {
    }

    /** The seed's points of the type asked for ("atm" takes ATMs and terminals, "branch" branches; none: all). */
    static List<Terminal> terminals(Bank bank, String type) {
        List<Terminal> out = new ArrayList<>();
        for (java.util.Map<String, String> p : bank.seed.points) {
            String typeId = "branch".equals(p.get("type")) ? Terminal.TYPE_BRANCH : Terminal.TYPE_ATM;
            if (type != null && !type.equals(typeId)) continue;
            Terminal t = new Terminal();
            t.id = p.get("id");
            t.typeId = typeId;
            t.type = p.get("name");
            t.description = p.get("name");
            t.address = p.get("address");
            t.phones = p.get("phone");
            t.bank = bank.seed.bankName;
            // the app reads the hours as its JSON schedule; plain text is left out
            String hours = p.get("hours");
            if (hours != null && hours.trim().startsWith("{")) t.operationTime = hours;
            if (p.get("lat") != null && p.get("lon") != null) {
                t.dimension = new Terminal.Dimension();
                t.dimension.latitude = Double.parseDouble(p.get("lat"));
                t.dimension.longitude = Double.parseDouble(p.get("lon"));
            }
            out.add(t);
        }
        return out;
    }

    private static double dist(Terminal t, double lat, double lon) {
        if (t.dimension == null) return Double.MAX_VALUE;
        double dLat = t.dimension.latitude - lat;
        double dLon = (t.dimension.longitude - lon) * Math.cos(Math.toRadians(lat));
        return dLat * dLat + dLon * dLon;
    }

    static void register(XmlRoutes x) {
        Bank bank = x.bank;

        // ---------------------------------------------------------------- rates: the app passes the segment as currency_from
        x.on(ApiCommands.GET_RATES, OPEN, (c, s) -> rates(bank, c.q("currency_from"), c.q("currency_to")));
        x.on(ApiCommands.GET_RATES_FOR_CUSTOMER, OPEN, (c, s) -> rates(bank, c.q("currency_from"), c.q("currency_to")));

        x.on(ApiCommands.RATE_HISTORY, OPEN, (c, s) -> {
            String from = c.q("currency_from");
            String to = c.q("currency_to");
            RateHistoryResponse r = new RateHistoryResponse();
            r.rates = new ArrayList<>();
            for (List<Rate> list : bank.seed.rates.values()) {
                for (Rate rate : list) {
                    if ((from == null || from.equals(rate.from)) && (to == null || to.equals(rate.to))) r.rates.add(rate);
                }
            }
            return r;
        });

        // ---------------------------------------------------------------- ATMs and branches: self-service points (ATMs,
        // terminals) answer type "atm", branches "branch". The app sends nearest_terminals its "lat,lon" pair in lat and
        // the type in lon; separate lat, lon and type are read too.
        x.on(ApiCommands.NEAREST_TERMINALS, OPEN, (c, s) -> {
            String lat = c.q("lat");
            String lon = c.q("lon");
            String type = c.q("type");
            if (lat != null && lat.contains(",")) {
                if (type == null) type = lon;
                lon = lat.substring(lat.indexOf(',') + 1);
                lat = lat.substring(0, lat.indexOf(','));
            }
            double la = Double.parseDouble(need(lat, "lat"));
            double lo = Double.parseDouble(need(lon, "lon"));
            List<Terminal> found = terminals(bank, type);
            found.sort((a, b) -> Double.compare(dist(a, la, lo), dist(b, la, lo)));
            int len = c.qInt("len", found.size());
            NearestTerminalsResponse r = new NearestTerminalsResponse();
            r.terminals = new ArrayList<>(found.subList(0, Math.min(len, found.size())));
            return r;
        });
        x.on(ApiCommands.ALL_TERMINALS, OPEN, (c, s) -> {
            AllTerminalsResponse r = new AllTerminalsResponse();
            r.terminals = c.qInt("page", 1) > 1 ? new ArrayList<>() : terminals(bank, c.q("type"));
            return r;
        });

        // ---------------------------------------------------------------- news (read flags per user)
        x.on(ApiCommands.NEWS_TITLES, OPEN, (c, s) -> {
            String segment = c.q("language");
            int page = c.qInt("page", 0);
            int size = 20;
            List<News> all = new ArrayList<>();
            for (Bank.NewsItem n : bank.seed.news) {
                if (segment != null && !"all".equals(n.segment) && !segment.equals(n.segment)) continue;
                News news = new News();
                news.id = n.id;
                news.date = n.date;
                news.title = n.title;
                news.description = n.description;
                news.url = n.url;
                news.nag = n.nag;
                news.viewed = s != null && s.user != null && s.loggedIn && s.user.readNews.contains(n.id);
                all.add(news);
            }
            all.sort((a, b) -> String.valueOf(b.date).compareTo(String.valueOf(a.date)));
            NewsTitlesResponse r = new NewsTitlesResponse();
            r.news = new ArrayList<>(all.subList(Math.min(all.size(), page * size), Math.min(all.size(), page * size + size)));
            return r;
        });

        x.on(ApiCommands.NEWS_CONTENT, OPEN, (c, s) -> {
            long id = Long.parseLong(need(c.q("news_id"), "news_id"));
            Bank.NewsItem n = news(bank, id);
            if (s != null && s.user != null && s.loggedIn) s.user.readNews.add(id);
            NewsContentResponse r = new NewsContentResponse();
            r.title = n.title;
            r.content = n.content;
            r.url = n.url;
            return r;
        });

        // ---------------------------------------------------------------- FAQ and the bank's details
        x.on(ApiCommands.FAQ_TITLES, OPEN, (c, s) -> {
            FaqTitlesResponse r = new FaqTitlesResponse();
            r.questions = new ArrayList<>();
            for (Bank.FaqItem f : bank.seed.faq) {
                Question q = new Question();
                q.id = f.id;
                q.title = f.title;
                r.questions.add(q);
            }
            return r;
        });

        x.on(ApiCommands.FAQ_CONTENT, OPEN, (c, s) -> {
            long id = Long.parseLong(need(c.q("id"), "id"));
            for (Bank.FaqItem f : bank.seed.faq) {
                if (f.id == id) {
                    FaqContentResponse r = new FaqContentResponse();
                    r.question = new Question();
                    r.question.id = f.id;
                    r.question.title = f.title;
                    r.text = f.text;
                    return r;
                }
            }
            throw new XmlRoutes.Fault("NOT_FOUND", "Вопрос не найден");
        });

        x.on(ApiCommands.BANK_INFORMATION, OPEN, (c, s) -> {
            BankInformationResponse r = new BankInformationResponse();
            r.content = bank.seed.bankInformation;
            return r;
        });

        // ---------------------------------------------------------------- bank messages (read flags, attachments)
        x.on(ApiCommands.BANK_MESSAGES, LOGGED_IN, (c, s) -> {
            String status = c.q("status");
            List<BankMessage> all = new ArrayList<>();
            for (BankMessage m : bank.customer(s).bankMessages) {
                if ("unread".equals(status) && !m.unread) continue;
                if ("read".equals(status) && m.unread) continue;
                all.add(m);
            }
            all.sort((a, b) -> String.valueOf(b.createDate).compareTo(String.valueOf(a.createDate)));
            BankMessagesResponse r = new BankMessagesResponse();
            r.bankMessages = page(all, c.qInt("page", 0), c.qInt("len", 20));
            return r;
        });

        x.on(ApiCommands.MARK_BANK_MESSAGE, LOGGED_IN, (c, s) -> {
            String id = need(c.x("id"), "id");
            for (BankMessage m : bank.customer(s).bankMessages) {
                if (id.equals(m.id)) {
                    m.unread = Boolean.parseBoolean(c.x("unread"));
                    return ok();
                }
            }
            throw new XmlRoutes.Fault("MESSAGE_NOT_FOUND", "Сообщение не найдено");
        });

        x.on(ApiCommands.BANK_MESSAGE_ATTACHMENT, LOGGED_IN, (c, s) -> {
            BankMessageAttachmentResponse r = new BankMessageAttachmentResponse();
            String id = need(c.q("id"), "id");
            for (BankMessage m : bank.customer(s).bankMessages) {
                MessageAttachment a = attachment(m.attachments, id);
                if (a != null) r.attachment = a;
            }
            if (r.attachment == null) throw new XmlRoutes.Fault("ATTACHMENT_NOT_FOUND", "Вложение не найдено");
            return r;
        });

        // ---------------------------------------------------------------- customer messages (to the bank)
        x.on(ApiCommands.CUSTOMER_MESSAGE_CATEGORIES, LOGGED_IN, (c, s) -> {
            CustomerMessageCategoriesResponse r = new CustomerMessageCategoriesResponse();
            r.categories = new ArrayList<>(bank.seed.messageCategories);
            return r;
        });

        x.on(ApiCommands.CUSTOMER_MESSAGES, LOGGED_IN, (c, s) -> {
            String status = c.q("status");
            List<CustomerMessage> all = new ArrayList<>();
            for (CustomerMessage m : bank.customer(s).customerMessages) {
                if (status == null || status.isEmpty() || status.equals(m.state)) all.add(m);
            }
            all.sort((a, b) -> String.valueOf(b.createDate).compareTo(String.valueOf(a.createDate)));
            CustomerMessagesResponse r = new CustomerMessagesResponse();
            r.customerMessages = page(all, c.qInt("page", 0), c.qInt("len", 20));
            return r;
        });

        x.on(ApiCommands.CUSTOMER_MESSAGE_ATTACHMENT, LOGGED_IN, (c, s) -> {
            CustomerMessageAttachmentResponse r = new CustomerMessageAttachmentResponse();
            String id = need(c.q("id"), "id");
            for (CustomerMessage m : bank.customer(s).customerMessages) {
                MessageAttachment a = attachment(m.attachments, id);
                if (a != null) r.attachment = a;
            }
            if (r.attachment == null) throw new XmlRoutes.Fault("ATTACHMENT_NOT_FOUND", "Вложение не найдено");
            return r;
        });

        x.on(ApiCommands.CREATE_CUSTOMER_MESSAGE, LOGGED_IN, (c, s) -> {
            CreateCustomerMessageRequest req = x.read(c, CreateCustomerMessageRequest.class);
            CustomerMessage m = req.customerMessage;
            if (m == null) throw new XmlRoutes.Fault("FIELD_REQUIRED", "Нет сообщения");
            need(m.content, "content");
            m.id = bank.nextId();
            m.number = m.id;
            m.createDate = Bank.now();
            m.state = "accepted";
            for (CustomerMessageCategory cat : bank.seed.messageCategories) {
                if (cat.id != null && cat.id.equals(m.categoryId)) m.category = cat.name;
            }
            if (m.attachments != null) {
                for (MessageAttachment a : m.attachments) {
                    if (a.id == null) a.id = bank.nextId();
                    if (a.size == null && a.content != null) a.size = java.util.Base64.getMimeDecoder().decode(a.content).length;
                }
            }
            bank.customer(s).customerMessages.add(m);
            CreateCustomerMessageResponse r = new CreateCustomerMessageResponse();
            r.customerMessage = new Document(m.id, "customer_message");
            r.customerMessage.state = m.state;
            r.customerMessage.number = m.number;
            return r;
        });

        x.on(ApiCommands.UNREAD_MESSAGES_AND_QUESTIONARIES_COUNT, LOGGED_IN, (c, s) -> {
            UnreadMessagesAndQuestionariesCountResponse r = new UnreadMessagesAndQuestionariesCountResponse();
            r.unreadBankMessagesCount = unreadBankMessages(bank, s);
            r.questionaryCount = bank.customer(s).questionnaires.size();
            return r;
        });

        x.on(ApiCommands.QUESTIONNAIRES, LOGGED_IN, (c, s) -> {
            QuestionnairesResponse r = new QuestionnairesResponse();
            r.questionnaires = new ArrayList<>();
            for (ru.cytanex.api.model.Questionary q : bank.customer(s).questionnaires) {
                // a form on the bank's own site is kept relative to the bank's address
                ru.cytanex.api.model.Questionary out = Bank.GSON.fromJson(Bank.GSON.toJson(q), ru.cytanex.api.model.Questionary.class);
                if (out.link != null && !out.link.contains("://")) out.link = c.url.resolve("/" + out.link).toString();
                r.questionnaires.add(out);
            }
            return r;
        });

        // ---------------------------------------------------------------- notification settings
        x.on(ApiCommands.GET_USER_NS, LOGGED_IN, (c, s) -> {
            GetUserNsResponse r = new GetUserNsResponse();
            if (s.user.notifications == null) s.user.notifications = new Settings();
            r.settings = s.user.notifications;
            return r;
        });

        x.on(ApiCommands.EDIT_USER_NS, LOGGED_IN, (c, s) -> {
            EditUserNsRequest req = x.read(c, EditUserNsRequest.class);
            s.user.notifications = merge(s.user.notifications, req.settings);
            return ok();
        });

        x.on(ApiCommands.GET_CUSTOMER_NS, LOGGED_IN, (c, s) -> {
            GetCustomerNsResponse r = new GetCustomerNsResponse();
            Bank.CustomerData cd = bank.customer(s);
            if (cd.notifications == null) cd.notifications = new Settings();
            r.settings = cd.notifications;
            return r;
        });

        x.on(ApiCommands.EDIT_CUSTOMER_NS, LOGGED_IN, (c, s) -> {
            EditCustomerNsRequest req = x.read(c, EditCustomerNsRequest.class);
            Bank.CustomerData cd = bank.customer(s);
            cd.notifications = merge(cd.notifications, req.settings);
            return ok();
        });
    }

    /** Channels the app sends replace the stored ones; those it leaves out stay. */
    private static Settings merge(Settings old, Settings update) {
        if (update == null) return old;
        if (old == null) return update;
        if (update.email != null) old.email = update.email;
        if (update.sms != null) old.sms = update.sms;
        if (update.push != null) old.push = update.push;
        if (update.notificationName != null) old.notificationName = update.notificationName;
        return old;
    }

    private static GetRatesResponse rates(Bank bank, String segmentOrCurrency, String to) {
        GetRatesResponse r = new GetRatesResponse();
        r.rates = new ArrayList<>();
        List<Rate> segment = segmentOrCurrency == null ? bank.seed.rates.get("physical") : bank.seed.rates.get(segmentOrCurrency);
        if (segment != null) {
            r.rates.addAll(segment);
        } else {
            // a currency pair rather than a segment
            for (Rate rate : bank.seed.rates.getOrDefault("physical", new ArrayList<>())) {
                if (segmentOrCurrency.equals(rate.from) && (to == null || to.equals(rate.to))) r.rates.add(rate);
            }
        }
        return r;
    }

    private static Bank.NewsItem news(Bank bank, long id) {
        for (Bank.NewsItem n : bank.seed.news) {
            if (n.id == id) return n;
        }
        throw new XmlRoutes.Fault("NEWS_NOT_FOUND", "Новость не найдена");
    }

    private static MessageAttachment attachment(List<MessageAttachment> list, String id) {
        if (list != null) for (MessageAttachment a : list) {
            if (id.equals(a.id)) return a;
        }
        return null;
    }

    static <T> List<T> page(List<T> all, int page, int len) {
        if (len <= 0) len = all.size();
        int from = Math.min(all.size(), page * len);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + len)));
    }

    static int unviewedNews(Bank bank, Bank.Session s) {
        int n = 0;
        for (Bank.NewsItem item : bank.seed.news) {
            if (!s.user.readNews.contains(item.id)) n++;
        }
        return n;
    }

    static int unreadBankMessages(Bank bank, Bank.Session s) {
        int n = 0;
        Bank.CustomerData cd = bank.customer(s);
        if (cd != null) for (BankMessage m : cd.bankMessages) {
            if (m.unread) n++;
        }
        return n;
    }
}
