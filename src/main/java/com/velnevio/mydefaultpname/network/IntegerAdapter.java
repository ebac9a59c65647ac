package com.velnevio.mydefaultpname.network;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads integers sent as JSON numbers or as numeric strings. An empty or non-numeric string, or a
 * JSON null, gives null, which leaves a primitive field at its default.
 */
public final class IntegerAdapter extends TypeAdapter<Integer> {

	@Override
	public void write(JsonWriter out, Integer value) throws IOException {
		out.value(value);
	}

	@Override
	public Integer read(JsonReader in) throws IOException {
		JsonToken token = in.peek();
		switch (token) {
			case NULL:
				in.nextNull();
				return null;
			case NUMBER:
			// nextString also reads a number token, so both token kinds share one path.
			case STRING:
				String text = in.nextString().trim();
				try {
					return Integer.valueOf(text);
				} catch (NumberFormatException e) {
					try {
						// Fallback for decimals and exponents. "3.9" gives 3, "-2.5" gives -2 and
						// "1e3" gives 1000. Values outside the int range clamp to the int limits.
						return (int) Double.parseDouble(text);
					} catch (NumberFormatException e2) {
						return null;
					}
				}
			default:
				// Booleans, arrays and objects are skipped whole and read as null.
				in.skipValue();
				return null;
		}
	}
}
