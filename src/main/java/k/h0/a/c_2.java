package k.h0.a;

import retrofit2.Response;
import retrofit2.HttpException;

/**
 * Thrown by a_2.a_3 for an item whose isSuccessful() is false.
 */
@Deprecated
public final class c_2 extends HttpException {
    public c_2(Response<?> response) {
        super(response);
    }
}
