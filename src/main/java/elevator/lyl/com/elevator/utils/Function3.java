/*
 * Function that takes three arguments and returns an R.
 */
package elevator.lyl.com.elevator.utils;

public interface Function3<P1, P2, P3, R> {
    R execute(P1 p1, P2 p2, P3 p3);
}
