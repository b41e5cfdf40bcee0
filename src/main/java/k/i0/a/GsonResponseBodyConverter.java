/*
 * Reads one JSON value of the adapter's type from a response body through gson.newJsonReader, so
 * the Gson instance's reader settings apply, and always closes the body.
 */
package k.i0.a;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object obj) throws java.io.IOException {
        ResponseBody value = (ResponseBody) obj;
        com.google.gson.stream.JsonReader reader = this.gson.newJsonReader(value.charStream());
        Object result;
        try {
            // Any exception from the adapter, like the one for trailing content below, leaves
            // convert after finally has closed the body.
            result = this.adapter.read(reader);
            // Anything left after the first value is rejected with JsonIOException.
            if (reader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            // The body is closed whether reading succeeds or throws.
            value.close();
        }
        return result;
    }
}
