package k.h0.a;

import java.lang.reflect.Type;

import javax.annotation.Nullable;

/**
 * Wraps a call in b_2 and then in the shape chosen by the flags.
 */
public final class f_2<R> implements retrofit2.CallAdapter<R, Object> {
    public final Type a;
    public final boolean b;
    public final boolean c;
    public final boolean d;
    public final boolean e;
    public final boolean f;
    public final boolean g;

    /**
     * scheduler and isAsync are accepted but not stored.
     */
    public f_2(Type responseType, @Nullable io.reactivex.Scheduler scheduler, boolean isAsync,
               boolean isResult, boolean isBody, boolean isFlowable, boolean isSingle,
               boolean isMaybe, boolean isCompletable) {
        this.a = responseType;
        this.b = isResult;
        this.c = isBody;
        this.d = isFlowable;
        this.e = isSingle;
        this.f = isMaybe;
        this.g = isCompletable;
    }

    @Override
    public Type responseType() {
        return a;
    }

    @Override
    public Object adapt(retrofit2.Call<R> call) {
        io.reactivex.Observable observable = new b_2<>(call);
        // isResult takes precedence over isBody. With neither set, items pass through as Response.
        if (b) {
            observable = new e_2<>(observable);
        } else if (c) {
            observable = new a_2<>(observable);
        }
        // Only the first true flag among d, e, f and g applies. With none set, the observable is
        // returned unchanged.
        if (d) {
            io.reactivex.Flowable flowable = observable.toFlowable(io.reactivex.BackpressureStrategy.LATEST);
            return flowable;
        }
        if (e) {
            return observable.singleOrError();
        }
        if (f) {
            return observable.singleElement();
        }
        if (g) {
            return observable.ignoreElements();
        }
        return observable;
    }
}
