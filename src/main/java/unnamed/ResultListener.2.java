package unnamed;

public interface ResultListener {
    void onResult(Boolean show, Boolean isAnimateShow);
}
