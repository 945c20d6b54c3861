/*
 * Receives a typed ObjectResultVO on success, or the untyped ResultVO describing a failure.
 */
package elevator.lyl.com.elevator.network.xu;

import elevator.lyl.com.elevator.utils.ObjectResultVO;
import elevator.lyl.com.elevator.utils.ResultVO;

public interface ModelCallback<T> {
    void onSuccess(ObjectResultVO<T> resultVO);

    void onFail(ResultVO resultVO);
}
