package com.velnevio.mydefaultpname.network;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads booleans the way the server sends them: JSON true/false, numbers (non-zero is true) or
 * strings such as "true", "1" and "yes". A JSON null stays null.
 */
public final class BooleanAdapter extends TypeAdapter<Boolean> {

	@Override
	public void write(JsonWriter out, Boolean value) throws IOException {
		out.value(value);
	}

	@Override
	public Boolean read(JsonReader in) throws IOException {
		JsonToken token = in.peek();
		switch (token) {
			case NULL:
				in.nextNull();
				return null;
			case BOOLEAN:
				return in.nextBoolean();
			case NUMBER:
				// Any non-zero number reads as true, including 0.5 and -1. Only 0 and 0.0 read as
				// false.
				return in.nextDouble() != 0;
			case STRING:
				String text = in.nextString().trim();
				// Any other text reads as false and never as null, for example "no", "0" or "".
				return "true".equalsIgnoreCase(text) || "1".equals(text) || "yes".equalsIgnoreCase(text);
			default:
				// Arrays and objects are skipped whole so the reader stays in step, and they read
				// as null.
				in.skipValue();
				return null;
		}
	}
}
