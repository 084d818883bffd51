/*
 * Parses a response body's character stream into a value with Gson's adapter. It rejects bodies
 * that contain anything after the first JSON value.
 */
package retrofit2.converter.gson;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody body) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(body.charStream());
        try {
            T result = adapter.read(jsonReader);
            // Input such as {"a":1}{"b":2} reads the first object but then peeks a second token,
            // so the call fails instead of silently ignoring trailing data.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) throw new JsonIOException("JSON document was not fully consumed.");
            return result;
        } finally {
            // The body is closed in finally, so it is released whether parsing succeeds, fails or
            // is rejected.
            body.close();
        }
    }
}
