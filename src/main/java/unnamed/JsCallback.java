/*
 * Two reply paths: replyOk for an intermediate value, reply for the final one.
 */
package unnamed;

/**
 * The reply channel of a page's call into the JS bridge: replyOk hands on a progress value and keeps the
 * call open, reply hands on the final value.
 */
public interface JsCallback {

    void reply(String value);

    void replyOk(String value);
}
