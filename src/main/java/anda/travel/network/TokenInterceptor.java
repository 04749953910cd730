package anda.travel.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the logged-in driver's token with every request, in the "token" header.
 */
public class TokenInterceptor implements Interceptor {

    public static final String HEADER = "token";

    /**
     * Hands the current token, or null before a login.
     */
    public interface TokenSource {
        String getToken();
    }

    private final TokenSource source;

    public TokenInterceptor(TokenSource source) {
        this.source = source;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Asked on every request, so a new login or logout takes effect at once.
        String token = source.getToken();
        // With a null or empty token, the request goes out without the header.
        if (token != null && !token.isEmpty()) {
            // header replaces any token header already on the request.
            request = request.newBuilder().header(HEADER, token).build();
        }
        return chain.proceed(request);
    }
}
