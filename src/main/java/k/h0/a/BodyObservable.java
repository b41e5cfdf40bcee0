package k.h0.a;

import retrofit2.Response;

/**
 * Unwraps each Response item from the source. When isSuccessful() is true its body() goes downstream; otherwise a
 * HttpException built from the item is sent to onError instead.
 */
public final class BodyObservable<T> extends io.reactivex.Observable<T> {

    public final io.reactivex.Observable<Response<T>> upstream;


    public BodyObservable(io.reactivex.Observable<Response<T>> source) {
        upstream = source;
    }

    @Override
    public void subscribeActual(io.reactivex.Observer<? super T> observer) {
        upstream.subscribe(new BodyObserver<>(observer));
    }

    public static class BodyObserver<R> implements io.reactivex.Observer<Response<R>> {
        public final io.reactivex.Observer<? super R> observer;
        /**
         * Set once onNext has sent an error downstream. After that, onComplete is dropped and
         * onError goes to RxJavaPlugins.onError.
         */
        public boolean terminated;

        public BodyObserver(io.reactivex.Observer<? super R> downstream) {
            this.observer = downstream;
        }

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            observer.onSubscribe(disposable);
        }

        @Override
        public void onNext(Response<R> response) {
            if (response.isSuccessful()) {
                observer.onNext(response.body());
            } else {
                // Set before onError so that terminal events arriving from the source afterwards
                // are not forwarded.
                terminated = true;
                HttpException t = new HttpException(response);
                try {
                    observer.onError(t);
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
            if (!terminated) {
                observer.onComplete();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (!terminated) {
                observer.onError(throwable);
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
