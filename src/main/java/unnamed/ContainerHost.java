package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public interface ContainerHost {
    Context getContext();

    ViewGroup getContainer();

    void detach();
}
