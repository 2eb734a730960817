/*
 * Returns one fixed token endpoint URL that never varies at runtime.
 */
package unnamed;

public class TokenUrls {
    public static String getTokenUrl() {
        return "https://gamepay.service.example/v1/thirdgame/getToken";
    }
}
