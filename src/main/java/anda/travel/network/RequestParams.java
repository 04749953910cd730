package anda.travel.network;

import java.util.HashMap;

/**
 * Form fields of one request, built with {@link Builder}.
 */
public class RequestParams {

    private final HashMap<String, String> params;

    private RequestParams(HashMap<String, String> params) {
        this.params = params;
    }

    /**
     * This is the instance's own map; changes made through it go into the request.
     */
    public HashMap<String, String> getParams() {
        return params;
    }

    public static class Builder {

        private final HashMap<String, String> params = new HashMap<>();

        /**
         * A null value is sent as an empty field.
         */
        public Builder putParam(String key, Object value) {
            // A repeated key keeps the last value.
            params.put(key, value == null ? "" : String.valueOf(value));
            return this;
        }

        public RequestParams build() {
            // The map is copied, so using the builder after build leaves earlier params unchanged.
            return new RequestParams(new HashMap<>(params));
        }
    }
}
