/*
 * Adapts a stream of Response items so that a failed call reaches the subscriber as data, not as
 * onError. subscribeActual attaches one ResultObserver per subscriber to upstream; it passes
 * onSubscribe and onComplete straight on, wraps each item with Result.response, and turns an
 * upstream error into a last Result.error item followed by onComplete.
 */
package k.h0.a;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

/**
 * Wraps each Response item from the source in a Result; an error from the source becomes a Result
 * holding it, followed by onComplete.
 */
public final class ResultObservable<T> extends Observable<Result<T>> {

    public final Observable<Response<T>> upstream;

    public ResultObservable(Observable<Response<T>> source) {
        upstream = source;
    }

    @Override
    public void subscribeActual(Observer<? super Result<T>> observer) {
        upstream.subscribe(new ResultObserver<>(observer));
    }

    public static class ResultObserver<R> implements Observer<Response<R>> {
        public final Observer<? super Result<R>> observer;

        public ResultObserver(Observer<? super Result<R>> downstream) {
            this.observer = downstream;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            observer.onSubscribe(disposable);
        }

        @Override
        public void onNext(Response<R> response) {
            observer.onNext(Result.response(response));
        }

        @Override
        public void onError(Throwable throwable) {
            try {
                // If the downstream throws from this onNext, that throwable goes to its onError
                // and the return skips onComplete; if onError throws too, throwIfFatal rethrows a
                // fatal error, else both go to RxJavaPlugins.onError as one CompositeException.
                observer.onNext(Result.<R>error(throwable));
            } catch (Throwable t) {
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
                return;
            }
            observer.onComplete();
        }

        @Override
        public void onComplete() {
            observer.onComplete();
        }
    }
}
