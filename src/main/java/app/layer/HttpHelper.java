/*
 * Runs a GET or a JSON POST through the shared HttpClient and reports the result on the main
 * thread through a RequestCallback. OkHttp calls back on its own worker thread. There the body is
 * read, parsed as JSON and its string field "rc" is checked, and the chosen callback is posted
 * through a Handler bound to the main looper. An "rc" of exactly "0" leads to onSuccess and any
 * other value to onRcError. An empty body, a non-2xx status, a parse error, a missing "rc", a
 * network error or an exception while building the call leads to onFailure2. A null callback drops
 * every outcome silently.
 */
package app.layer;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Offers static entry points only; the private constructor leaves the returned instances, which
 * carry no state, as the only ones.
 */
public class HttpHelper {
      private HttpHelper(){}
      /**
       * The Handler is tied to the main looper, not the caller's thread, so it can be built on any
       * thread and each callback runs on the main thread. extraHeaders go unchanged to buildCall.
       */
      public static HttpHelper getAsync(final String url, Headers extraHeaders, final RequestCallback callback){
          final Handler handler = new Handler(Looper.getMainLooper());
          try {
              // An exception from getInstance or buildCall is caught below and turned into a
              // posted onFailure2, so it does not reach the caller.
              Call call = HttpClient.getInstance().buildCall(url, extraHeaders);
              // enqueue returns at once; the network work and both callback methods run on an
              // OkHttp thread.
              call.enqueue(new Callback() {
                  @Override
                  public void onFailure(Call call, IOException e) {
                      if (callback != null) {
                          handler.post(new Runnable() {
                              @Override
                              public void run() {
                                  callback.onFailure2();
                              }
                          });
                      }
                  }

                  @Override
                  public void onResponse(Call call, Response response) throws IOException {
                      // isSuccessful is true only for status codes 200 to 299; any other code goes
                      // to the closing branch below.
                      if (response.isSuccessful()) {
                          // string() reads the whole body into memory and closes it, so this path
                          // needs no explicit close.
                          String responseText = response.body().string();
                          // A null or zero-length body counts as failure; the return skips the
                          // JSON parse entirely.
                          if (TextUtils.isEmpty(responseText)) {
                              if (callback != null) {
                                  handler.post(new Runnable() {
                                      @Override
                                      public void run() {
                                          callback.onFailure2();
                                      }
                                  });
                              }
                              return;
                          }
                          try {
                              final JSONObject object = new JSONObject(responseText);
                              // getString throws a JSONException when "rc" is absent, which the
                              // catch below turns into onFailure2.
                              final String rc = object.getString("rc");
                              // TextUtils.equals is null-safe and compares the exact text: "0"
                              // succeeds, while "00" or "1" goes to onRcError with that value.
                              if (TextUtils.equals(rc, "0")) {
                                  if (callback != null) {
                                      handler.post(new Runnable() {
                                          @Override
                                          public void run() {
                                              callback.onSuccess(object);
                                          }
                                      });
                                  }
                              } else {
                                  if (callback != null) {
                                      handler.post(new Runnable() {
                                          @Override
                                          public void run() {
                                              callback.onRcError(rc);
                                          }
                                      });
                                  }
                              }
                          } catch (Throwable e) {
                              // Reached for a body that is not a JSON object or that lacks "rc";
                              // the stack trace is printed and the caller gets onFailure2.
                              e.printStackTrace();
                              if (callback != null) {
                                  handler.post(new Runnable() {
                                      @Override
                                      public void run() {
                                          callback.onFailure2();
                                      }
                                  });
                              }
                          }
                      } else {
                          // The unread body is closed here to release the connection, since
                          // string() is not called on this branch.
                          response.body().close();
                          if (callback != null) {
                              handler.post(new Runnable() {
                                  @Override
                                  public void run() {
                                      callback.onFailure2();
                                  }
                              });
                          }
                      }
                  }
              });
          } catch (Exception e) {
              // Reached only for exceptions thrown before enqueue returns; failures after that
              // arrive through onFailure instead.
              if (callback != null) {
                  handler.post(new Runnable() {
                      @Override
                      public void run() {
                          callback.onFailure2();
                      }
                  });
              }
          }
          // The returned instance has no fields, so it gives no way to cancel or track the
          // request.
          return new HttpHelper();
      }

    /**
     * Follows the same path as getAsync, with two differences: the call is built by
     * newPostJsonCall from the JSONObject body, and a non-"0" rc also delivers the parsed response
     * through onRcErrorData.
     */
    public static HttpHelper postAsync(final String url, final JSONObject object, final RequestCallback callback){
        final Handler handler = new Handler(Looper.getMainLooper());
        try {
            Call call = HttpClient.getInstance().newPostJsonCall(url, object);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (callback != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure2();
                            }
                        });
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String responseText = response.body().string();
                        if (TextUtils.isEmpty(responseText)) {
                            if (callback != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFailure2();
                                    }
                                });
                            }
                            return;
                        }
                        try {
                            // This parsed response shadows the request-body parameter of the same
                            // name; everything after this line uses the response.
                            final JSONObject object = new JSONObject(responseText);
                            final String rc = object.getString("rc");
                            if (TextUtils.equals(rc, "0")) {
                                if (callback != null) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onSuccess(object);
                                        }
                                    });
                                }
                            } else {
                                if (callback != null) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Both methods run in this one posted runnable,
                                            // onRcError first, so a subclass that overrides both
                                            // sees them back to back for the same rc.
                                            callback.onRcError(rc);
                                            callback.onRcErrorData(rc,object);
                                        }
                                    });
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            if (callback != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFailure2();
                                    }
                                });
                            }
                        }
                    } else {
                        response.body().close();
                        if (callback != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailure2();
                                }
                            });
                        }
                    }
                }
            });
        } catch (Exception e) {
            if (callback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure2();
                    }
                });
            }
        }
        return new HttpHelper();
    }

    /**
     * Every method has an empty body, so a subclass overrides only the outcomes it handles.
     * getAsync never calls onRcErrorData; only postAsync passes the full response on an rc error.
     */
    public static abstract class RequestCallback {
        public  void onSuccess(JSONObject response){};
        public  void onFailure2(){};
        public  void onRcError(String rc){};
        public  void onRcErrorData(String rc,JSONObject response){};
    }
}
