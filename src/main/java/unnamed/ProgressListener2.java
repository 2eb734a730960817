package unnamed;

public interface ProgressListener2 {
    void onProgress(long progress, long total);
}
