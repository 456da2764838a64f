/*
 * Implements reflection's ParameterizedType from a raw class and type arguments supplied at run
 * time.
 */
package cn.valsaria.app.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 运行时构造的泛型类型, 如 List<clazz>
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    final Class raw;
    final Type[] args;

    public ParameterizedTypeImpl(Class raw, Type[] args) {
        this.raw = raw;
        // A null argument array becomes empty, so getActualTypeArguments never returns null.
        this.args = args != null ? args : new Type[0];
    }

    @Override
    public Type[] getActualTypeArguments() {
        return args;
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        // A null owner marks the type as top-level rather than nested.
        return null;
    }
}
