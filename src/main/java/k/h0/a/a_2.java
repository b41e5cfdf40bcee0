package k.h0.a;

import k.b0;

/**
 * Unwraps each b0 item from the source. When a() is true its b field goes downstream; otherwise a
 * c_2 built from the item is sent to onError instead.
 */
public final class a_2<T> extends e.a.d_2<T> {

    public final e.a.d_2<b0<T>> a;


    public a_2(e.a.d_2<b0<T>> source) {
        a = source;
    }

    @Override
    public void c(e.a.f_2<? super T> observer) {
        a.b(new a_3<>(observer));
    }

    public static class a_3<R> implements e.a.f_2<b0<R>> {
        public final e.a.f_2<? super R> c_4;
        /**
         * Set once onNext has sent an error downstream. After that, onComplete is dropped and
         * onError goes to X.
         */
        public boolean d;

        public a_3(e.a.f_2<? super R> downstream) {
            this.c_4 = downstream;
        }

        @Override
        public void onSubscribe(e.a.j.b_2 disposable) {
            c_4.onSubscribe(disposable);
        }

        @Override
        public void onNext(b0<R> response) {
            if (response.a()) {
                c_4.onNext(response.b);
            } else {
                // Set before onError so that terminal events arriving from the source afterwards
                // are not forwarded.
                d = true;
                c_2 t = new c_2(response);
                try {
                    c_4.onError(t);
                } catch (Throwable inner) {
                    // If the downstream onError throws, both throwables are combined into
                    // e.a.k.a_2 and passed to X.
                    c.f.b.c_2.h0(inner);
                    c.f.b.c_2.X(new e.a.k.a_2(t, inner));
                }
            }
        }

        @Override
        public void onComplete() {
            if (!d) {
                c_4.onComplete();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (!d) {
                c_4.onError(throwable);
            } else {
                // an error was already passed downstream from onNext
                Throwable broken = new AssertionError(
                        "This should never happen! Report as a bug with the full stacktrace.");
                broken.initCause(throwable);
                c.f.b.c_2.X(broken);
            }
        }
    }

}
