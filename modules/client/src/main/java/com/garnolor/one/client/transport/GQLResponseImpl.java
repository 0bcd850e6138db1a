package com.garnolor.one.client.transport;

import com.garnolor.one.client.json.JsonArray;
import com.garnolor.one.client.json.JsonElement;
import com.garnolor.one.client.json.JsonObject;

import java.util.Optional;
import java.util.function.Function;

public class GQLResponseImpl implements GQLResponse {

    private static final String DATA = "data";
    private static final String ERRORS = "errors";
    /** root is alias created for an anonymous query/mutation*/
    protected static final String ROOT_ALIAS = "root";

    public final JsonObject data;
    public final JsonArray errors;

    public GQLResponseImpl(JsonObject json) {
        // Either may be null when the key is absent; the other methods assume data is present
        // unless errors exist.
        this.data = json.getAsJsonObject(DATA);
        this.errors = json.getAsJsonArray(ERRORS);
    }

    @Override
    public boolean isError() {
        // Any non-null data wins, even alongside errors; field-level errors are checked per name
        // in getData.
        if (this.data == null || this.data.isJsonNull()) {
            return this.errors != null;
        }
        return false;
    }

    /** returns the internally used JsonArray (statement level error (invalid input)), or null when not present */
    @Override
    public JsonArray getErrors() {
        return this.errors;
    }

    /** returns the internally used JsonObject (result level data), or null when not present */
    @Override
    @Deprecated
    public JsonObject getData() {
        return this.data;
    }

    /** asks for exception when we know that we expect error on specified "name", e.g. from utility method getByPath */
    // it can return null when: data entry is not present or entry is JsonNull
    @Override
    public <E extends Exception> JsonElement getData(String dataPropName, Function<JsonObject, E> errTran) throws E {
        // Errors tied to this name are thrown before data is read; if data is null and no error
        // matches, the next line throws NullPointerException.
        throwIfErrorOn(dataPropName, errTran);

        final JsonElement resElem = this.data.get(dataPropName);
        if (resElem == null || resElem.isJsonNull()) {
            return null;
        } else {
            return resElem;
        }
    }

    @Override
    public <E extends Exception> JsonObject getDataAsObject(String name, Function<JsonObject, E> errTran) throws E {
        JsonElement res = getData(name, errTran);
        // Throws if the entry is present but not a JSON object.
        return (res == null) ? null : res.getAsJsonObject();
    }

    @Override
    public String toString() {
        if (this.errors == null) {
            // With no errors, data is assumed non-null here.
            return this.data.toString();
        } else {
            return this.errors.toString();
        }
    }

    /** no return value method: throws exception when error is present for specified "field" */
    private <E extends Exception> void throwIfErrorOn(String name, Function<JsonObject, E> errTran) throws E {
        if (this.errors == null) {
            return;
        }
        final Optional<E> err = getErrorOn(name, errTran);
        if (err.isPresent()) {
            throw err.get();
        }
    }

    private <E extends Exception> Optional<E> getErrorOn(String name, Function<JsonObject, E> errTran) {
        if (this.errors == null) {
            return Optional.empty();
        }
        for (JsonElement err : this.errors) {
            final JsonArray path = err.getAsJsonObject().getAsJsonArray("path");
            // Only top-level paths of length one match; a nested path such as ["a","b"] is ignored
            // even when it starts with this name. Each error entry must be an object.
            if (path != null && path.size() == 1 && name.equals(path.get(0).getAsString())) {
                // The first matching error is used; later ones for the same name are not reported.
                return Optional.of(errTran.apply(err.getAsJsonObject()));
            }
        }
        return Optional.empty();
    }
}
