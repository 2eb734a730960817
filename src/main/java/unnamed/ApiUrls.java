/*
 * Non-instantiable holder of the service base addresses. Each getter returns one address when the
 * scene-ad service's net mode is 0 and another otherwise, and both getters choose the same way.
 */
package unnamed;

import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;

public final class ApiUrls {

    private ApiUrls() {
        // Throwing here also blocks creation through reflection.
        throw new RuntimeException(ApiUrls.class.getSimpleName() + " should not be instantiated");
    }

    public static String getApiBaseUrl() {
        return ServiceLocator.getService(IModuleSceneAdService.class).getNetMode() == 0 ? "https://commerce-test.adplatform.example/" : "https://commerce.adplatform.example/";
    }

    public static String getApiBaseUrlSecondary() {
        return ServiceLocator.getService(IModuleSceneAdService.class).getNetMode() == 0 ? "https://commerce-test.adplatform.example/" : "https://commerce.adplatform.example/";
    }
}
