package elevator.lyl.com.elevator.map;

/**
 * A WGS-84 (GPS) point.
 */
public class WGSPointer extends GeoPointer {
    public WGSPointer(double lat, double lng) {
        this.latitude = lat;
        this.longitude = lng;
    }

    /**
     * Adds the GCJ-02 shift inside China; outside it, the coordinates pass through unchanged.
     */
    public GCJPointer toGCJPointer() {
        if (TransformUtil.outOfChina(this.latitude, this.longitude)) {
            return new GCJPointer(this.latitude, this.longitude);
        }
        double[] d = TransformUtil.delta(this.latitude, this.longitude);
        return new GCJPointer(this.latitude + d[0], this.longitude + d[1]);
    }
}
