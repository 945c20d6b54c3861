package elevator.lyl.com.elevator.bean;

/**
 * Reply of the geocoding service: status "0" means found; result is the JSON text of the answer.
 */
public class BaiduMapResult {
    private String status;
    private String result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
