/*
 * A concrete BaseResponse whose four constructors pass an optional code, message or UserInfoBean
 * straight to the superclass.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.account.UserInfoBean;

public class ApiResponse extends BaseResponse {

    public ApiResponse() {
    }

    public ApiResponse(int code) {
        super(code);
    }


    public ApiResponse(int code, String msg) {
        super(code, msg);
    }

    public ApiResponse(int code, UserInfoBean data) {
        super(code, data);
    }
}
