/*
 * Summarises a list of coordinates in one pass. It keeps running sums and the smallest and largest
 * longitude and latitude, then derives the mean point and the box spans into a
 * CurrentCoordinateInfo.
 */
package elevator.lyl.com.elevator.utils;

import java.util.List;

public class MapUtil {
    public static CurrentCoordinateInfo getCurrentCoordinateInfo (List<? extends Coordinate> list) {
        double longitudeAll = 0;
        double latitudeAll = 0;
        Double maxLongitude = null;
        Double minLongitude = null;
        Double maxLatitude = null;
        Double minLatitude = null;
        // The list must be non-empty: with no items the extremes stay null, and the subtraction
        // below throws a NullPointerException on unboxing.
        for(Coordinate coordinate : list){
            Double longitude = coordinate.getLongitude();
            Double latitude = coordinate.getLatitude();
            // A null extreme means this is the first item, which seeds both the min and the max.
            if(maxLongitude == null || longitude > maxLongitude)
                maxLongitude = longitude;
            if(minLongitude == null || longitude < minLongitude)
                minLongitude = longitude;
            if(maxLatitude == null || latitude > maxLatitude)
                maxLatitude = latitude;
            if(minLatitude == null || latitude < minLatitude)
                minLatitude = latitude;

            longitudeAll += longitude;
            latitudeAll += latitude;
        }
        // Each span is max minus min; for example, latitudes 30.1, 30.5 and 30.3 give about 0.4.
        Double latitudeLength = maxLatitude-minLatitude;
        Double longitudeLength = maxLongitude-minLongitude;

        CurrentCoordinateInfo currentCoordinate = new CurrentCoordinateInfo();
        // Mean of the inputs: longitudes 120.0 and 121.0 average to 120.5.
        currentCoordinate.longitude = longitudeAll/list.size();
        currentCoordinate.latitude = latitudeAll/list.size();
        currentCoordinate.maxLongitude = maxLongitude;
        currentCoordinate.minLongitude = minLongitude;
        currentCoordinate.maxLatitude = maxLatitude;
        currentCoordinate.minLatitude = minLatitude;
        currentCoordinate.latitudeLength = latitudeLength;
        currentCoordinate.longitudeLength = longitudeLength;

        return currentCoordinate;
    }
}
