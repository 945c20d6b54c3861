/*
 * Callback that takes one argument and returns nothing.
 */
package elevator.lyl.com.elevator.utils;

public interface Callback1<P> {
    void execute(P p);
}
