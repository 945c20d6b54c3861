/*
 * Replacement of the app's backend: the stand-in of the outside geocoding service that
 * model.DeviceParametersModel calls (geocoder/reverse.do and geocoder/geo.do). There is no address
 * data: a reverse geocode gives the coordinates as the address text ("纬度 <lat>, 经度 <lng>", as the
 * map stand-in's GeoCoder does), and a geocode reads them back from such a text. Replies have the
 * service's own form {"status": "0" (found) or "1", "result": {...}}, not the app's ResultVO.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ElevatorsRoutes {
    private static final Pattern POINT = Pattern.compile("纬度\\s*(-?\\d+(?:\\.\\d+)?)\\D*?经度\\s*(-?\\d+(?:\\.\\d+)?)");

    static void register(BackendServer s) {
        s.route("geocoder/reverse.do", ElevatorsRoutes::reverse);
        s.route("geocoder/geo.do", ElevatorsRoutes::geo);
    }

    /** location = "lat,lng"; result = {formatted_address, location}. */
    static Reply reverse(Req r) {
        String[] p = r.p("location", "").split(",");
        try {
            double lat = Double.parseDouble(p[0].trim()), lng = Double.parseDouble(p[1].trim());
            JSONObject result = new JSONObject(true);
            result.put("formatted_address", String.format(Locale.US, "纬度 %.6f, 经度 %.6f", lat, lng));
            result.put("location", point(lat, lng));
            return raw("0", result);
        } catch (RuntimeException e) {
            return raw("1", new JSONObject());
        }
    }

    /** address (holding "纬度 x, 经度 y"), city; result = {location: {lat, lng}}. */
    static Reply geo(Req r) {
        Matcher m = POINT.matcher(r.p("address", ""));
        if (!m.find()) {
            return raw("1", new JSONObject());
        }
        JSONObject result = new JSONObject(true);
        result.put("location", point(Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2))));
        return raw("0", result);
    }

    private static JSONObject point(double lat, double lng) {
        JSONObject o = new JSONObject(true);
        o.put("lat", lat);
        o.put("lng", lng);
        return o;
    }

    /** A reply in the service's form. */
    private static Reply raw(String status, JSONObject result) {
        final JSONObject body = new JSONObject(true);
        body.put("status", status);
        body.put("result", result);
        return new Reply(true, null, null, 1, 10, 0) {
            @Override
            public String toJson() {
                return JSON.toJSONString(body);
            }
        };
    }
}
