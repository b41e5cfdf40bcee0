package k.i0.a;

import c.e.d.i_2;
import c.e.d.o;
import c.e.d.x;

import g.o0;

import k.h_2;

public final class c_2<T> implements h_2 {
    public final i_2 a;
    public final x<T> b;

    public c_2(i_2 gson, x<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override
    public Object a(Object obj) {
        o0 value = (o0) obj;
        c.e.d.c0.a_2 reader = this.a.e(value.a());
        Object result;
        try {
            result = this.b.a(reader);
            // Anything left after the first value is rejected with o.
            if (reader.X() != c.e.d.c0.b_2.END_DOCUMENT) {
                throw new o("JSON document was not fully consumed.");
            }
        } finally {
            // The body is closed whether reading succeeds or throws.
            value.close();
        }
        return result;
    }
}
