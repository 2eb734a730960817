package unnamed;

public interface TimerControl {
    void start();
    void stop();
    long getRemainingTime();
}
