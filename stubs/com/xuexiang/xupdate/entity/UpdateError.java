// Stand-in for XUpdate (com.xuexiang.xupdate), which the registry does not serve.
// An update failure, with its code, as given to the OnUpdateFailureListener.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {

    /** No network service was set with XUpdate.get().setIUpdateHttpService(..). */
    public static final int NO_HTTP_SERVICE = 4000;
    /** The apk download failed. */
    public static final int DOWNLOAD_FAILED = 4001;

    private final int code;

    public UpdateError(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "UpdateError{code=" + code + ", message=" + getMessage() + "}";
    }
}
