package k.i0.a;

import c.e.d.i_2;
import c.e.d.x;

import g.m0;
import g.o0;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import k.c0;
import k.h_2;

/**
 * Builds request and response converters from the adapter that a.c returns for the type.
 */
public final class a_2 extends h_2.a_2 {
    public final i_2 a;

    public a_2(i_2 gson) {
        this.a = gson;
    }

    @Override
    public h_2<?, m0> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, c0 retrofit) {
        // Only the type picks the adapter; the annotations and c0 arguments are not used.
        x adapter = a.c(new c.e.d.b0.a_2<>(type));
        return new b_2<>(a, adapter);
    }

    @Override
    public h_2<o0, ?> b(Type type, Annotation[] annotations, c0 retrofit) {
        x adapter = a.c(new c.e.d.b0.a_2<>(type));
        return new c_2<>(a, adapter);
    }
}
