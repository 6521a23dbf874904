/* Stand-in for QRGen (not served by the registry): written from this app's callers; see README. */
package net.glxn.qrgen.core.scheme;

import java.util.Map;

/** MEBKM:TITLE:...;URL:...;; */
public class Bookmark extends Schema {

    private String url, titel;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitel() {
        return titel;
    }

    public void setTitel(String titel) {
        this.titel = titel;
    }

    @Override
    public String generateString() {
        return "MEBKM:" + field("TITLE", titel) + field("URL", url) + ";";
    }

    @Override
    public Bookmark parseSchema(String code) {
        // Text lacking the MEBKM: prefix is still read here; QRGen throws IllegalArgumentException
        // instead.
        Map<String, String> fields = fields(code, "MEBKM:");
        titel = orEmpty(fields.get("TITLE"));
        url = orEmpty(fields.get("URL"));
        return this;
    }
}
