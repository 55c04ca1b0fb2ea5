/*
 * The reply contract NetHelper reads: there, only getHttpIsSuccess decides the outcome, and
 * getHttpData feeds the success hooks.
 */
package app.http;

/**
 * A cloud reply: whether it succeeded, its error code, message and title, and its data.
 */
public interface ApiResponse<T> {
    boolean getHttpIsSuccess();

    boolean getHttpIsFailed();

    String getHttpCode();

    String getHttpMsg();

    String getHttpErrorMsgTitle();

    T getHttpData();
}
