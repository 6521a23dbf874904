/* Stand-in for QRGen (not served by the registry): written from this app's callers; see README. */
package net.glxn.qrgen.core.scheme;

import java.util.Map;

/** WIFI:S:ssid;T:authentication;P:psk;H:hidden;; */
public class Wifi extends Schema {

    private String ssid, psk, authentication;
    private boolean hidden;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPsk() {
        return psk;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public String getAuthentication() {
        return authentication;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(String hidden) {
        this.hidden = Boolean.parseBoolean(hidden);
    }

    @Override
    public String generateString() {
        return "WIFI:" + field("S", ssid) + field("T", authentication) + field("P", psk) + field("H", String.valueOf(hidden)) + ";";
    }

    @Override
    public Wifi parseSchema(String code) {
        // Text that does not start with WIFI: is still read as fields here, whereas QRGen throws
        // an IllegalArgumentException for it.
        Map<String, String> fields = fields(code, "WIFI:");
        ssid = orEmpty(fields.get("S"));
        authentication = orEmpty(fields.get("T"));
        psk = orEmpty(fields.get("P"));
        setHidden(fields.get("H"));
        return this;
    }
}
