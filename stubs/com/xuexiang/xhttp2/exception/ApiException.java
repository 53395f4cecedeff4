// Stand-in for XHttp2 (com.xuexiang.xhttp2), which the registry does not serve.
// The error a request reports to its callback.
package com.xuexiang.xhttp2.exception;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }

    public ApiException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
