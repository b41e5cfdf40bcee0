package k.h0.a;

import k.b0;

/**
 * Emits one b0 item from a single synchronous d() call, then completes.
 */
public final class b_2<T> extends e.a.d_2<b0<T>> {

    public final k.d_2<T> a;

    public b_2(k.d_2<T> source) {
        this.a = source;
    }

    @Override
    public void c(e.a.f_2<? super b0<T>> observer) {
        k.d_2<T> call = a.i_4();
        a_2 disposable = new a_2(call);
        observer.onSubscribe(disposable);
        // The observer may dispose inside onSubscribe; in that case d() is never run.
        if (disposable.d) {
            return;
        }
        // set once onComplete is reached, so later failures are not sent to onError
        boolean terminated = false;
        try {
            b0<T> response = call.d();
            if (!disposable.d) {
                observer.onNext(response);
            }
            if (!disposable.d) {
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            c.f.b.c_2.h0(t);
            // A throwable raised after onComplete cannot go to onError, so it goes to X.
            if (terminated) {
                c.f.b.c_2.X(t);
            } else if (!disposable.d) {
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    c.f.b.c_2.h0(inner);
                    c.f.b.c_2.X(new e.a.k.a_2(t, inner));
                }
            }
        }
    }

    public static final class a_2 implements e.a.j.b_2 {
        public final k.d_2<?> c;
        /**
         * volatile because b() may run on a different thread from the one inside d().
         */
        public volatile boolean d;

        public a_2(k.d_2<?> call) {
            this.c = call;
        }

        @Override
        public void b() {
            // The flag is set before cancel so that the checks in c see the disposal even if
            // cancel makes d() throw.
            this.d = true;
            this.c.cancel();
        }
    }
}
