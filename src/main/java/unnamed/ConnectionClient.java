/*
 * Interface for a client whose connection state can be queried, started and rechecked after a
 * delay in milliseconds.
 */
package unnamed;

public interface ConnectionClient {
    boolean isConnected();

    boolean isConnecting();

    void connect();

    void scheduleCheck(long delayMillis);
}
