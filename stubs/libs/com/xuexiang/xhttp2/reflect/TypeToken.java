// Stand-in for XHttp2's TypeToken (not served by any registry): captures the generic type of an anonymous subclass.
package com.xuexiang.xhttp2.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeToken<T> {

    private final Type mType;

    protected TypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("TypeToken needs a type argument");
        }
        mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public Type getType() {
        return mType;
    }
}
