// Stand-in for the virtual-view accessibility helper that the code names U.b_2 (androidx.customview, AAR,
// not on Maven Central).
package U;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.ArrayList;

import M.j_2;

/** Exposes parts of a host view as virtual accessibility nodes: l lists their ids, o fills each node. */
public abstract class b_2 extends View.AccessibilityDelegate {

    private final View host;

    public b_2(View host) {
        this.host = host;
    }

    public abstract void l(ArrayList virtualViewIds);

    public abstract void o(int virtualViewId, j_2 node);

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View view) {
        return new AccessibilityNodeProvider() {
            @Override
            public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
                if (virtualViewId == HOST_VIEW_ID) {
                    AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(host);
                    host.onInitializeAccessibilityNodeInfo(info);
                    ArrayList ids = new ArrayList();
                    l(ids);
                    for (Object id : ids) info.addChild(host, (Integer) id);
                    return info;
                }
                AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(host, virtualViewId);
                info.setParent(host);
                info.setClassName(host.getClass().getName());
                info.setPackageName(host.getContext().getPackageName());
                o(virtualViewId, new j_2(info));
                return info;
            }
        };
    }
}
