/*
 * A request already sent whose only operation is cancel.
 */
package unnamed;

/**
 * 一次已发出的网络请求，可以取消
 */
public interface HttpCall {

    void cancel();
}
