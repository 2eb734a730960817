/*
 * Keeps a shared TrackEvent set by enqueue and applies it to outgoing requests: addHeaders merges
 * its params into the caller's headers, and resolveUrl puts its name in front of relative URLs.
 * getType and buildListType read the generic argument of an IResponse implementation and wrap it
 * in a ParameterizedType of ResponseBean. enqueue must run first, or the two request helpers
 * return their input unchanged.
 */
package unnamed;

import com.obraren.tool.network.core.ParameterizedTypeImpl;
import com.obraren.tool.network.core.ResponseBean;
import com.obraren.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class ApiRequest implements RequestSender {
    /**
     * Stays null until enqueue runs; while null, addHeaders and resolveUrl return their argument
     * as given.
     */
    public TrackEvent commonConfig;

    @Override
    public void enqueue(TrackEvent commonConfig) {
        this.commonConfig = commonConfig;
    }

    public HashMap<String, String> addHeaders(HashMap<String, String> headers) {
        if (commonConfig != null) {
            if (commonConfig.getParams() != null) {
                if (headers == null) {
                    // A null headers map is replaced by whatever getParams returns, not by a new
                    // map.
                    headers = commonConfig.getParams();
                } else {
                    // putAll changes the caller's map in place, and config entries replace caller
                    // entries that have the same key.
                    headers.putAll(commonConfig.getParams());
                }
            }
        }
        return headers;
    }

    public String resolveUrl(String url) {
        if (commonConfig != null) {
            if (commonConfig.getName() != null) {
                if (url == null) {
                    url = commonConfig.getName();
                } else {
                    // URLs starting with either decoded prefix are kept as they are; any other URL
                    // gets the config name in front, so name "base" and url "/a" give "base/a".
                    if (!url.startsWith(StringDecoder.decode("RUBESEE=")) && !url.startsWith(StringDecoder.decode("RUBESA==")))
                        url = commonConfig.getName() + url;
                }
            }
        }
        return url;
    }

    public <T> ParameterizedType getType(IResponse<T> iResponse) {
        ParameterizedType result;
        // Only the first interface the class itself declares is read, so IResponse should be that
        // first interface.
        Type[] type = iResponse.getClass().getGenericInterfaces();
        if (type.length > 0 && type[0] instanceof ParameterizedType) {
            // The cast needs a plain class argument; a generic argument such as a List type is a
            // ParameterizedType and fails the cast.
            Class tClass = (Class) ((ParameterizedType) type[0]).getActualTypeArguments()[0];
            result = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{tClass});
        } else {
            // Falls back to ResponseBean with an Object argument.
            result = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
        }
        return result;
    }

    public <T> ParameterizedType buildListType(IResponse<T> iResponse) {
        ParameterizedType result = null;
        // 得到泛型里的class类型对象。
        Type[] type = iResponse.getClass().getGenericInterfaces();
        if (type.length > 0 && type[0] instanceof ParameterizedType) {
            List<TypeResolver.TypeIndex> classList = new ArrayList<>();
            classList.add(new TypeResolver.TypeIndex(0, 0));
            classList.add(new TypeResolver.TypeIndex(1, 0));
            Class tClass = TypeResolver.resolveClass(iResponse, 0, classList);
            // The resolved class becomes the List element type, so the result is ResponseBean of
            // List of tClass.
            ParameterizedType subParameterizedType = new ParameterizedTypeImpl(List.class, new Class[]{tClass});
            result = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{subParameterizedType});
        } else {
            result = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
        }
        return result;
    }

}
