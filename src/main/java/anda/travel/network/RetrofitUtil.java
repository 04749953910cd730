/*
 * Wraps a text field or a file as multipart body parts; a null text is sent as an empty text/plain
 * part.
 */
package anda.travel.network;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the parts of multipart uploads.
 */
public class RetrofitUtil {

    public static RequestBody getRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    public static MultipartBody.Part getRequestPartFile(String name, File file) {
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The file's own name is sent as the part's filename; OkHttp reads the file's bytes only
        // when the body is written.
        return MultipartBody.Part.createFormData(name, file.getName(), body);
    }
}
