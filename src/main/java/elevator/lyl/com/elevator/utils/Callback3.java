/*
 * Callback that takes three arguments and returns nothing.
 */
package elevator.lyl.com.elevator.utils;

public interface Callback3<P1, P2, P3> {
    void execute(P1 p1, P2 p2, P3 p3);
}
