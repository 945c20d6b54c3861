/*
 * Callback that takes two arguments and returns nothing.
 */
package elevator.lyl.com.elevator.utils;

public interface Callback2<P1, P2> {
    void execute(P1 p1, P2 p2);
}
