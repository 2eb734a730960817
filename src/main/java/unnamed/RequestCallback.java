/*
 * Callback bounded to ResponseData subclasses, so each request names the parsed body type it hands
 * back.
 */
package unnamed;

/**
 * Receives the answer of a server request: the parsed data, or the error's message.
 */
public interface RequestCallback<T extends ResponseData> {
    void onSuccess(T data);

    void onError(String message);
}
