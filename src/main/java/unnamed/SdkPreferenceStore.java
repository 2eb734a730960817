/*
 * Persists one string value in a preferences store bound to the SDK's application, reading and
 * writing it under one fixed key.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class SdkPreferenceStore {

    private final PrefsStore prefs = new PrefsStore(SceneAdSdk.getApplication(), StringDecoder.decode(""));

    public void setValue(String value){
        prefs.putString(StringDecoder.decode(""), value);
    }

    public String getValue(){
       return prefs.getString(StringDecoder.decode(""));
    }

}
