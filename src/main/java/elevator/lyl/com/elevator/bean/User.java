/*
 * Carries one worker's id, name, card number and last position, and serves that position through
 * the Coordinate interface. Latitude and longitude are boxed Doubles, so null stands for a
 * position never reported, and unboxing either to double needs a null check first. Being
 * Serializable lets a User be passed as an Intent or Bundle extra.
 */
package elevator.lyl.com.elevator.bean;

import java.io.Serializable;

import elevator.lyl.com.elevator.utils.Coordinate;

/**
 * A maintenance worker as user/list.do and user/select.do give it, with the last reported GPS position (null when
 * never reported).
 */
public class User implements Serializable, Coordinate {
    private String uid;
    private String name;
    private String userCard;
    private Double latitude;
    private Double longitude;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserCard() {
        return userCard;
    }

    public void setUserCard(String userCard) {
        this.userCard = userCard;
    }

    @Override
    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    @Override
    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
