/*
 * Holds one backend reply in six fields: a success flag, a message, the data text and three paging
 * numbers. It is filled either by the full constructor or by the no-argument constructor followed
 * by setters, and each field has a plain getter and setter.
 */
package elevator.lyl.com.elevator.utils;

/**
 * 类说明：接口返回结果。data holds the reply's data as JSON text.
 */
public class ResultVO {
    private boolean status;
    private String msg;
    private String data;
    /**
     * Paging values of the reply (page number, page size, total count); they stay 0 when never
     * set.
     */
    private int pageNum;
    private int pageSize;
    private int total;

    /**
     * Leaves status false, msg and data null, and the paging numbers 0.
     */
    public ResultVO() {
    }

    /**
     * Takes the six values in the same order as the fields.
     */
    public ResultVO(boolean status, String msg, String data, int pageNum, int pageSize, int total) {
        this.status = status;
        this.msg = msg;
        this.data = data;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.total = total;
    }

    /**
     * Reads the same field as isSuccess.
     */
    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * The same flag as status.
     */
    public boolean isSuccess() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
