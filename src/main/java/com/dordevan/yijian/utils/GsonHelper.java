/*
 * Supplies one shared Gson whose String adapter reads JSON null as an empty string and writes a
 * null String as JSON null. getInstance creates the helper lazily under a lock on the class.
 * getGson builds the Gson on its first call and keeps it in a static field. The factory handles
 * only String and leaves every other type to Gson's built-in adapters.
 */
package com.dordevan.yijian.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class GsonHelper {
    public static GsonHelper instance;
    public static GsonHelper getInstance(){
        synchronized (GsonHelper.class){
            if (null == instance){
                instance = new GsonHelper();
            }
        }
        return instance;
    }

    public static Gson gson;
    public Gson getGson(){
        if (gson == null){
            gson = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory())
                    .create();
        }
        return gson;
    }

    public class StringAdapterFactory<T> implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<T> rawType = (Class<T>) type.getRawType();
            if (rawType != String.class) {
                // Returning null tells Gson that this factory does not handle the type, so it goes
                // on to the next factory.
                return null;
            }
            return (TypeAdapter<T>) new StringTypeAdapter();
        }
    }

    public class StringTypeAdapter extends TypeAdapter<String> {

        public String read(JsonReader reader) throws IOException {

            if (reader.peek() == JsonToken.NULL) {

                reader.nextNull();

                return "";//null 值返回空字符串

            }

            // nextString also accepts a JSON number and returns its text, so a value of 12 read
            // into a String field becomes "12".
            return reader.nextString();

        }

        public void write(JsonWriter writer, String value) throws IOException {
            if (value == null) {

                // Writing keeps null as JSON null, so a null written and read back comes back as
                // "" rather than null.
                writer.nullValue();

                return;

            }

            writer.value(value);

        }

    }
}
