/*
 * Function that takes one argument and returns an R.
 */
package elevator.lyl.com.elevator.utils;

public interface Function1<P, R> {
    R execute(P p);
}
