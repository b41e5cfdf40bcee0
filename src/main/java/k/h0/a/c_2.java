package k.h0.a;

import k.b0;
import k.k_2;

/**
 * Thrown by a_2.a_3 for an item whose a() is false.
 */
@Deprecated
public final class c_2 extends k_2 {
    public c_2(b0<?> response) {
        super(response);
    }
}
