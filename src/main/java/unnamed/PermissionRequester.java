/*
 * Binds one PermissionBuilder to one MediationRequest. Each public method forwards to the
 * builder's m, n or o method, always passing that request and the literal true.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.permissionx.guolindev.dialog.RationaleDialogFragment;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.List;

public class PermissionRequester {


    private PermissionBuilder permissionBuilder ;
    private MediationRequest permissionContext;

    public PermissionRequester(PermissionBuilder permissionBuilder, MediationRequest permissionContext) {
        this.permissionBuilder = permissionBuilder;
        this.permissionContext = permissionContext;
    }

    public void requestWithCallback(@NonNull PermissionCallback callback){
        // The callback is handed straight to the builder; this class keeps no reference to it.
        permissionBuilder.m(permissionContext, true, callback);
    }

    public void showRationale(@NonNull RationaleDialogFragment rationaleDialogFragment ){
        permissionBuilder.n(permissionContext, true, rationaleDialogFragment);
    }

    /**
     * Delegates with a null negative text; how null is handled is up to the builder's o method.
     */
    public void requestWithMessage(List<String> permissionList, String title, String content ){
        requestWithDialogText(  permissionList ,  title,  content , null);
    }

    public void requestWithDialogText(List<String> permissionList, String title, String content , String negativeText ){
        permissionBuilder.o( permissionContext,true, permissionList ,  title,  content, negativeText  );
    }
}
