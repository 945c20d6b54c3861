/*
 * Unchecked exception whose fixed message forbids setting the root View inside a GetViewCallback
 * callback.
 */
package elevator.lyl.com.elevator.exception;

public class NotAllowSetRootViewTagException extends RuntimeException {
    public NotAllowSetRootViewTagException() {
      super("不允许在GetViewCallback回调方法内自行设置根View的值。");
    }
}
