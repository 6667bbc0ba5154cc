/*
 * Reads and writes one type as JSON. It uses the given serializer and deserializer when present,
 * and otherwise falls back to a delegate adapter that is fetched from the codec on first use and
 * then cached. Reading parses the whole value into a tree first, which moves the reader past it.
 * With nullSafe set, a JSON null reads as null and a null value writes as a JSON null.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Objects;

public final class DelegatingTypeAdapter<T> extends ResolvableTypeAdapter<T> {
    public final Provider<T> serializer;
    public final Sentinel sentinel = new Sentinel();
    public final ObjectConstructor<T> deserializer;
    public final JsonCodec gson;
    public final TypeToken<T> typeToken;
    public final boolean nullSafe;
    /**
     * Stays null until getDelegate first runs. It is volatile so that other threads see the cached
     * adapter once it is set.
     */
    public volatile TypeAdapter<T> delegate;

    public final class Sentinel {
    }

    public DelegatingTypeAdapter(Provider<T> serializer, ObjectConstructor<T> deserializer, JsonCodec jsonCodec, TypeToken<T> typeToken, boolean nullSafe) {
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = jsonCodec;
        this.typeToken = typeToken;
        this.nullSafe = nullSafe;
    }

    @Override
    public final T read(JsonReader jsonReader) throws IOException {
        if (this.deserializer == null) {
            return getDelegate().read(jsonReader);
        }
        boolean isEmpty = true;
        JsonElement tree;
        try {
            // If peek already hits end of input, isEmpty is still true and the handler below turns
            // the empty document into JsonNull. An EOF after peek succeeded is a cut-off value and
            // becomes a syntax error.
            jsonReader.peek();
            isEmpty = false;
            tree = (JsonElement) TypeAdapters.JSON_ELEMENT.read(jsonReader);
        } catch (EOFException e) {
            // an empty document reads as null
            if (!isEmpty) {
                throw new JsonSyntaxException(e);
            }
            tree = JsonNull.INSTANCE;
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
        if (this.nullSafe) {
            Objects.requireNonNull(tree);
            if (tree instanceof JsonNull) {
                return null;
            }
        }
        Type type = this.typeToken.type;
        // The parsed tree only decides the null case; the object returned comes from construct().
        return this.deserializer.construct();
    }

    @Override
    public final void write(JsonWriter jsonWriter, T t) throws IOException {
        if (this.serializer == null) {
            getDelegate().write(jsonWriter, t);
            return;
        }
        if (this.nullSafe && t == null) {
            jsonWriter.nullValue();
        } else {
            Type type = this.typeToken.type;
            Streams.write(this.serializer.createRequest(), jsonWriter);
        }
    }

    public final TypeAdapter<T> getDelegate() {
        TypeAdapter<T> typeAdapter = this.delegate;
        if (typeAdapter != null) {
            return typeAdapter;
        }
        // The lookup result is stored, so later calls return the cached adapter without asking the
        // codec again.
        TypeAdapter<T> delegateAdapter = this.gson.getDelegateAdapter(null, this.typeToken);
        this.delegate = delegateAdapter;
        return delegateAdapter;
    }

    @Override
    public final TypeAdapter<T> resolve() {
        // With a serializer, this adapter writes values itself; without one, callers get the
        // delegate directly.
        return this.serializer != null ? this : getDelegate();
    }
}
