/* Stand-in for QRGen (not served by the registry): written from this app's callers; see README. */
package net.glxn.qrgen.core.scheme;

/** vCard 3.0: BEGIN:VCARD ... END:VCARD, text values escaped as vCard escapes them. */
public class VCard extends Schema {

    private String name, company, title, phoneNumber, email, website, address, note;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public String generateString() {
        return "BEGIN:VCARD\nVERSION:3.0\n" + line("N", name) + line("ORG", company) + line("TITLE", title)
                + line("TEL", phoneNumber) + line("EMAIL", email) + line("URL", website) + line("ADR", address)
                + line("NOTE", note) + "END:VCARD";
    }

    @Override
    public VCard parseSchema(String code) {
        // Text that does not start with BEGIN:VCARD is still read line by line here, whereas QRGen
        // throws an IllegalArgumentException for it.
        name = company = title = phoneNumber = email = website = address = note = "";
        for (String line : code.split("\\r?\\n")) {
            int colon = line.indexOf(':');
            if (colon < 0)
                continue;
            String key = line.substring(0, colon).split(";")[0].trim().toUpperCase();
            String value = unescape(line.substring(colon + 1));
            if (key.equals("N")) name = value;
            else if (key.equals("ORG")) company = value;
            else if (key.equals("TITLE")) title = value;
            else if (key.equals("TEL")) phoneNumber = value;
            else if (key.equals("EMAIL")) email = value;
            else if (key.equals("URL")) website = value;
            else if (key.equals("ADR")) address = value;
            else if (key.equals("NOTE")) note = value;
        }
        return this;
    }

    private static String line(String key, String value) {
        return value == null ? "" : key + ":" + escape(value, ";,\n") + "\n";
    }
}
