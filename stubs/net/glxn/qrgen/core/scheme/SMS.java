/* Stand-in for QRGen (not served by the registry): written from this app's callers; see README. */
package net.glxn.qrgen.core.scheme;

/** smsto:number:subject */
public class SMS extends Schema {

    private String number, subject;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public String generateString() {
        return "smsto:" + number + (subject == null ? "" : ":" + subject);
    }

    @Override
    public SMS parseSchema(String code) {
        String[] parts = code.trim().split(":", 3);
        number = parts.length > 1 ? parts[1] : "";
        subject = parts.length > 2 ? parts[2] : "";
        return this;
    }
}
