// Part of the stand-in box: a test double for the real device (the home internet box), not app code.
package stubs.box;

/** An error answer of the box: HTTP status, error_code, msg, and optionally missing_right and result. */
final class ApiError extends RuntimeException {
    final int status;
    final String code;
    String missingRight;
    Object result;

    ApiError(int status, String code, String msg) {
        super(msg);
        this.status = status;
        this.code = code;
    }

    static ApiError badRequest(String msg) {
        return new ApiError(400, "invalid_request", msg);
    }

    static ApiError inval(String msg) {
        return new ApiError(400, "inval", msg);
    }

    static ApiError notFound(String code, String msg) {
        return new ApiError(404, code, msg);
    }

    static ApiError conflict(String code, String msg) {
        return new ApiError(409, code, msg);
    }

    static ApiError forbidden(String code, String msg) {
        return new ApiError(403, code, msg);
    }

    ApiError withResult(Object result) {
        this.result = result;
        return this;
    }
}
