package k.h0.a;

import retrofit2.Response;

/**
 * Unwraps each Response item from the source. When isSuccessful() is true its body() goes downstream; otherwise a
 * c_2 built from the item is sent to onError instead.
 */
public final class a_2<T> extends io.reactivex.Observable<T> {

    public final io.reactivex.Observable<Response<T>> a;


    public a_2(io.reactivex.Observable<Response<T>> source) {
        a = source;
    }

    @Override
    public void subscribeActual(io.reactivex.Observer<? super T> observer) {
        a.subscribe(new a_3<>(observer));
    }

    public static class a_3<R> implements io.reactivex.Observer<Response<R>> {
        public final io.reactivex.Observer<? super R> c_4;
        /**
         * Set once onNext has sent an error downstream. After that, onComplete is dropped and
         * onError goes to RxJavaPlugins.onError.
         */
        public boolean d;

        public a_3(io.reactivex.Observer<? super R> downstream) {
            this.c_4 = downstream;
        }

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            c_4.onSubscribe(disposable);
        }

        @Override
        public void onNext(Response<R> response) {
            if (response.isSuccessful()) {
                c_4.onNext(response.body());
            } else {
                // Set before onError so that terminal events arriving from the source afterwards
                // are not forwarded.
                d = true;
                c_2 t = new c_2(response);
                try {
                    c_4.onError(t);
                } catch (Throwable inner) {
                    // If the downstream onError throws, both throwables are combined into
                    // CompositeException and passed to RxJavaPlugins.onError.
                    io.reactivex.exceptions.Exceptions.throwIfFatal(inner);
                    io.reactivex.plugins.RxJavaPlugins.onError(new io.reactivex.exceptions.CompositeException(t, inner));
                }
            }
        }

        @Override
        public void onComplete() {
            if (!d) {
                c_4.onComplete();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (!d) {
                c_4.onError(throwable);
            } else {
                // an error was already passed downstream from onNext
                Throwable broken = new AssertionError(
                        "This should never happen! Report as a bug with the full stacktrace.");
                broken.initCause(throwable);
                io.reactivex.plugins.RxJavaPlugins.onError(broken);
            }
        }
    }

}
