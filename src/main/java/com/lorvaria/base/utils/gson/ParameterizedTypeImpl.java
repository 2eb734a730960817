/*
 * A reflective type standing for List of the given class, to pass to Gson when reading a JSON
 * array into typed elements. For example, fromJson(json, new ParameterizedTypeImpl(Foo.class))
 * yields a List of Foo.
 */
package com.lorvaria.base.utils.gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type List&lt;clazz&gt;, for reading a JSON list with Gson.
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Class<?> clazz;

    public ParameterizedTypeImpl(Class<?> clazz) {
        this.clazz = clazz;
    }

    @Override
    public Type[] getActualTypeArguments() {
        // Returns a new array on each call, so a caller can't change the stored type.
        return new Type[]{clazz};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        // List is a top-level type, so it has no owner.
        return null;
    }
}
