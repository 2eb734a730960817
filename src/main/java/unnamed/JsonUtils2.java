package unnamed;

import com.lorvaria.base.utils.gson.ParameterizedTypeImpl;
import com.google.gson.Gson;

import java.util.List;

public class JsonUtils2 {

    public static <T> T fromJson2(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> type) {
        ParameterizedTypeImpl collactionType = new ParameterizedTypeImpl(type);
        return new Gson().fromJson(json, collactionType);
    }

    public static String toJson3(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }
}
