package anda.travel.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads the backend's envelope {"code":200,"msg":"...","data":...}: code 200 hands on "data"
 * converted with fastjson to the API's declared type; any other code becomes a
 * {@link RequestError} with the code and message.
 */
public class ResponseConverterFactory extends Converter.Factory {

    public static final int SUCCESS = 200;
    /**
     * The login's token is unknown or expired.
     */
    public static final int TOKEN_INVALID = 401;

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return (Converter<ResponseBody, Object>) body -> parse(body, type);
    }

    private static Object parse(ResponseBody body, Type type) throws IOException {
        try {
            // Malformed text makes fastjson throw its own runtime exception, not a RequestError.
            JSONObject envelope = JSON.parseObject(body.string());
            if (envelope == null) {
                throw new RequestError(-1, "empty answer");
            }
            // A missing code reads as 0 and so fails as a RequestError with code 0.
            int code = envelope.getIntValue("code");
            if (code != SUCCESS) {
                throw new RequestError(code, envelope.getString("msg"));
            }
            Object data = envelope.get("data");
            if (data == null) {
                // Code 200 with no data gives null, whatever type was declared.
                return null;
            }
            if (type == String.class) {
                // String data is passed on as it is; objects and arrays become their JSON text.
                return data instanceof String ? data : JSON.toJSONString(data);
            }
            // The round trip through text lets fastjson build generic types such as lists of
            // entities.
            return JSON.parseObject(JSON.toJSONString(data), type);
        } finally {
            // Closed on every path, including a thrown RequestError.
            body.close();
        }
    }
}
