// Stands in for the bank's servers: the JSON API's history, catalogue, petitions, user and customer data, SBP
// settings, news flags and stored files.
package standin.bank;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.BankMessage;
import ru.cytanex.api.model.Payment;
import ru.cytanex.apijson.customer.http.responses.CustomerGetInfoResponse;
import ru.cytanex.apijson.news.http.responses.NewsUnreadCountResponse;
import ru.cytanex.apijson.operations.http.responses.Operation;
import ru.cytanex.apijson.petitions.http.responses.PetitionsSaveResponse;
import ru.cytanex.apijson.sbp.dto.SbpBankInfo;
import ru.cytanex.apijson.time.http.responses.GetServerTimeResponse;
import ru.cytanex.apijson.user.http.responses.UserGetLastLoginTime;
import ru.cytanex.apijson.user.http.responses.UserInfoResponse;

final class JsonMore {

    private JsonMore() {
    }

    static void register(JsonRoutes j) {
        Bank bank = j.bank;

        // ---------------------------------------------------------------- history (the History tab)
        j.on("operations/all", (c, s) -> {
            JsonObject req = c.jsonObject();
            int offset = req.has("offset") ? req.get("offset").getAsInt() : 0;
            int max = req.has("max") ? req.get("max").getAsInt() : 20;
            boolean asc = req.has("order") && "asc".equalsIgnoreCase(req.get("order").getAsString());
            Bank.CustomerData cd = bank.customer(s);
            List<Payment> all = new ArrayList<>(cd.history);
            for (Bank.Doc d : bank.docs.values()) {
                if (d.customerId == cd.customer.id && !XmlDocuments.PROCESSED.equals(d.state)) all.add(d.payment);
            }
            String account = search(req, "account");
            List<Operation> out = new ArrayList<>();
            all.sort((a, b) -> asc ? String.valueOf(a.date).compareTo(String.valueOf(b.date)) : String.valueOf(b.date).compareTo(String.valueOf(a.date)));
            for (Payment p : all) {
                if (account != null && !account.equals(XmlProducts.productAccount(bank, cd, p.payer == null ? new ru.cytanex.api.model.Payer() : p.payer))
                        && !account.equals(p.payee == null ? null : XmlProducts.productAccount(bank, cd, p.payee))) continue;
                if (!matches(req, p)) continue;
                out.add(operation(p));
            }
            return XmlInfo.page(out.subList(Math.min(offset, out.size()), out.size()), 0, max);
        });

        // state names for the history; other pages get the bank's texts from the seed
        j.open("server/localization", (c, s) -> {
            Map<String, Object> out = new LinkedHashMap<>();
            String page = c.j("page");
            if (page != null && bank.seed.localization.containsKey(page)) out.putAll(bank.seed.localization.get(page));
            out.put("stateInfos", bank.seed.stateInfos);
            return out;
        });

        // ---------------------------------------------------------------- the payment catalogue tree ("root" at the top)
        j.on("items/payment_type", (c, s) -> {
            String parent = c.j("parent");
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> item : bank.seed.paymentTypes) {
                if (String.valueOf(parent == null ? "root" : parent).equals(item.getOrDefault("parent", "root"))) out.add(item);
            }
            return out;
        });

        j.on("items/item_path", (c, s) -> {
            String code = c.j("code");
            if (code == null) code = c.j("itemCode");
            List<Map<String, String>> path = new ArrayList<>();
            for (int guard = 0; code != null && !"root".equals(code) && guard < 20; guard++) {
                Map<String, String> item = null;
                for (Map<String, String> i : bank.seed.paymentTypes) {
                    if (code.equals(i.get("code"))) item = i;
                }
                if (item == null) break;
                path.add(0, item);
                code = item.get("parent");
            }
            return path;
        });

        // ---------------------------------------------------------------- petitions: saved, then signed through sign_document
        j.on("petitions/save", (c, s) -> {
            JsonObject req = c.jsonObject();
            String id = str(req, "petitionId");
            Bank.Doc d = id == null ? null : bank.docs.get(id);
            if (d != null && (!s.user.customers.contains(d.customerId) || !XmlDocuments.DRAFT.equals(d.state))) {
                throw JsonRoutes.bad("PETITION_NOT_EDITABLE", "Заявление нельзя изменить", null);
            }
            if (d == null) {
                d = new Bank.Doc();
                d.id = bank.nextId();
                d.number = d.id;
                d.customerId = s.customerId;
                d.createDate = Bank.today();
                d.type = str(req, "itemCode");
                d.payment = new Payment();
                d.payment.id = d.id;
                d.payment.number = d.number;
                d.payment.date = d.createDate;
                // the history's details tell when it was made, in the timestamp form the app reads
                d.payment.createDate = Bank.now();
                d.payment.state = XmlDocuments.DRAFT;
                d.payment.currency = "RUB";
                d.payment.amount = 0.0;
                d.fee = 0.0;
                bank.docs.put(d.id, d);
            }
            // a template saved from a signed petition ("<kind>_<id>") keeps that petition's values under its own name
            String linked = id == null && String.valueOf(d.type).endsWith("_template") ? str(req, "linkedId") : null;
            Bank.Doc origin = linked == null ? null : bank.docs.get(linked.substring(linked.lastIndexOf('_') + 1));
            if (origin != null && origin.customerId == d.customerId && origin != d) d.fields.putAll(origin.fields);
            if (req.has("fields") && req.get("fields").isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : req.getAsJsonObject("fields").entrySet()) {
                    d.fields.put(e.getKey(), e.getValue().isJsonNull() ? null
                            : e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
            if (req.has("attachments") && req.get("attachments").isJsonArray()) {
                d.attachments.clear();
                for (JsonElement a : req.getAsJsonArray("attachments")) {
                    String file = a.isJsonObject() ? str(a.getAsJsonObject(), "id") : null;
                    if (file != null && bank.files.containsKey(file)) d.attachments.add(file);
                }
            }
            d.state = XmlDocuments.DRAFT;
            d.payment.purpose = d.fields.getOrDefault("purpose", d.type);
            try {
                Petitions.prepare(bank, s, d);
            } catch (XmlRoutes.Fault | JsonRoutes.JsonFault f) {
                if (id == null) bank.docs.remove(d.id);
                throw f;
            }
            PetitionsSaveResponse r = new PetitionsSaveResponse();
            r.petitionId = d.id;
            return r;
        });

        // blank forms and saved petitions (JsonForms)
        j.on("petitions/petition_info", (c, s) -> JsonForms.info(bank, s, c.jsonObject()));

        j.on("petitions/history", (c, s) -> {
            JsonObject req = c.jsonObject();
            int offset = req.has("offset") && !req.get("offset").isJsonNull() ? req.get("offset").getAsInt() : 0;
            int max = req.has("max") && !req.get("max").isJsonNull() ? req.get("max").getAsInt() : 20;
            String type = str(req, "type");
            // the currency transfers' list asks by category; the other lists leave the transfers out
            boolean currency = req.has("category") && req.get("category").toString().contains("CURRENCY_TRANSFER");
            List<JsonObject> out = new ArrayList<>();
            for (Bank.Doc d : bank.docs.values()) {
                if (d.customerId != s.customerId || d.fields.isEmpty() && d.type != null && d.type.equals("payment")) continue;
                if (type != null && !type.equals(d.type)) continue;
                if (d.fields.isEmpty()) continue;
                // templates are kept as petitions but are no part of the history
                if (currency != "currency_transfer".equals(d.type) || "currency_template".equals(d.type)) continue;
                JsonObject h = new JsonObject();
                h.addProperty("id", d.id);
                h.addProperty("petitionId", d.id);
                h.addProperty("number", d.number);
                h.addProperty("type", d.type);
                // the row's title, as the petition's form names it
                h.addProperty("name", JsonForms.title(bank, d));
                // the app reads the state as its DocumentState names (upper case)
                h.addProperty("state", d.state == null ? null : d.state.toUpperCase(java.util.Locale.ROOT));
                h.addProperty("date", d.createDate);
                h.add("fieldValues", Bank.GSON.toJsonTree(d.fields));
                // the files attached to it, by id and name (the app always reads the list)
                com.google.gson.JsonArray files = new com.google.gson.JsonArray();
                for (String file : d.attachments) {
                    JsonObject a = new JsonObject();
                    a.addProperty("id", file);
                    a.addProperty("name", (String) bank.files.get(file)[0]);
                    files.add(a);
                }
                h.add("attachments", files);
                out.add(h);
            }
            return XmlInfo.page(out.subList(Math.min(offset, out.size()), out.size()), 0, max);
        });

        j.on("petitions/delete", (c, s) -> {
            String id = c.j("petitionId");
            Bank.Doc d = id == null ? null : bank.docs.get(id);
            if (d == null || !s.user.customers.contains(d.customerId)) throw new JsonRoutes.JsonFault(404, "PETITION_NOT_FOUND", "Заявление не найдено", null);
            if (!XmlDocuments.DRAFT.equals(d.state)) throw JsonRoutes.bad("PETITION_NOT_EDITABLE", "Подписанное заявление нельзя удалить", null);
            bank.docs.remove(id);
            PetitionsSaveResponse r = new PetitionsSaveResponse();
            r.petitionId = id;
            return r;
        });

        // ---------------------------------------------------------------- user and customer
        j.on("user/info", (c, s) -> {
            UserInfoResponse r = new UserInfoResponse();
            r.id = s.user.login;
            r.currentLogin = s.user.login;
            r.emails = s.user.email;
            r.phones = s.user.phone;
            return r;
        });

        j.on("user/get_last_login_time", (c, s) -> {
            UserGetLastLoginTime r = new UserGetLastLoginTime();
            String[] times = bank.lastLogins.get(s.user.login);
            r.prevLastLoginTime = times == null ? null : times[0];
            r.timeZone = TimeZone.getDefault().getID();
            return r;
        });

        j.on("customer/get_info", (c, s) -> {
            Bank.CustomerData cd = bank.customer(s);
            CustomerGetInfoResponse r = new CustomerGetInfoResponse();
            r.fullName = cd.customer.name;
            r.shortName = cd.customer.shortName;
            r.inn = cd.customer.inn;
            r.phones = cd.customer.phones;
            r.regAddress = cd.details == null ? null : cd.details.address;
            r.englishName = cd.details == null ? null : cd.details.englishName;
            return r;
        });

        j.on("customer/list", (c, s) -> {
            List<ru.cytanex.api.model.Customer> out = new ArrayList<>();
            for (Bank.CustomerData cd : bank.customersOf(s.user)) out.add(cd.customer);
            return out;
        });

        j.open("time/server_time", (c, s) -> {
            GetServerTimeResponse r = new GetServerTimeResponse();
            r.time = Bank.now();
            r.timeZone = TimeZone.getDefault().getID();
            return r;
        });

        // ---------------------------------------------------------------- news flags
        j.on("news/unreadCount", (c, s) -> {
            NewsUnreadCountResponse r = new NewsUnreadCountResponse();
            r.count = XmlInfo.unviewedNews(bank, s);
            return r;
        });

        j.on("news/mark_read_all", (c, s) -> {
            for (Bank.NewsItem n : bank.seed.news) s.user.readNews.add(n.id);
            return JsonRoutes.success();
        });

        // ---------------------------------------------------------------- bank messages from the JSON side
        // a required message put off: it stays unread but is no longer required for this session's customer
        j.on("correspondence/read_later", (c, s) -> {
            String id = c.j("id");
            for (BankMessage m : bank.customer(s).bankMessages) {
                if (m.id.equals(id)) {
                    m.requiresToBeRead = false;
                    return JsonRoutes.success();
                }
            }
            throw new JsonRoutes.JsonFault(404, "MESSAGE_NOT_FOUND", "Сообщение не найдено", "id");
        });

        // GET json/correspondence/set_unread_state/{id}?state=: marks the message unread (true) or read (false)
        j.on("correspondence/set_unread_state/", (c, s) -> {
            String id = c.path.substring(c.path.lastIndexOf('/') + 1);
            if (!setUnread(bank.customer(s), id, c.qBool("state"))) throw new JsonRoutes.JsonFault(404, "MESSAGE_NOT_FOUND", "Сообщение не найдено", "id");
            return JsonRoutes.success();
        });

        // ---------------------------------------------------------------- SBP settings
        j.on("sbp/bank_list", (c, s) -> {
            List<SbpBankInfo> out = new ArrayList<>();
            for (Map.Entry<String, String> e : bank.seed.sbpBanks.entrySet()) {
                out.add(new SbpBankInfo(e.getKey(), e.getValue(), e.getKey().equals(bank.customer(s).sbpDefaultBank)));
            }
            return out;
        });

        j.on("sbp/reject_pull_request", (c, s) -> {
            bank.pendingPulls.remove(s.customerId);
            return JsonRoutes.success();
        });

        // ---------------------------------------------------------------- currencies the bank keeps accounts in
        j.on("currencies", (c, s) -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map.Entry<String, String[]> e : bank.seed.currencies.entrySet()) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("threeLettersCode", e.getKey());
                m.put("name", e.getValue()[0]);
                m.put("digitCode", e.getValue()[1]);
                out.add(m);
            }
            return out;
        });

        // ---------------------------------------------------------------- files
        j.on("files/upload", (c, s) -> {
            String body = new String(c.body, StandardCharsets.ISO_8859_1);
            int nameAt = body.indexOf("filename=\"");
            String name = nameAt < 0 ? "file" : body.substring(nameAt + 10, body.indexOf('"', nameAt + 10));
            int typeAt = body.indexOf("Content-Type:", Math.max(0, nameAt));
            String type = typeAt < 0 ? "application/octet-stream" : body.substring(typeAt + 13, body.indexOf("\r\n", typeAt)).trim();
            int start = body.indexOf("\r\n\r\n", Math.max(0, nameAt)) + 4;
            String boundary = body.substring(0, body.indexOf("\r\n"));
            int end = body.indexOf("\r\n" + boundary, start);
            byte[] content = java.util.Arrays.copyOfRange(c.body, start, end < 0 ? c.body.length : end);
            String id = bank.nextId();
            bank.files.put(id, new Object[]{name, type, content});
            JsonObject o = new JsonObject();
            o.addProperty("uid", id);
            o.addProperty("id", id);
            o.addProperty("fileName", name);
            o.addProperty("size", content.length);
            return o;
        });

        // a file removed from a form before it is sent; one a signed petition carries stays with the bank
        j.on("files/delete", (c, s) -> {
            String id = c.j("uid");
            if (id == null || !bank.files.containsKey(id)) throw new JsonRoutes.JsonFault(404, "FILE_NOT_FOUND", "Файл не найден", "uid");
            for (Bank.Doc d : bank.docs.values()) {
                if (d.attachments.contains(id) && !XmlDocuments.DRAFT.equals(d.state)) {
                    throw JsonRoutes.bad("FILE_IN_USE", "Файл приложен к подписанному документу", "uid");
                }
            }
            for (Bank.Doc d : bank.docs.values()) d.attachments.remove(id);
            bank.files.remove(id);
            return JsonRoutes.success();
        });
    }

    static MockResponse download(JsonRoutes j, Call c, Bank.Session s, String path) {
        if (path.startsWith("store/file/")) {
            Object[] f = j.bank.files.get(path.substring("store/file/".length()));
            if (f == null) return new MockResponse().setResponseCode(404);
            return JsonRoutes.file((byte[]) f[2], (String) f[1]);
        }
        return new MockResponse().setResponseCode(404);
    }

    /** A catalogue item's picture: a plain square PNG, its colour taken from the item's code; 404 for codes not in the catalogue. */
    static MockResponse icon(Bank bank, String code) throws java.io.IOException {
        boolean known = false;
        for (Map<String, String> item : bank.seed.paymentTypes) known |= code.equals(item.get("code"));
        if (!known) return new MockResponse().setResponseCode(404);
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB((code.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) picture.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(picture, "png", png);
        return JsonRoutes.file(png.toByteArray(), "image/png");
    }

    private static Operation operation(Payment p) {
        Operation o = new Operation();
        try {
            o.id = Long.parseLong(p.id);
        } catch (NumberFormatException e) {
            o.id = Math.abs((long) String.valueOf(p.id).hashCode());
        }
        o.type = p.typeCode;
        o.number = p.number;
        o.date = p.date;
        o.chargeDate = p.chargeDate;
        o.dateCreated = p.createDate;
        o.amount = p.amount == null ? null : BigDecimal.valueOf(p.amount);
        o.currency = p.currency;
        o.purpose = p.purpose;
        // a tax payment keeps its UIN and tax fields as sent, so that it is repeated with them (the app reads them for "budget")
        o.taxUin = p.uin;
        if (p.taxInfo != null) {
            o.tax101 = p.taxInfo.status;
            o.tax104 = p.taxInfo.kbk;
            o.tax105 = p.taxInfo.okato;
            o.tax106 = p.taxInfo.reasonCode;
            o.tax107 = p.taxInfo.period;
            o.tax108 = p.taxInfo.documentNumber;
            o.tax109 = p.taxInfo.documentDate;
            o.tax110 = p.taxInfo.paymentType;
        }
        if (p.nds != null) {
            // the app sends the VAT choice as calc_kind and the percent as the element's text
            o.ndsType = p.nds.type != null ? p.nds.type : p.nds.calcKind;
            o.ndsPercent = p.nds.percent != null ? p.nds.percent : p.nds.body == null ? null : Double.valueOf(p.nds.body);
        }
        // a document not signed yet is "editable" in the app's words ("Создан": signed or edited from the history);
        // its "draft" reads as accepted by the bank
        o.state = XmlDocuments.DRAFT.equals(p.state) ? Payment.STATE_EDITABLE : p.state;
        o.canSign = Boolean.TRUE.equals(p.canSign);
        // the customer's own transfers to an account can be repeated or kept as a template; incoming ones cannot
        o.canClone = p.clonable != null ? p.clonable
                : !"in".equals(p.operationType) && p.payee != null && p.payee.account != null;
        o.operationType = "in".equals(p.operationType) ? "inpayment" : "currency_exchange".equals(p.operationType) ? "exchange" : p.operationType;
        o.paymentTypeId = p.paymentTypeId == null ? null : Long.valueOf(p.paymentTypeId);
        // a provider's form fields and the bank's fee: the details show them, "Повторить" fills the form from the fields
        if (p.paymentFields != null) {
            o.paymentTypeFields = new ArrayList<>();
            for (ru.cytanex.api.model.Field f : p.paymentFields) {
                Operation.PaymentTypeField t = new Operation.PaymentTypeField();
                t.name = f.name;
                t.label = f.label;
                t.value = f.text;
                o.paymentTypeFields.add(t);
            }
        }
        if (p.fee != null && p.fee.amount != null) o.feeAmount = BigDecimal.valueOf(p.fee.amount);
        if (p.payer != null) {
            o.payerName = p.payer.name;
            o.payerInn = p.payer.inn;
            o.payerKpp = p.payer.kpp;
            if (p.payer.account != null) {
                o.payerAccount = p.payer.account.number;
                if (p.payer.account.bank != null) {
                    o.payerBankBic = p.payer.account.bank.bic;
                    o.payerBankName = p.payer.account.bank.name;
                }
            }
            if (p.payer.card != null) {
                o.payerCard = p.payer.card.id;
                o.payerCardMaskedPan = p.payer.card.maskedPan;
            }
        }
        if (p.payee != null) {
            o.payeeName = p.payee.name;
            o.payeeInn = p.payee.inn;
            o.payeeKpp = p.payee.kpp;
            o.payeePhone = p.payee.phone;
            Account a = p.payee.account;
            if (a != null) {
                o.payeeAccount = a.number;
                if (a.bank != null) {
                    o.payeeBankBic = a.bank.bic;
                    o.payeeBankName = a.bank.name;
                }
            }
            if (p.payee.card != null) {
                o.payeeCard = p.payee.card.id != null ? p.payee.card.id : p.payee.card.maskedPan;
                o.payeeCardMaskedPan = p.payee.card.maskedPan;
                o.payeeCardPan = p.payee.card.pan;
            }
        }
        if (p.sbpData != null) {
            // what the bank holds of an SBP operation, in the fields the history reads
            o.sbpDataTypeId = p.sbpData.typeId;
            o.sbpDataTypeValue = p.sbpData.typeValue;
            o.sbpDataCounterpartyName = p.sbpData.counterpartyName;
            o.sbpDataCounterpartyBankName = p.sbpData.counterpartyBankName;
            o.sbpDataCounterpartyBankSbpId = p.sbpData.counterpartyBankSbpId;
            o.sbpDataOperationId = p.sbpData.sbpOperationId;
            o.sbpDataMessage = p.sbpData.message;
            o.sbpDataMerchantName = p.sbpData.merchantName;
            o.sbpDataMerchantId = p.sbpData.merchantId;
        }
        return o;
    }

    /** The history's search: a period (yyyy-MM-dd), an amount range, the payee's account, a phrase in the texts. */
    private static boolean matches(JsonObject req, Payment p) {
        // the currency operations' history asks for the exchanges alone
        if ("currency_exchange".equals(search(req, "historyType")) && !"currency_exchange".equals(p.operationType)) return false;
        String from = search(req, "startDate");
        String to = search(req, "endDate");
        if (from != null && (p.date == null || p.date.compareTo(from) < 0)) return false;
        if (to != null && (p.date == null || p.date.substring(0, Math.min(10, p.date.length())).compareTo(to) > 0)) return false;
        String min = search(req, "minAmount");
        String max = search(req, "maxAmount");
        double amount = p.amount == null ? 0 : p.amount;
        if (min != null && amount < Double.parseDouble(min)) return false;
        if (max != null && amount > Double.parseDouble(max)) return false;
        String payeeAccount = search(req, "payeeAccount");
        if (payeeAccount != null && (p.payee == null || p.payee.account == null
                || !payeeAccount.equals(p.payee.account.number))) return false;
        String phrase = search(req, "searchPhrase");
        if (phrase != null) {
            String needle = phrase.toLowerCase(java.util.Locale.ROOT);
            StringBuilder hay = new StringBuilder();
            for (String t : new String[]{p.purpose, p.number, p.payer == null ? null : p.payer.name,
                    p.payer == null ? null : p.payer.inn, p.payee == null ? null : p.payee.name,
                    p.payee == null ? null : p.payee.inn}) {
                if (t != null) hay.append(t.toLowerCase(java.util.Locale.ROOT)).append('\n');
            }
            if (hay.indexOf(needle) < 0) return false;
        }
        return true;
    }

    private static String search(JsonObject req, String key) {
        if (!req.has("search") || !req.get("search").isJsonObject()) return null;
        JsonElement v = req.getAsJsonObject("search").get(key);
        return v == null || v.isJsonNull() || !v.isJsonPrimitive() ? null : v.getAsString();
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private static boolean setUnread(Bank.CustomerData cd, String id, boolean unread) {
        for (BankMessage m : cd.bankMessages) {
            if (m.id.equals(id)) {
                m.unread = unread;
                return true;
            }
        }
        return false;
    }
}
