package k.i0.a;

import c.e.d.i_2;
import c.e.d.x;

import g.f0;
import g.k0;

import h.e_2;
import h.f_2;

import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import k.h_2;

/**
 * Writes a value with adapter d into a buffer and returns it as a k0 body with media type a.
 */
public final class b_2<T> implements h_2 {
    public static final f0 a = f0.b("application/json; charset=UTF-8");
    /**
     * UTF-8, matching the charset declared in a.
     */
    public static final Charset b = Charset.forName("UTF-8");
    public final i_2 c;
    public final x<T> d;

    public b_2(i_2 gson, x<T> adapter) {
        this.c = gson;
        this.d = adapter;
    }

    @Override
    public Object a(Object value) {
        e_2 buffer = new e_2();
        OutputStreamWriter writer = new OutputStreamWriter(new f_2(buffer), b);
        c.e.d.c0.c_2 jsonWriter = new c.e.d.c0.c_2(writer);
        jsonWriter.l = false;
        this.d.b(jsonWriter, (T) value);
        // Must run before buffer.R(), which takes only what buffer holds at that moment.
        jsonWriter.close();
        h.i_2 content = buffer.R();
        return new k0(content, a);
    }
}
