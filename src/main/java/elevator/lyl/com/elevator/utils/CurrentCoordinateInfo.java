/*
 * Plain result holder filled by MapUtil: the mean position, the bounding-box extremes, and the
 * box's latitude and longitude spans.
 */
package elevator.lyl.com.elevator.utils;

public class CurrentCoordinateInfo {
    public Double longitude;
    public Double latitude;
    public Double maxLongitude;
    public Double minLongitude;
    public Double maxLatitude;
    public Double minLatitude;
    public Double latitudeLength;
    public Double longitudeLength;
}
