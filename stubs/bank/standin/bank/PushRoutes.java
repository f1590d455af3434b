// Stands in for the bank's servers: the push server (ru.weldavel.push.PushApiClient's paths under push/).
// Registration agrees a key as PushRegistrator does: ECDH (secp521r1) then HKDF-SHA256 "PUSH registration";
// challenges are answered with HMAC-SHA1 under that key; messages go out AES/CBC encrypted with it.
package standin.bank;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.JsonObject;

import at.favre.lib.crypto.HKDF;
import okhttp3.mockwebserver.MockResponse;
import ru.weldavel.push.Message;
import ru.weldavel.push.PushApiUtils;
import ru.weldavel.push.dto.IsRegisteredResponse;
import ru.weldavel.push.dto.RegisterDeviceV3Response;

final class PushRoutes {

    private static final String KEY_INFO = "PUSH registration";

    /** One device's registration. */
    static final class Device {
        String applicationId;
        String deviceToken;
        String deviceType;
        String phone;
        String installId;
        String registrationToken;
        String keyHex;
        String keyHash;
        boolean confirmed;
        String challenge;
        final List<Message> queue = new ArrayList<>();
    }

    private final Bank bank;
    /** By key hash. */
    final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, Device> pending = new HashMap<>();
    private int messageIds;

    PushRoutes(Bank bank) {
        this.bank = bank;
    }

    MockResponse handle(Call c, String path) throws Exception {
        switch (path) {
            case "is_registered": {
                IsRegisteredResponse r = new IsRegisteredResponse();
                String token = c.j("device_token");
                String app = c.j("application_id");
                for (Device d : devices.values()) {
                    if (d.confirmed && token != null && token.equals(d.deviceToken) && (app == null || app.equals(d.applicationId))) {
                        r.registered = true;
                    }
                }
                return json(r);
            }
            case "register_device_v3": {
                JsonObject o = c.jsonObject();
                String phonePublicKey = str(o, "phone_public_key");
                if (phonePublicKey == null) return new MockResponse().setResponseCode(400).setBody("phone_public_key required");
                String registrationToken = str(o, "registration_token");
                if (!bank.pushTokens.containsKey(registrationToken)) {
                    return new MockResponse().setResponseCode(403).setBody("unknown registration_token");
                }
                KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
                g.initialize(new ECGenParameterSpec("secp521r1"));
                KeyPair pair = g.generateKeyPair();
                PublicKey phoneKey = KeyFactory.getInstance("EC")
                        .generatePublic(new X509EncodedKeySpec(PushApiUtils.hexStringToByteArray(phonePublicKey)));
                KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
                agreement.init(pair.getPrivate());
                agreement.doPhase(phoneKey, true);
                byte[] derived = HKDF.fromHmacSha256().extractAndExpand((byte[]) null, agreement.generateSecret(),
                        KEY_INFO.getBytes(StandardCharsets.UTF_8), 32);
                Device d = new Device();
                d.applicationId = str(o, "application_id");
                d.deviceToken = str(o, "device_token");
                d.deviceType = str(o, "device_type");
                d.phone = str(o, "phone_number");
                d.installId = str(o, "install_id");
                d.registrationToken = registrationToken;
                d.keyHex = PushApiUtils.bytesToHex(derived);
                d.keyHash = PushApiUtils.sha1(derived);
                pending.put(d.keyHash, d);
                RegisterDeviceV3Response r = new RegisterDeviceV3Response();
                r.serverPublicKey = PushApiUtils.bytesToHex(pair.getPublic().getEncoded());
                return json(r);
            }
            case "challenge": {
                Device d = device(c.q("key_hash"));
                if (d == null) return new MockResponse().setResponseCode(404).setBody("unknown key");
                d.challenge = Bank.hex(16);
                return new MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8").setBody(d.challenge);
            }
            case "confirm_register": {
                Map<String, String> form = form(c.bodyText());
                Device d = pending.get(form.get("key_hash"));
                if (d == null || d.challenge == null || !PushApiUtils.hmacSha1(d.challenge, d.keyHex).equalsIgnoreCase(form.get("code"))
                        || !String.valueOf(d.registrationToken).equals(form.get("registration_token"))) {
                    return new MockResponse().setResponseCode(403).setBody("confirmation failed");
                }
                d.challenge = null;
                d.confirmed = true;
                pending.remove(d.keyHash);
                // a device registers anew: its older registrations end
                devices.values().removeIf(old -> old.installId != null && old.installId.equals(d.installId));
                devices.put(d.keyHash, d);
                bank.pushDeviceRegistered(d);
                return new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"success\":true}");
            }
            case "message": {
                Device d = devices.get(c.q("key_hash"));
                if (d == null || d.challenge == null || !PushApiUtils.hmacSha1(d.challenge, d.keyHex).equalsIgnoreCase(c.q("response"))) {
                    return new MockResponse().setResponseCode(403).setBody("bad response");
                }
                d.challenge = null;
                if (d.queue.isEmpty()) return new MockResponse().setResponseCode(304);
                byte[] iv = new byte[16];
                new SecureRandom().nextBytes(iv);
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(PushApiUtils.hexStringToByteArray(d.keyHex), "AES"),
                        new IvParameterSpec(iv));
                byte[] data = cipher.doFinal(Bank.GSON.toJson(d.queue).getBytes(StandardCharsets.UTF_8));
                d.queue.clear();
                JsonObject o = new JsonObject();
                o.addProperty("iv", PushApiUtils.bytesToHex(iv));
                o.addProperty("data", PushApiUtils.bytesToHex(data));
                return new MockResponse().setHeader("Content-Type", "application/json").setBody(o.toString());
            }
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    /** Queues a notification for every confirmed device of this phone (e.g. a document's one-time code); true when one was there. */
    boolean notify(String phone, String title, String html, String code) {
        boolean sent = false;
        for (Device d : devices.values()) {
            if (!d.confirmed || phone == null || !phone.equals(d.phone)) continue;
            Message m = new Message();
            m.messageId = ++messageIds;
            m.messageNumber = messageIds;
            m.time = Message.DATE_FORMAT.format(new java.util.Date());
            m.title = title;
            m.msgHtml = html;
            m.tickerText = title;
            m.code = code;
            d.queue.add(m);
            sent = true;
        }
        return sent;
    }

    private Device device(String keyHash) {
        if (keyHash == null) return null;
        Device d = pending.get(keyHash);
        return d != null ? d : devices.get(keyHash);
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private static Map<String, String> form(String body) throws Exception {
        Map<String, String> out = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) out.put(java.net.URLDecoder.decode(kv[0], "UTF-8"), java.net.URLDecoder.decode(kv[1], "UTF-8"));
        }
        return out;
    }

    private static MockResponse json(Object o) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(Bank.GSON.toJson(o));
    }
}
