/*
 * ResultVO that also carries a typed object. It is built by copying the status, data, message and
 * paging fields from an existing ResultVO.
 */
package elevator.lyl.com.elevator.utils;

/**
 * 类说明：泛型结果定义
 */
public class ObjectResultVO<T> extends ResultVO{
    private T objectResult;

    public ObjectResultVO(ResultVO rawVo){
        setStatus(rawVo.isSuccess());
        setData(rawVo.getData());
        setMsg(rawVo.getMsg());
        setPageNum(rawVo.getPageNum());
        setPageSize(rawVo.getPageSize());
        setTotal(rawVo.getTotal());
    }
    /**
     * Copies the raw result's fields first, then attaches the typed object.
     */
    public ObjectResultVO(ResultVO rawVo, T object){
        this(rawVo);
        this.objectResult = object;
    }

    public T getObjectResult() {
        return objectResult;
    }

    public void setObjectResult(T objectResult) {
        this.objectResult = objectResult;
    }
}
