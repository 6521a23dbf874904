/* Stand-in for QRGen (not served by the registry): written from this app's callers; see README. */
package net.glxn.qrgen.core.scheme;

import java.util.Map;

/** MECARD:N:...;TEL:...;EMAIL:...;ADR:...;; */
public class MeCard extends Schema {

    private String name, telephone, email, address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String generateString() {
        return "MECARD:" + field("N", name) + field("TEL", telephone) + field("EMAIL", email) + field("ADR", address) + ";";
    }

    @Override
    public MeCard parseSchema(String code) {
        // Text that does not start with MECARD: is still read as fields here, whereas QRGen throws
        // an IllegalArgumentException for it.
        Map<String, String> fields = fields(code, "MECARD:");
        name = orEmpty(fields.get("N"));
        telephone = orEmpty(fields.get("TEL"));
        email = orEmpty(fields.get("EMAIL"));
        address = orEmpty(fields.get("ADR"));
        return this;
    }
}
