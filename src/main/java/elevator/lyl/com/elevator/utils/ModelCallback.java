/*
 * Result callback for model calls: onSuccess receives a typed ObjectResultVO, and onFail receives
 * the raw ResultVO.
 */
package elevator.lyl.com.elevator.utils;

public interface ModelCallback<T> {
    void onSuccess(ObjectResultVO<T> result);

    void onFail(ResultVO result);

}
