package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 表示 {@link org.json.alipay.a_2} 的转换器
 * <p>主要用于 JSON 数据数组（{@link org.json.alipay.a_2}）与 普通数组（{@link Array}）之间的转换
 */
public final class ArrayValueConverter
        implements ObjectConverter,
        Deserializer
{

    /**
     * 将 {@link Array} 转换成 {@link List}
     *
     * @param array {@link Array} 的值
     * @return {@link List} 的值
     */
    @Override
    public final Object toList(Object array)
    {
        int length = Array.getLength(array);
        List<Object> result = new ArrayList<Object>();
        for (int i = 0; i < length; i++)
        {
            result.add(ValueParser.wrap(Array.get(array, i)));
        }
        return result;
    }

    /**
     * 将 {@link org.json.alipay.a_2} 转换成 {@link Array}
     *
     * @param json JSON 数据的值
     * @param type 类型
     * @return {@link Array} 的值
     */
    @Override
    public final Object toArray(Object json, Type type)
    {
        if (json.getClass().equals(org.json.alipay.a_2.class))
        {
            org.json.alipay.a_2 jsonArray = (org.json.alipay.a_2) json;
            // 判断是否是泛型数组
            if (type instanceof GenericArrayType)
            {
                throw new IllegalArgumentException("Does not support generic array!");
            } else {
                Class<?> elementType = ((Class<?>) type).getComponentType();
                int length = jsonArray.a();
                Object array = Array.newInstance(elementType, length);
                for (int i = 0; i < length; i++)
                {
                    Object element = jsonArray.a(i);
                    Array.set(array, i, ValueDecoder.decode(element, elementType));
                }
                return array;
            }
        } else
        {
            return null;
        }
    }

    @Override
    public final boolean isArrayType(Class<?> clazz)
    {
        return clazz.isArray();
    }

}
