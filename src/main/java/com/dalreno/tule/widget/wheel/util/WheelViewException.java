/*
 * Unchecked exception for wheel view errors, so callers need not declare it; each constructor
 * passes its message and cause straight to RuntimeException.
 */
package com.dalreno.tule.widget.wheel.util;

public class WheelViewException extends RuntimeException {

    public WheelViewException() {
        super();
    }

    public WheelViewException(String message) {
        super(message);
    }

    public WheelViewException(String message, Throwable cause) {
        super(message, cause);
    }

    public WheelViewException(Throwable cause) {
        super(cause);
    }

}
