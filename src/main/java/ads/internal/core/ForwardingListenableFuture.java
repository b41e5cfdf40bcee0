package ads.internal.core;

import java.util.concurrent.Executor;

public class ForwardingListenableFuture extends ForwardingBase implements ListeningExecutor {

    public final ListeningExecutor delegate;

    public ForwardingListenableFuture(ListeningExecutor delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        // Listeners are forwarded unchanged, so the delegate decides when they run.
        delegate.addListener(runnable, executor);
    }
}
