/* Stand-in for QRGen (not served by the registry): written from this app's callers; see README. */
package net.glxn.qrgen.core.scheme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One kind of QR code content: generateString writes its text form, parseSchema reads it back.
 */
public abstract class Schema {

    public abstract String generateString();

    public abstract Schema parseSchema(String code);

    /** Puts a backslash before each backslash and each of the special characters. */
    static String escape(String value, String special) {
        StringBuilder out = new StringBuilder();
        for (char c : value.toCharArray()) {
            if (c == '\\' || special.indexOf(c) >= 0)
                out.append('\\');
            out.append(c == '\n' && special.indexOf('\n') >= 0 ? 'n' : c);
        }
        return out.toString();
    }

    /** Drops the escapes that escape put in. */
    static String unescape(String value) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' && i + 1 < value.length()) {
                c = value.charAt(++i);
                if (c == 'n')
                    c = '\n';
            }
            out.append(c);
        }
        return out.toString();
    }

    /** Splits text at each separator that is not escaped, into at most limit parts (0: no limit). */
    static List<String> split(String text, char separator, int limit) {
        List<String> parts = new ArrayList<String>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\\') {
                i++;
            } else if (text.charAt(i) == separator && parts.size() + 1 != limit) {
                parts.add(text.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(text.substring(start));
        return parts;
    }

    /** Reads the KEY:value; fields of a MECARD, MEBKM or WIFI text, after its prefix. */
    static Map<String, String> fields(String code, String prefix) {
        Map<String, String> fields = new HashMap<String, String>();
        for (String field : split(after(code, prefix), ';', 0)) {
            List<String> pair = split(field, ':', 2);
            if (pair.size() == 2)
                fields.put(pair.get(0).trim().toUpperCase(), unescape(pair.get(1)));
        }
        return fields;
    }

    /** Reads a field that the text leaves out as empty text. */
    static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /** Writes one KEY:value; field with the value escaped, or nothing for a null value. */
    static String field(String key, String value) {
        return value == null ? "" : key + ":" + escape(value, ";,:") + ";";
    }

    /** Takes the text after the prefix, whatever its case. */
    static String after(String code, String prefix) {
        String text = code.trim();
        return text.regionMatches(true, 0, prefix, 0, prefix.length()) ? text.substring(prefix.length()) : text;
    }
}
