/* Stand-in for QRGen (not served by the registry): written from this app's callers; see README. */
package net.glxn.qrgen.core.scheme;

public class Url extends Schema {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String generateString() {
        return url;
    }

    @Override
    public Url parseSchema(String code) {
        url = code.trim();
        return this;
    }
}
