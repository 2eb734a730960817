/*
 * Empty class that exists only to carry the data-binding BindingBuildInfo annotation.
 */
package unnamed;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class BindingBuildMarker {
}
