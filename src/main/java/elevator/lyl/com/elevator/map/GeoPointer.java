package elevator.lyl.com.elevator.map;

/**
 * A point in degrees; the subclasses say in which coordinate system.
 */
public abstract class GeoPointer {
    protected double latitude;
    protected double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
