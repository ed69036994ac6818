/*
 * Turns a Retrofit HTTP error into a checked exception that carries the status code, the HTTP
 * status message and a message read from the JSON error body. The constructor fills all three at
 * once, so the error body is read during construction.
 */
package cn.dorridor.engoo.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

public final class ApiException extends Exception {
  private final int code;
  private final String errorMessage;
  private final String statusMessage;

  public ApiException(HttpException exception) {
    super("HTTP " + exception.code() + " " + exception.message());
    this.code = exception.code();
    this.statusMessage = exception.message();
    // The parsed message is never null; it is empty when the body cannot be parsed.
    this.errorMessage = parseResponse(exception.response()).message;
  }

  private static class ErrorBody {
    static final class ErrorDetail {
      public String message = "";
    }

    ErrorDetail error;
  }

  /**
   * Expects a body like {"error":{"message":"..."}}. A missing body, an IOException while reading,
   * a body that is not such JSON, or no error field all yield a detail with an empty message.
   */
  private ErrorBody.ErrorDetail parseResponse(Response<?> response) {
    ErrorBody.ErrorDetail error = null;

    if (response != null && response.errorBody() != null) {
      // A plain Gson without the Expose filter of the API clients, so the unannotated ErrorBody
      // fields still bind.
      Gson gson = new GsonBuilder().create();

      try {
        // string() reads the whole body and closes it, so it cannot be read a second time.
        String json = response.errorBody().string();
        ErrorBody errorBody = gson.fromJson(json, ErrorBody.class);
        if (errorBody != null) {
          error = errorBody.error;
        }
      } catch (IOException | JsonParseException e) {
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
