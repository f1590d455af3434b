// Stands in for the bank's servers: the JSON API's settings screens: the notification service's subscriptions
// (spammer settings), one-time codes by push, removing a device's push token, and the list of pushes sent.
package standin.bank;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.cytanex.apijson.customer.dto.SpammerSettingsChannel;
import ru.cytanex.apijson.customer.dto.SpammerSettingsVisibleEvent;
import ru.cytanex.apijson.customer.http.responses.GetSpammerSettingsResponse;
import ru.cytanex.apijson.push.lists.dto.NotificationItem;
import ru.cytanex.apijson.push.lists.http.responses.UnreadCountResponse;
import ru.cytanex.apijson.push.lists.http.responses.push.PushListResponse;
import ru.cytanex.apijson.pushDevice.dto.PushDevice;
import ru.cytanex.apijson.user.dto.OtpPushSetting;

final class JsonSettings {

    private JsonSettings() {
    }

    static void register(JsonRoutes j) {
        Bank bank = j.bank;

        j.on("customer/notification/get_spammer_settings", (c, s) -> {
            Map<String, List<String>> mine = bank.customer(s).spammer;
            GetSpammerSettingsResponse r = new GetSpammerSettingsResponse();
            r.visibleEvents = new ArrayList<>();
            r.channels = new LinkedHashMap<>();
            for (Map.Entry<String, String> e : bank.seed.spammerEvents.entrySet()) {
                SpammerSettingsVisibleEvent ev = new SpammerSettingsVisibleEvent();
                ev.id = e.getKey();
                ev.name = e.getValue();
                r.visibleEvents.add(ev);
                List<SpammerSettingsChannel> channels = new ArrayList<>();
                for (String type : mine.getOrDefault(e.getKey(), new ArrayList<>())) {
                    SpammerSettingsChannel ch = new SpammerSettingsChannel();
                    ch.enumType = type;
                    ch.name = SpammerSettingsChannel.EMAIL.equals(type) ? "E-mail" : "SMS/Push";
                    channels.add(ch);
                }
                r.channels.put(e.getKey(), channels);
            }
            return r;
        });

        j.on("customer/notification/change_spammer_settings", (c, s) -> {
            JsonObject dto = c.jsonObject().getAsJsonObject("customerSettingsDto");
            if (dto == null || !dto.has("channels") || !dto.get("channels").isJsonObject()) {
                throw JsonRoutes.bad("FIELD_REQUIRED", "Нет настроек", "customerSettingsDto");
            }
            Map<String, List<String>> mine = bank.customer(s).spammer;
            for (Map.Entry<String, JsonElement> e : dto.getAsJsonObject("channels").entrySet()) {
                if (!bank.seed.spammerEvents.containsKey(e.getKey())) throw JsonRoutes.bad("EVENT_NOT_FOUND", "Нет такого события: " + e.getKey(), "channels");
                List<String> channels = new ArrayList<>();
                for (JsonElement ch : e.getValue().getAsJsonArray()) {
                    String type = ch.getAsString();
                    if (!SpammerSettingsChannel.PUSH_SMS.equals(type) && !SpammerSettingsChannel.EMAIL.equals(type)) {
                        throw JsonRoutes.bad("CHANNEL_NOT_FOUND", "Нет такого канала: " + type, "channels");
                    }
                    if (!channels.contains(type)) channels.add(type);
                }
                mine.put(e.getKey(), channels);
            }
            return JsonRoutes.success();
        });

        // codes by push need a device registered for pushes
        j.on("user/push_device/get_otp_push_setting", (c, s) -> {
            OtpPushSetting r = new OtpPushSetting(s.user.otpPush);
            r.editable = !bank.pushDevices.getOrDefault(s.user.login, new ArrayList<>()).isEmpty();
            return r;
        });

        j.on("user/push_device/set_otp_push_setting", (c, s) -> {
            String enabled = c.j("enabled");
            if (enabled == null) throw JsonRoutes.bad("FIELD_REQUIRED", "Не указано значение", "enabled");
            boolean on = Boolean.parseBoolean(enabled);
            if (on && bank.pushDevices.getOrDefault(s.user.login, new ArrayList<>()).isEmpty()) {
                throw JsonRoutes.bad("PUSH_DEVICE_NOT_FOUND", "Нет устройства для push-уведомлений", "enabled");
            }
            s.user.otpPush = on;
            return JsonRoutes.success();
        });

        j.on("push_device/remove_by_token", (c, s) -> {
            String token = c.j("deviceToken");
            PushDevice d = token == null ? null : bank.pushDeviceByToken.get(token);
            List<PushDevice> mine = bank.pushDevices.getOrDefault(s.user.login, new ArrayList<>());
            if (d == null || !mine.remove(d)) throw new JsonRoutes.JsonFault(404, "DEVICE_NOT_FOUND", "Устройство не найдено", "deviceToken");
            bank.pushDeviceByToken.remove(token);
            bank.push.devices.values().removeIf(r -> token.equals(r.deviceToken));
            if (mine.isEmpty()) s.user.otpPush = false;
            return JsonRoutes.success();
        });

        // the pushes sent to the user's devices, newest first
        j.on("push/list", (c, s) -> {
            List<NotificationItem> all = pushes(s, c.q("type"));
            int offset = Math.min(c.qInt("offset", 0), all.size());
            PushListResponse r = new PushListResponse();
            r.pushList = new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + c.qInt("max", 20))));
            r.count = all.size();
            return r;
        });

        j.on("push/unread_count", (c, s) -> {
            UnreadCountResponse r = new UnreadCountResponse();
            r.count = (int) pushes(s, c.q("type")).stream().filter(n -> Boolean.TRUE.equals(n.unread)).count();
            return r;
        });

        j.on("push/mark_read", (c, s) -> {
            String id = c.j("id");
            for (NotificationItem n : s.user.pushes) {
                if (String.valueOf(n.id).equals(id)) {
                    n.unread = "unread".equalsIgnoreCase(c.j("state"));
                    return JsonRoutes.success();
                }
            }
            throw new JsonRoutes.JsonFault(404, "NOT_FOUND", "Уведомление не найдено", "id");
        });

        j.on("push/mark_read_all", (c, s) -> {
            for (NotificationItem n : pushes(s, c.j("type"))) n.unread = "unread".equalsIgnoreCase(c.j("state"));
            return JsonRoutes.success();
        });
    }

    private static List<NotificationItem> pushes(Bank.Session s, String type) {
        List<NotificationItem> out = new ArrayList<>();
        for (NotificationItem n : s.user.pushes) {
            if (type == null || type.isEmpty() || type.equalsIgnoreCase(n.type)) out.add(n);
        }
        out.sort((a, b) -> String.valueOf(b.date).compareTo(String.valueOf(a.date)));
        return out;
    }
}
