/* Stand-in for QRGen (not served by the registry): written from this app's callers; see README. */
package net.glxn.qrgen.core.scheme;

public class GooglePlay extends Schema {

    private String appPackage;

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    @Override
    public String generateString() {
        return "{{{market://details?id=" + appPackage + "}}}";
    }

    @Override
    public GooglePlay parseSchema(String code) {
        appPackage = after(code, "{{{market://details?id=").replace("}}}", "");
        return this;
    }
}
