/*
 * Generic two-way result callback: onSuccess carries the data and onFail carries a message string.
 */
package unnamed;

public interface ResultCallback4<T> {
    void onSuccess(T data);

    void onFail(String msg);
}
