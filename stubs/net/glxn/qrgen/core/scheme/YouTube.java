/* Stand-in for QRGen (not served by the registry): written from this app's callers; see README. */
package net.glxn.qrgen.core.scheme;

public class YouTube extends Schema {

    private String videoId;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public String generateString() {
        return "youtube://" + videoId;
    }

    @Override
    public YouTube parseSchema(String code) {
        videoId = after(code, "youtube://");
        return this;
    }
}
