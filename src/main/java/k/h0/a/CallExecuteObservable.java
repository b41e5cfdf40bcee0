package k.h0.a;

import retrofit2.Response;

/**
 * Emits one Response item from a single synchronous execute() call, then completes.
 */
public final class CallExecuteObservable<T> extends io.reactivex.Observable<Response<T>> {

    public final retrofit2.Call<T> originalCall;

    public CallExecuteObservable(retrofit2.Call<T> source) {
        this.originalCall = source;
    }

    @Override
    public void subscribeActual(io.reactivex.Observer<? super Response<T>> observer) {
        retrofit2.Call<T> call = originalCall.clone();
        CallDisposable disposable = new CallDisposable(call);
        observer.onSubscribe(disposable);
        // The observer may dispose inside onSubscribe; in that case execute() is never run.
        if (disposable.disposed) {
            return;
        }
        // set once onComplete is reached, so later failures are not sent to onError
        boolean terminated = false;
        try {
            Response<T> response = call.execute();
            if (!disposable.disposed) {
                observer.onNext(response);
            }
            if (!disposable.disposed) {
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(t);
            // A throwable raised after onComplete cannot go to onError, so it goes to RxJavaPlugins.onError.
            if (terminated) {
                io.reactivex.plugins.RxJavaPlugins.onError(t);
            } else if (!disposable.disposed) {
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    io.reactivex.exceptions.Exceptions.throwIfFatal(inner);
                    io.reactivex.plugins.RxJavaPlugins.onError(new io.reactivex.exceptions.CompositeException(t, inner));
                }
            }
        }
    }

    public static final class CallDisposable implements io.reactivex.disposables.Disposable {
        public final retrofit2.Call<?> call;
        /**
         * volatile because dispose() may run on a different thread from the one inside execute().
         */
        public volatile boolean disposed;

        public CallDisposable(retrofit2.Call<?> call) {
            this.call = call;
        }

        @Override
        public void dispose() {
            // The flag is set before cancel so that the checks in subscribeActual see the disposal even if
            // cancel makes execute() throw.
            this.disposed = true;
            this.call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
