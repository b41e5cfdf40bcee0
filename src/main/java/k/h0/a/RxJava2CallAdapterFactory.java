/*
 * Retrofit calls get with each service method's return type. get reads the raw type and its type
 * argument, returns null for a type it does not handle so that Retrofit can try its other
 * factories, and throws for a handled type written without a type argument. The flags it computes
 * decide, in RxJava2CallAdapter.adapt, which wrapper and which RxJava type a call becomes.
 */
package k.h0.a;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.Retrofit;

/**
 * Gives RxJava2CallAdapter for the RxJava 2 return types Observable, Flowable, Single, Maybe and Completable, with
 * items typed as Result&lt;T&gt;, Response&lt;T&gt; or the body T. Calls run synchronously on the
 * thread that subscribes.
 */
public final class RxJava2CallAdapterFactory extends CallAdapter.Factory {

    public static RxJava2CallAdapterFactory create() {
        return new RxJava2CallAdapterFactory();
    }

    private RxJava2CallAdapterFactory() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = getRawType(returnType);
        if (rawType == Completable.class) {
            // Completable has no type parameter: the body is dropped.
            return new RxJava2CallAdapter<>(Void.class, null, false, false, true, false, false, false, true);
        }
        boolean isFlowable = rawType == Flowable.class;
        boolean isSingle = rawType == Single.class;
        boolean isMaybe = rawType == Maybe.class;
        if (rawType != Observable.class && !isFlowable && !isSingle && !isMaybe) {
            return null;
        }
        String name = rawType.getSimpleName();
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException(name + " return type must be parameterized as " + name
                    + "<Foo> or " + name + "<? extends Foo>");
        }
        // The upper bound lets a wildcard declaration work: Observable<? extends Foo> gives Foo.
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Class<?> rawObservableType = getRawType(observableType);
        boolean isResult = rawObservableType == Result.class;
        // Any type argument other than Result or Response is the body itself. Single<User> gives
        // isBody true and responseType User; Single<Response<User>> gives isBody false, and the
        // check below then unwraps responseType to User.
        boolean isBody = !isResult && rawObservableType != Response.class;
        Type responseType = observableType;
        if (!isBody) {
            if (!(observableType instanceof ParameterizedType)) {
                throw new IllegalStateException(rawObservableType.getSimpleName()
                        + " must be parameterized as " + rawObservableType.getSimpleName() + "<Foo>");
            }
            responseType = getParameterUpperBound(0, (ParameterizedType) observableType);
        }
        // isCompletable is false here because Completable returned earlier.
        return new RxJava2CallAdapter<>(responseType, null, false, isResult, isBody, isFlowable, isSingle, isMaybe, false);
    }
}
