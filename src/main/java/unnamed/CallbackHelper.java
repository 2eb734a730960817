package unnamed;

public final class CallbackHelper {

	public static void addListener(PackageWatcher.PackageListener listener, String pkg) {

	}

	public static void removeListener(PackageWatcher.PackageListener listener, String pkg) {

	}
}
