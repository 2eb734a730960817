package unnamed;

public interface ResultListener {
    void onResult(AppInfoProvider info);
}
