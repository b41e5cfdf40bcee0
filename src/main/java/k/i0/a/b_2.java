package k.i0.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import retrofit2.Converter;

/**
 * Writes a value with adapter d into a buffer and returns it as a RequestBody with media type a.
 */
public final class b_2<T> implements Converter {
    public static final MediaType a = MediaType.get("application/json; charset=UTF-8");
    /**
     * UTF-8, matching the charset declared in a.
     */
    public static final Charset b = Charset.forName("UTF-8");
    public final Gson c;
    public final TypeAdapter<T> d;

    public b_2(Gson gson, TypeAdapter<T> adapter) {
        this.c = gson;
        this.d = adapter;
    }

    @Override
    public Object convert(Object value) throws java.io.IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), b);
        com.google.gson.stream.JsonWriter jsonWriter = new com.google.gson.stream.JsonWriter(writer);
        jsonWriter.setSerializeNulls(false);
        this.d.write(jsonWriter, (T) value);
        // Must run before buffer.readByteString(), which takes only what buffer holds at that moment.
        jsonWriter.close();
        ByteString content = buffer.readByteString();
        return RequestBody.create(a, content);
    }
}
