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
public final class e_2<T> extends Observable<Result<T>> {

    public final Observable<Response<T>> a;

    public e_2(Observable<Response<T>> source) {
        a = source;
    }

    @Override
    public void subscribeActual(Observer<? super Result<T>> observer) {
        a.subscribe(new a_3<>(observer));
    }

    public static class a_3<R> implements Observer<Response<R>> {
        public final Observer<? super Result<R>> c_4;

        public a_3(Observer<? super Result<R>> downstream) {
            this.c_4 = downstream;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            c_4.onSubscribe(disposable);
        }

        @Override
        public void onNext(Response<R> response) {
            c_4.onNext(Result.response(response));
        }

        @Override
        public void onError(Throwable throwable) {
            try {
                c_4.onNext(Result.<R>error(throwable));
            } catch (Throwable t) {
                try {
                    c_4.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
                return;
            }
            c_4.onComplete();
        }

        @Override
        public void onComplete() {
            c_4.onComplete();
        }
    }
}
