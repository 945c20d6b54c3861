package elevator.lyl.com.elevator.model;

import elevator.lyl.com.elevator.network.HttpUtils;
import elevator.lyl.com.elevator.utils.Constant;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Callback;

/**
 * Calls of the geocoding service. Its address is the setting geocoderUrl: the system property
 * "elevator.geocoderUrl", by default the geocoding stand-in of the backend at Constant.baseUrl
 * ("geocoder/"), so on this machine. The replies are {"status": "0" when found, "result": {...}}.
 */
public class DeviceParametersModel {
    public static String geocoderUrl = System.getProperty("elevator.geocoderUrl");

    private static String geocoderUrl() {
        return geocoderUrl != null ? geocoderUrl : Constant.baseUrl + "geocoder/";
    }

    /**
     * Reverse geocode: the address of a point; result {"formatted_address"}.
     */
    public void getbaidu(String longitude, String latitude, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("location", latitude + "," + longitude);
        new HttpUtils().doGet(geocoderUrl() + "reverse.do", map, callback);
    }

    /**
     * Geocode: the point of an address in a city; result {"location": {"lat", "lng"}}.
     */
    public void getbaidudili(String address, String city, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("address", address);
        map.put("city", city);
        new HttpUtils().doGet(geocoderUrl() + "geo.do", map, callback);
    }
}
