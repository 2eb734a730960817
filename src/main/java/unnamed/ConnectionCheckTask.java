package unnamed;

public class ConnectionCheckTask implements Runnable {
    public final ConnectionClient service;

    public ConnectionCheckTask(ConnectionClient service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            if (!service.isConnected()) {
                if (!service.isConnecting()) {
                    service.connect();
                }
                service.scheduleCheck(5000);
            }
        } catch (Throwable ignored) {

        }
    }
}
