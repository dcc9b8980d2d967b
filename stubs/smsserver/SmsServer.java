package smsserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import voicemailserver.VoicemailServer;

/**
 * Stand-in for the provisioning server that answers the app's MO-SMS ("GET?c=...&v=1.0&l=msisdn&AD")
 * with the server SMS. Its mailbox is the one the IMAP stand-in holds: a number it answers for (the
 * IMAP user) and whether that mailbox is new. A number it does not hold gets status N; otherwise
 * the reply names host 127.0.0.1, the IMAP stand-in's port, the mailbox, status C (new, with the
 * mailbox's password, encoded with the scheme the server shares with the app) or I (initialized).
 * The radio is the device's (Robolectric's SMS shadows); deliverPdu gives the reply as the
 * SMS-DELIVER PDU a phone receives.
 */
public final class SmsServer {
    // The key the server shares with the app for the password parameter.
    private static final String KEY = "PLACEHOLDER_XOR_KEY";
    private static final Pattern MSISDN = Pattern.compile("[?&]l=([^&]*)");

    public final VoicemailServer mailbox;
    public volatile boolean newMailbox;

    public SmsServer(VoicemailServer mailbox, boolean newMailbox) {
        this.mailbox = mailbox;
        this.newMailbox = newMailbox;
    }

    /** The server SMS answering the MO-SMS text. */
    public String answer(String moSms) {
        Matcher m = MSISDN.matcher(moSms);
        String number = m.find() ? m.group(1) : "";
        String head = "127.0.0.1:" + mailbox.getPort() + "?m=" + number;
        if (!number.equals(mailbox.user)) {
            return head + "&S=N";
        }
        String reply = head + "&i=" + mailbox.getPort() + "/" + mailbox.getPort();
        return newMailbox ? reply + "&P=" + encode(mailbox.password, number) + "&S=C" : reply + "&S=I";
    }

    /** The password XORed with the key derived from the mailbox number, in Base64. */
    static String encode(String password, String number) {
        char[] key = number.toCharArray();
        for (int i = 0; i < key.length && i < KEY.length(); i++) {
            if (key[i] != KEY.charAt(i)) {
                key[i] = (char) (((key[i] ^ KEY.charAt(i)) | '`') & 'o');
            }
        }
        char[] out = password.toCharArray();
        for (int i = 0; i < out.length && i < key.length; i++) {
            if (out[i] != key[i]) {
                out[i] = (char) (out[i] ^ key[i]);
            }
        }
        return Base64.getEncoder().encodeToString(new String(out).getBytes(StandardCharsets.UTF_8));
    }

    /** A GSM SMS-DELIVER PDU (no SMSC, 7-bit default alphabet) from the service number. */
    public static byte[] deliverPdu(String from, String text) {
        StringBuilder hex = new StringBuilder("0004");
        hex.append(String.format("%02X81", from.length()));
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            hex.append(digits.charAt(i + 1)).append(digits.charAt(i));
        }
        hex.append("0000").append("62213140000000").append(String.format("%02X", text.length()));
        byte[] head = new byte[hex.length() / 2];
        for (int i = 0; i < head.length; i++) {
            head[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        byte[] body = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            int bit = i * 7;
            // Characters are packed as their ASCII codes. The GSM 7-bit default alphabet shares
            // those codes for letters, digits and most punctuation, but not for '@', '$', '_' or
            // brackets, which a phone would show as other characters.
            int c = text.charAt(i) & 0x7f;
            body[bit / 8] |= (byte) (c << (bit % 8));
            if (bit % 8 > 1) {
                body[bit / 8 + 1] |= (byte) (c >> (8 - bit % 8));
            }
        }
        byte[] pdu = new byte[head.length + body.length];
        System.arraycopy(head, 0, pdu, 0, head.length);
        System.arraycopy(body, 0, pdu, head.length, body.length);
        return pdu;
    }
}
