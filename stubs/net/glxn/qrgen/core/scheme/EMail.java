/* Stand-in for QRGen (not served by the registry): written from this app's callers; see README. */
package net.glxn.qrgen.core.scheme;

public class EMail extends Schema {

    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String generateString() {
        return "mailto:" + email;
    }

    @Override
    public EMail parseSchema(String code) {
        email = after(code, "mailto:");
        return this;
    }
}
