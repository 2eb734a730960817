/*
 * Value type for a seek bar change event; AutoValue generates the subclass that create
 * instantiates with the given view.
 */
package unnamed;

import android.widget.SeekBar;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SeekBarChangeEvent extends SeekBarEvent {
    @CheckResult @NonNull public static SeekBarChangeEvent create
        (@NonNull SeekBar view) {
        return new AutoValue_SeekBarChangeEvent(view);
    }
}
