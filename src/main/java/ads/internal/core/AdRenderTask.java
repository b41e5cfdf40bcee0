package ads.internal.core;

import android.view.View;
import android.widget.FrameLayout;

import ads.common.util.AdUtil;

public final class AdRenderTask implements AsyncFunction {

    public final AdRendererDependencies dependencies;
    public final AdRequestInfo request;
    public final AdResponse response;

    public AdRenderTask(
            AdRendererDependencies dependencies,
            AdRequestInfo request,
            AdResponse response) {
        this.dependencies = dependencies;
        this.request = request;
        this.response = response;
    }

    /**
     * Builds the ad view and its layout, starts the load, and returns a future of the result.
     */
    @Override
    public final ListeningExecutor apply(Object input)
            throws AdException {
        AdRendererDependencies dependencies = this.dependencies;
        AdRequestInfo adRequestInfo = request;
        AdResponse adResponse = response;

        AdContext adContext = AdUtil.createAdContext(dependencies.context, adResponse.adUnit);
        AdView adView = dependencies.adViewFactory.create(adContext, adResponse, adRequestInfo.details.parameters);
        ((AdViewImpl) adView).controller.setImmersiveMode(adResponse.immersive);

        FrameLayout layout;
        // A custom layout needs both the flag and the response's opt-in; otherwise a plain frame
        // is sized by sizeMapper.
        if (ClientSingletons.instance.flags.get(FlagDefinitions.customLayoutEnabled)
                && adResponse.useCustomLayout) {
            layout = AdLayoutFactory.create(dependencies.context, (View) adView, adResponse);
        } else {
            layout = new AdFrameLayout(
                    dependencies.context,
                    (View) adView,
                    dependencies.sizeMapper.apply(adResponse));
        }

        AdLoaderFactory adLoaderFactory = dependencies.loaderFactory;
        AdLoadRequest adLoadRequest = new AdLoadRequest(adRequestInfo, adResponse, null);
        // Tasks run on the ad view itself.
        AdTask adTask = adView::runTask;
        AdMetadata adMetadata = AdUtil.toMetadata(adContext);
        AdContainer adContainer = new AdContainer(layout, adView, adTask, adMetadata);
        // The view is attached to the loader's holder before callbacks are registered, so
        // callbacks see an attached view.
        AdLoadResult adLoadResult = adLoaderFactory.create(adLoadRequest, adContainer);
        ((AdLoadResultImpl) adLoadResult)
                .holder.get()
                .attach(adView, false, null);
        (adLoadResult)
                .getListeners()
                .register(new AdViewCallback(adView), ExecutorsHolder.executor);

        AdViewFactory adViewFactory = ((AdLoadResultImpl) adLoadResult)
                .holder.get();
        AdSize adSize = adResponse.size;
        // The size is passed as second and then first, in the order load expects.
        ListeningExecutor future =
                adViewFactory.load(
                        adView,
                        adSize.second,
                        adSize.first);
        // Immediate responses are shown as soon as the load future completes, on the dependencies'
        // executor.
        if (adResponse.immediate) {
            ((AdFuture) future).listeners.add(adView::showImmediately, dependencies.executor);
        }

        ((AdFuture) future).listeners.add(new AdLoadCallback(dependencies, adView), dependencies.executor);
        // The load outcome is turned into an ad result on the shared executor, not the
        // dependencies' one.
        return FutureUtils.transform(
                future,
                new AdResultCallback(adLoadResult),
                ExecutorsHolder.executor);
    }
}
