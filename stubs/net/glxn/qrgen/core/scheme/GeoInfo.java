/* Stand-in for QRGen (not served by the registry): written from this app's callers; see README. */
package net.glxn.qrgen.core.scheme;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** geo:lat,lon */
public class GeoInfo extends Schema {

    private List<String> points = new ArrayList<String>();

    public List<String> getPoints() {
        return points;
    }

    public void setPoints(List<String> points) {
        this.points = points;
    }

    @Override
    public String generateString() {
        StringBuilder text = new StringBuilder("geo:");
        for (int i = 0; i < points.size(); i++)
            text.append(i == 0 ? "" : ",").append(points.get(i));
        return text.toString();
    }

    @Override
    public GeoInfo parseSchema(String code) {
        points = new ArrayList<String>(Arrays.asList(after(code, "geo:").split("\\?")[0].split(",")));
        return this;
    }
}
