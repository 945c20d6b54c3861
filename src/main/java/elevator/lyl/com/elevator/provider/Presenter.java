/*
 * Generic contract that binds a presenter to a view of type V: attach it, then later detach it.
 */
package elevator.lyl.com.elevator.provider;

public interface Presenter<V> {
    void attachView(V v);

    void detachView();
}
