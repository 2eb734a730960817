package unnamed;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * 参数默认非空、返回值需检查的标记接口
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
public interface NullSafeMarker
{
}
