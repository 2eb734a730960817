/*
 * Keeps one shared holder for the running accessibility service and two optional event listeners,
 * so other code can reach the service and receive its events. The service is handed in through
 * attachService, which resets the connected flag until markConnected is called. dispatchEvent
 * forwards each event to the primary listener first, then the secondary. disconnect turns the
 * service off, drops the primary listener and clears both the reference and the flag, while the
 * secondary listener is kept.
 */
package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.os.Build;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

/**
 * <pre>
 * 描述：    控制无障碍权限
 * </pre>
 */
public class AccessibilityController {

    private static AccessibilityController instance;
    private AccessibilityService service;

    private AccessibilityEventListener primaryListener;
    private AccessibilityEventListener secondaryListener;

    private boolean connected;

    static {
        // Created eagerly at class load, so getInstance never returns null; the public constructor
        // can still make separate instances that share none of this state.
        instance = new AccessibilityController();
    }

    public AccessibilityController() {
        primaryListener = null;
    }

    public static AccessibilityController getInstance() {
        return instance;
    }

    public boolean disconnect() {
        Log.e("Permission", "closeService");
        // With no service attached nothing changes and false is returned, so repeated calls leave
        // the state as it is.
        if (service != null) {
            // API 24 is where disableSelf is available; older levels fall back to stopSelf.
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                service.disableSelf();
            } else {
                service.stopSelf();
            }

            clearPrimaryListener(null);
            service = null;
            connected = false;
            return true;
        }
        return false;
    }

    public void markConnected() {
        connected = true;
    }

    public AccessibilityService getService() {
        return service;
    }

    public boolean isConnected() {
        return connected;
    }

    public void dispatchEvent(AccessibilityService accessibilityService, AccessibilityEvent accessibilityEvent) {
        if (primaryListener != null) {
            primaryListener.onAccessibilityEvent(accessibilityService, accessibilityEvent);
        }

        if (secondaryListener != null) {
            secondaryListener.onAccessibilityEvent(accessibilityService, accessibilityEvent);
        }
    }

    /**
     * The parameter is ignored; whichever primary listener is set is dropped.
     */
    public void clearPrimaryListener(AccessibilityEventListener listener) {
        primaryListener = null;
    }

    public void attachService(AccessibilityService service) {
        // A freshly attached service counts as not connected until markConnected is called.
        connected = false;
        this.service = service;
    }

    public void setSecondaryListener(AccessibilityEventListener secondaryListener) {
        this.secondaryListener = secondaryListener;
    }

    public void setPrimaryListener(AccessibilityEventListener primaryListener) {
        this.primaryListener = primaryListener;
    }
}
