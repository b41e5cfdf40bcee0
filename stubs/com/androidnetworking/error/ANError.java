// Stands in for Fast Android Networking (com.androidnetworking, not served here): the error a
// failed request reports.
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(String message) {
        super(message);
    }

    public ANError(Throwable throwable) {
        super(throwable);
    }
}
