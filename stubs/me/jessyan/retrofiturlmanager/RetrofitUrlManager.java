// Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager), which the registry does not serve.
// Keeps a global domain and named domains, and its OkHttp interceptor (with(builder)) sends each
// request to the domain it names in its "Domain-Name" header, or else to the global domain: the
// domain's scheme, host and port, and its path in front of the request's path. A URL marked
// "#url_ignore" is sent as it is, without the marker.
package me.jessyan.retrofiturlmanager;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RetrofitUrlManager {

    private static final String TAG = "RetrofitUrlManager";
    private static final String DOMAIN_NAME = "Domain-Name";
    private static final String IDENTIFICATION_IGNORE = "#url_ignore";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();
    private volatile HttpUrl globalDomain;
    private volatile boolean debug;

    private final Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(processRequest(chain.request()));
        }
    };

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }

    public void setGlobalDomain(String globalDomain) {
        this.globalDomain = HttpUrl.get(globalDomain);
    }

    public HttpUrl getGlobalDomain() {
        return globalDomain;
    }

    public void putDomain(String domainName, String domainUrl) {
        domains.put(domainName, HttpUrl.get(domainUrl));
    }

    public HttpUrl fetchDomain(String domainName) {
        return domains.get(domainName);
    }

    private Request processRequest(Request request) {
        HttpUrl url = request.url();
        if (url.toString().contains(IDENTIFICATION_IGNORE)) {
            return request.newBuilder().url(url.newBuilder().fragment(null).build()).build();
        }
        String domainName = request.header(DOMAIN_NAME);
        Request.Builder builder = request.newBuilder();
        HttpUrl domain;
        if (!TextUtils.isEmpty(domainName)) {
            builder.removeHeader(DOMAIN_NAME);
            domain = fetchDomain(domainName);
        } else {
            domain = globalDomain;
        }
        if (domain == null) {
            return builder.build();
        }
        HttpUrl newUrl = rewrite(domain, url);
        if (debug) {
            Log.d(TAG, "New Url is { " + newUrl + " }, Old Url is { " + url + " }");
        }
        return builder.url(newUrl).build();
    }

    private static HttpUrl rewrite(HttpUrl domain, HttpUrl url) {
        HttpUrl.Builder builder = url.newBuilder()
                .scheme(domain.scheme())
                .host(domain.host())
                .port(domain.port())
                .encodedPath("/");
        StringBuilder path = new StringBuilder();
        for (String segment : domain.encodedPathSegments()) {
            if (!segment.isEmpty()) {
                path.append('/').append(segment);
            }
        }
        path.append(url.encodedPath());
        return builder.encodedPath(path.toString()).build();
    }
}
