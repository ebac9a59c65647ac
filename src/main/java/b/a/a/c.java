package b.a.a;

import retrofit2.Converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;

final class c<T> implements Converter<ResponseBody, T> {
    private final Gson a;
    private final TypeAdapter<T> b;

    c(Gson gson, TypeAdapter<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // Decodes the response as a character stream, so nothing is buffered beyond what the
        // adapter reads.
        JsonReader jsonReader = a.newJsonReader(value.charStream());
        try {
            return b.read(jsonReader);
        } finally {
            // The body is closed even when parsing throws, which releases the underlying
            // connection.
            value.close();
        }
    }
}
