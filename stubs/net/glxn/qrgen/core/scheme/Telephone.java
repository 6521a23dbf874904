/* Stand-in for QRGen (not served by the registry): written from this app's callers; see README. */
package net.glxn.qrgen.core.scheme;

public class Telephone extends Schema {

    private String telephone;

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    @Override
    public String generateString() {
        return "tel:" + telephone;
    }

    @Override
    public Telephone parseSchema(String code) {
        telephone = after(code, "tel:");
        return this;
    }
}
