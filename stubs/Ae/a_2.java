// Stand-in for com.google.gson.reflect.TypeToken under its machine-made name: a subclass captures its type argument, handed on as a served Gson TypeToken.
package Ae;

import com.google.gson.reflect.TypeToken;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Subclass as {@code new a_2<List<Foo>>() {}} (or a named subclass) to capture {@code List<Foo>}.
 * Gson's TypeToken accepts only direct subclasses, so the captured argument is handed to
 * {@link TypeToken#get(Type)}.
 */
public abstract class a_2<T> {
    private final TypeToken<T> token;

    @SuppressWarnings("unchecked")
    protected a_2() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)
                || ((ParameterizedType) superclass).getRawType() != a_2.class) {
            throw new IllegalStateException("Must only create direct subclasses of a_2 with a type argument");
        }
        token = (TypeToken<T>) TypeToken.get(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }

    public final TypeToken<T> getTypeToken() {
        return token;
    }

    public final Type getType() {
        return token.getType();
    }

    public final Class<? super T> getRawType() {
        return token.getRawType();
    }

    @Override
    public final String toString() {
        return token.toString();
    }
}
