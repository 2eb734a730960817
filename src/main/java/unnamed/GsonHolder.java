/*
 * Shares one Gson instance: the nested holder class creates the GsonHolder when it is first
 * initialized, and toJson delegates to that instance's gson field.
 */
package unnamed;

import com.google.gson.Gson;

public class GsonHolder {

    public Gson gson = new Gson();

    public static GsonHolder getInstance() {
        return GsonHolder.SingletonHolder.getInstance();
    }


    public String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public static class SingletonHolder {
        public static GsonHolder instance = new GsonHolder();

        public static GsonHolder getInstance() {
            return instance;
        }
    }

}
