package k.h0.a;

import java.lang.reflect.Type;

import javax.annotation.Nullable;

/**
 * Wraps a call in CallExecuteObservable and then in the shape chosen by the flags.
 */
public final class RxJava2CallAdapter<R> implements retrofit2.CallAdapter<R, Object> {
    public final Type responseType;
    public final boolean isResult;
    public final boolean isBody;
    public final boolean isFlowable;
    public final boolean isSingle;
    public final boolean isMaybe;
    public final boolean isCompletable;

    /**
     * scheduler and isAsync are accepted but not stored.
     */
    public RxJava2CallAdapter(Type responseType, @Nullable io.reactivex.Scheduler scheduler, boolean isAsync,
               boolean isResult, boolean isBody, boolean isFlowable, boolean isSingle,
               boolean isMaybe, boolean isCompletable) {
        this.responseType = responseType;
        this.isResult = isResult;
        this.isBody = isBody;
        this.isFlowable = isFlowable;
        this.isSingle = isSingle;
        this.isMaybe = isMaybe;
        this.isCompletable = isCompletable;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public Object adapt(retrofit2.Call<R> call) {
        io.reactivex.Observable observable = new CallExecuteObservable<>(call);
        // isResult takes precedence over isBody. With neither set, items pass through as Response.
        if (isResult) {
            observable = new ResultObservable<>(observable);
        } else if (isBody) {
            observable = new BodyObservable<>(observable);
        }
        // Only the first true flag among isFlowable, isSingle, isMaybe and isCompletable applies. With none
        // set, the observable is returned unchanged.
        if (isFlowable) {
            return observable.toFlowable(io.reactivex.BackpressureStrategy.LATEST);
        }
        if (isSingle) {
            return observable.singleOrError();
        }
        if (isMaybe) {
            return observable.singleElement();
        }
        if (isCompletable) {
            return observable.ignoreElements();
        }
        return observable;
    }
}
