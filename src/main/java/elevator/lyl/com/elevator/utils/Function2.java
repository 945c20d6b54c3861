/*
 * Function that takes two arguments and returns an R.
 */
package elevator.lyl.com.elevator.utils;

public interface Function2<P1, P2, R> {
    R execute(P1 p1, P2 p2);
}
