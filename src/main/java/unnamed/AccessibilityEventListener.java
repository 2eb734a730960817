/*
 * Callback for passing each accessibility event on, together with the service that delivered it.
 */
package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

/**
 * 接收无障碍服务的事件
 */
public interface AccessibilityEventListener {

    void onAccessibilityEvent(AccessibilityService service, AccessibilityEvent event);
}
