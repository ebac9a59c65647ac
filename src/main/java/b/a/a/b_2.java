package b.a.a;

import retrofit2.Converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

final class b_2<T> implements Converter<T, RequestBody> {
  /**
   * Every request body built here is labelled as UTF-8 JSON, matching the writer charset below.
   */
  private static final MediaType a = MediaType.parse("application/json; charset=UTF-8");
  private static final Charset b = Charset.forName("UTF-8");

  private final Gson c;
  private final TypeAdapter<T> d;

  b_2(Gson gson, TypeAdapter<T> adapter) {
    this.c = gson;
    this.d = adapter;
  }

  @Override public RequestBody convert(T value) throws IOException {
    okio.Buffer buffer = new okio.Buffer();
    // The writer encodes in UTF-8 so the bytes agree with the declared content type.
    Writer writer = new OutputStreamWriter(buffer.outputStream(), b);
    JsonWriter jsonWriter = c.newJsonWriter(writer);
    d.write(jsonWriter, value);
    // Closing flushes buffered characters into the okio buffer; reading the buffer before this
    // would lose output.
    jsonWriter.close();
    return RequestBody.create(a, buffer.readByteString());
  }
}
