/*
 * Holds a point in GCJ coordinates and converts it to WGS in two ways. The one-step method
 * subtracts the offset that TransformUtil computes at this point and returns the point unshifted
 * when TransformUtil.outOfChina reports it as outside. The bisection method repeatedly converts
 * trial WGS points forward with toGCJPointer until one lands within 1E-6 degrees of this point.
 */
package elevator.lyl.com.elevator.map;

public class GCJPointer extends GeoPointer {
    public GCJPointer() {
    }
    public GCJPointer(double lat, double lng) {
        this.latitude = lat;
        this.longitude = lng;
    }
    /**
     * The offset is evaluated at the GCJ point, not at the unknown WGS point, so the error depends
     * on how much the offset changes between the two.
     */
    public WGSPointer toWGSPointer() {
        WGSPointer p = null;
        if (TransformUtil.outOfChina(this.latitude, this.longitude)) {
            p = new WGSPointer(this.latitude, this.longitude);
        } else {
            double[] d = TransformUtil.delta(this.latitude, this.longitude);
            p = new WGSPointer(this.latitude - d[0], this.longitude - d[1]);
        }
        return p;
    }

    /**
     * 获取该点精确的WGS点（二分逼近）
     */
    public WGSPointer toExactWGSPointer() {
        // These first act as the half-width of the search box, plus or minus 0.01 degrees on each
        // axis, and are then reused to hold each trial's error.
        double dLat = 0.01;
        double dLng = 0.01;
        double mLat = this.latitude - dLat, mLng = this.longitude - dLng;
        double pLat = this.latitude + dLat, pLng = this.longitude + dLng;
        double wgs_lat = this.latitude, wgs_lng = this.longitude;
        WGSPointer wgsPointer = null;
        // Each pass halves both intervals, so after 30 passes the width is 0.02 / 2^30, about
        // 1.9E-11 degrees. If the true point lies outside the starting box, the midpoint ends up
        // at that box's edge.
        for(int i = 0; i < 30; i++) {
            wgs_lat = (mLat + pLat) / 2;
            wgs_lng = (mLng + pLng) / 2;
            wgsPointer = new WGSPointer(wgs_lat, wgs_lng);
            GCJPointer tempGCJPointer = wgsPointer.toGCJPointer();

            dLat = tempGCJPointer.getLatitude() - this.getLatitude();
            dLng = tempGCJPointer.getLongitude() - this.getLongitude();

            if((Math.abs(dLat) < 1E-6) && (Math.abs(dLng) < 1E-6)) {
                break;
            }
            System.out.println(dLat + ":" + dLng);
            // A positive error means the trial maps above the target on that axis, so the upper
            // bound moves down to the trial. This relies on the forward transform rising with each
            // coordinate.
            if(dLat > 0) {
                pLat = wgs_lat;
            } else {
                mLat = wgs_lat;
            }
            if(dLng > 0) {
                pLng = wgs_lng;
            } else {
                mLng = wgs_lng;
            }
        }
        // Returns the last midpoint tried, whether or not the 1E-6 test was met.
        return wgsPointer;
    }
}
