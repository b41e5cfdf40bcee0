package ads.internal.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseSupplier implements ResultSupplier {

    public final ValueProvider<AdResponse> responseSupplier;

    public JsonResponseSupplier(ValueProvider<AdResponse> responseSupplier) {
        this.responseSupplier = responseSupplier;
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException unless the provider is an AdResponseProvider.
        AdResponse response = ((AdResponseProvider) responseSupplier).getResponse();
        // A malformed JSON body yields null rather than an exception.
        try {
            return new JSONObject(response.jsonBody);
        } catch (JSONException e) {
            return null;
        }
    }
}
