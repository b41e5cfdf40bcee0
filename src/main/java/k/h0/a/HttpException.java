package k.h0.a;

import retrofit2.Response;

/**
 * Thrown by BodyObservable.BodyObserver for an item whose isSuccessful() is false.
 */
@Deprecated
public final class HttpException extends retrofit2.HttpException {
    public HttpException(Response<?> response) {
        super(response);
    }
}
