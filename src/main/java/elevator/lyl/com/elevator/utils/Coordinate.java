/*
 * A point given as boxed longitude and latitude values, the input that MapUtil averages and
 * bounds.
 */
package elevator.lyl.com.elevator.utils;

public interface Coordinate {
    public Double getLongitude();//经度
    public Double getLatitude();//纬度
}
