package cn.dorridor.engoo.network;

import java.io.IOException;

public final class ApiException extends Exception {
  private final int code;
  private final String errorMessage;
  private final String statusMessage;

  /**
   * code and statusMessage repeat the two parts of the exception message. errorMessage is "" when
   * the body has no error detail.
   */
  public ApiException(e.a.a.b_2 response) {
    super("HTTP " + response.a() + " " + response.b());
    this.code = response.a();
    this.statusMessage = response.b();
    this.errorMessage = parseResponse(response.c()).message;
  }

  private static class ErrorBody {
    static final class ErrorDetail {
      public String message = "";
    }

    ErrorDetail error;
  }

  /**
   * Expects a body like {"error":{"message":"..."}}. A missing body, an IOException while reading,
   * or no error field all yield a detail with an empty message.
   */
  private ErrorBody.ErrorDetail parseResponse(e.k body) {
    ErrorBody.ErrorDetail error = null;

    if (body != null && body.a() != null) {
      com.google.gson.f builder = new com.google.gson.f();
      com.google.gson.e_2 gson = builder
              .b();

      try {
        String json = body.a().string();
        ErrorBody errorBody = gson.a(json, ErrorBody.class);
        if (errorBody != null) {
          error = errorBody.error;
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    if (error == null) {
      error = new ErrorBody.ErrorDetail();
    }

    return error;
  }

  public final int code() {
    return code;
  }

  public final String errorMessage() {
    return errorMessage;
  }

  public final String statusMessage() {
    return statusMessage;
  }
}
