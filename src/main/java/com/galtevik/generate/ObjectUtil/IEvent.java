/*
 * generateString and parseSchema are inverses over six fields: line writes each non-null field as
 * an escaped KEY:value line, while parsing splits the text into lines, reads each key and runs
 * unescape on its value, leaving any field whose key is absent unchanged.
 */
package com.galtevik.generate.ObjectUtil;

/**
 * One calendar event, written and read as an iCalendar VEVENT block. The values pass through as
 * the strings given; text is escaped as iCalendar escapes it (backslash, semicolon, comma and line
 * break).
 */
public class IEvent extends Schema {

    private String uid, stamp, start, end, organizer, summary;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getStamp() {
        return stamp;
    }

    public void setStamp(String stamp) {
        this.stamp = stamp;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getOrganizer() {
        return organizer;
    }

    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public String generateString() {
        return "BEGIN:VEVENT\n" + line("UID", uid) + line("DTSTAMP", stamp) + line("ORGANIZER", organizer)
                + line("DTSTART", start) + line("DTEND", end) + line("SUMMARY", summary) + "END:VEVENT";
    }

    @Override
    public IEvent parseSchema(String qrResult) {
        // Splits on LF or CRLF, so text with either line ending parses the same.
        for (String line : qrResult.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon < 0)
                continue;
            // The key is the text before the first colon, with any parameters after a semicolon
            // dropped and the case folded; for example summary;LANGUAGE=en:Hi gives key SUMMARY
            // and value Hi.
            String key = line.substring(0, colon).split(";")[0].toUpperCase();
            // Only the first colon splits the line, so any later colons stay in the value.
            String value = unescape(line.substring(colon + 1));
            // Other keys, including BEGIN and END, are ignored; a key seen twice keeps its last
            // value.
            if (key.equals("UID")) uid = value;
            else if (key.equals("DTSTAMP")) stamp = value;
            else if (key.equals("ORGANIZER")) organizer = value;
            else if (key.equals("DTSTART")) start = value;
            else if (key.equals("DTEND")) end = value;
            else if (key.equals("SUMMARY")) summary = value;
        }
        return this;
    }

    private static String line(String key, String value) {
        if (value == null)
            return "";
        // Backslash is escaped first so that the backslashes added for the other characters are
        // not doubled; for example a,b\c becomes a\,b\\c.
        return key + ":" + value.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,")
                .replace("\n", "\\n") + "\n";
    }

    private static String unescape(String value) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // An escaped n or N becomes a line break, and any other escaped character is kept as
            // itself; a lone backslash at the end is copied unchanged.
            if (c == '\\' && i + 1 < value.length()) {
                c = value.charAt(++i);
                out.append(c == 'n' || c == 'N' ? '\n' : c);
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
