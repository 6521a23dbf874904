/*
 * generateString wraps the event's own text in the calendar header and footer; parseSchema cuts
 * the VEVENT span out of scanned text and hands it to that same event object.
 */
package com.galtevik.generate.ObjectUtil;

/**
 * An iCalendar text (BEGIN:VCALENDAR ... END:VCALENDAR) around one event.
 */
public class ICal extends Schema {

    private Schema subSchema;

    public ICal(IEvent event) {
        this.subSchema = event;
    }

    public static ICal parse(String qrResult) {
        return new ICal(new IEvent()).parseSchema(qrResult);
    }

    public Schema getSubSchema() {
        return subSchema;
    }

    @Override
    public String generateString() {
        return "BEGIN:VCALENDAR\nVERSION:2.0\n" + subSchema.generateString() + "\nEND:VCALENDAR";
    }

    @Override
    public ICal parseSchema(String qrResult) {
        int begin = qrResult.indexOf("BEGIN:VEVENT");
        int end = qrResult.indexOf("END:VEVENT");
        // Without BEGIN:VEVENT the cut starts at index 0; without END:VEVENT it runs to the end of
        // the text.
        subSchema.parseSchema(qrResult.substring(Math.max(begin, 0), end < 0 ? qrResult.length() : end));
        return this;
    }
}
