/*
 * Implementers react to one of three bind outcomes, and only onSuccess carries a token.
 */
package unnamed;

/**
 * Result of binding an account: the new token, a cancel or an error.
 */
public interface AdJumpListener {

    void onSuccess(String token);

    void onCancel();

    void onError(String errorMsg);
}
