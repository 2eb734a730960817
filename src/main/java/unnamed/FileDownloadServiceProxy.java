/*
 * Forwards every FileDownloadService call to one delegate, which is chosen when the singleton is
 * built. The choice is a ServiceConnectionHandler when FileDownloadSettings enables the shared
 * handler, and the library's FileDownloadServiceUIGuard otherwise. The holder class defers
 * construction until getInstance is first called, and JVM class initialization guarantees it
 * happens once. Because the choice is fixed at construction, changing sharedHandlerEnabled
 * afterwards has no effect on the proxy. All other methods pass their arguments and return values
 * straight through.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

import com.liulishuo.filedownloader.FileDownloadServiceUIGuard;
import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.services.FDServiceSharedHandler;

public class FileDownloadServiceProxy implements FileDownloadService {

    /**
     * Returns the delegate as the shared-handler type only when the ServiceConnectionHandler
     * branch was taken; with the UI guard it returns null, so callers must check the result.
     */
    public static FDServiceSharedHandler.a_2 getSharedHandler() {
        if (FileDownloadServiceProxy.getInstance().delegate instanceof ServiceConnectionHandler) {
            return (FDServiceSharedHandler.a_2) FileDownloadServiceProxy.getInstance().delegate;
        }

        return null;
    }

    /**
     * Assigned once in the constructor and never replaced, so every call for the life of the
     * process goes to the same implementation.
     */
    private final FileDownloadService delegate;

    public static FileDownloadServiceProxy getInstance() {
        return InstanceHolder.getSharedInstance();
    }

    public static final class InstanceHolder {
        private static final FileDownloadServiceProxy instance = new FileDownloadServiceProxy();

        private InstanceHolder() {}

        public static FileDownloadServiceProxy getSharedInstance() {
            return InstanceHolder.instance;
        }
    }

    /**
     * Reads FileDownloadSettings here, so those settings must be configured before the first
     * getInstance call for the shared handler to be used.
     */
    private FileDownloadServiceProxy() {
        delegate = FileDownloadSettings.getInstance().sharedHandlerEnabled ? new ServiceConnectionHandler()
            : new FileDownloadServiceUIGuard();
    }

    @Override
    public boolean isTaskFilePresent(String s, String s1) {
        return delegate.isTaskFilePresent(s, s1);
    }

    @Override
    public boolean isServiceReady() {
        return delegate.isServiceReady();
    }

    @Override
    public void bindService(Context context, Runnable runnable) {
        delegate.bindService(context, runnable);
    }

    @Override
    public void clearAllTaskData() {
        delegate.clearAllTaskData();
    }

    @Override
    public boolean clearTaskData(int i) {
        return delegate.clearTaskData(i);
    }

    @Override
    public void startService(Context context) {
        delegate.startService(context);
    }

    @Override
    public void unbindService(Context context) {
        delegate.unbindService(context);
    }

    @Override
    public long getSofar(int i) {
        return delegate.getSofar(i);
    }

    @Override
    public byte getStatus(int i) {
        return delegate.getStatus(i);
    }

    @Override
    public long getTotal(int i) {
        return delegate.getTotal(i);
    }

    @Override
    public boolean isConnected() {
        return delegate.isConnected();
    }

    @Override
    public boolean isIdle() {
        return delegate.isIdle();
    }

    @Override
    public boolean pause(int i) {
        return delegate.pause(i);
    }

    @Override
    public void pauseAllTasks() {
        delegate.pauseAllTasks();
    }

    @Override
    public boolean setMaxNetworkThreadCount(int i) {
        return delegate.setMaxNetworkThreadCount(i);
    }

    @Override
    public boolean start(String s, String s1, boolean b, int i, int i1, int i2, boolean b1,
        FileDownloadHeader fileDownloadHeader, boolean b2) {
        return delegate.start(s, s1, b, i, i1, i2, b1, fileDownloadHeader, b2);
    }

    @Override
    public void startForeground(int i, Notification notification) {
        delegate.startForeground(i, notification);
    }

    @Override
    public void stopForeground(boolean b) {
        delegate.stopForeground(b);
    }
}
