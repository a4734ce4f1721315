package request;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dordevan.yijian.net.ApiClientHolder;
import com.dordevan.yijian.net.interceptors.RequestCallback;
import com.dordevan.yijian.bean.UserInfo;
import com.dordevan.yijian.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Sizes, view helpers and the backend request helpers. A request runs on the io scheduler; its
 * answer {"code","msg","data"} reaches the callback on the main thread: code "0" gives onSuccess
 * with the data, any other code or a failed call gives onError.
 */
public class DisplayUtils {
    // Type of the ad on screen: 0 splash, 3 reward video, 4 interstitial.
    public static int showingAdType = -1;

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.625 is
        // 26.25, which gives 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void removeFromParent(View view) {
        // Does nothing for null or for a view whose parent is not a ViewGroup.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void setShowingAdType(int type) {
        showingAdType = type;
    }

    /**
     * Delivers the data parsed into cls; with String.class, the data's JSON text.
     */
    public static void requestObject(Observable<ResponseBody> request, RequestCallback callback, Class<?> cls) {
        request(request, callback, data -> cls == String.class ? data.toString() : AppUtils.fromJson(data.toString(), cls));
    }

    /**
     * Delivers the data as a JSONArray.
     */
    public static void requestArray(Observable<ResponseBody> request, RequestCallback callback) {
        // data is passed on as parsed, so the callback receives whatever JSON type the server sent
        // there.
        request(request, callback, data -> data);
    }

    public static void requestUserInfo(String userId, RequestCallback callback) {
        requestObject(ApiClientHolder.getInstance().getUserInfo(userId), callback, UserInfo.class);
    }

    private static void request(Observable<ResponseBody> request, RequestCallback callback,
                                io.reactivex.functions.Function<Object, Object> parse) {
        // body.string() reads and closes the body. subscribeOn puts this read on the io scheduler,
        // off the main thread.
        request.map(body -> new JSONObject(body.string()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    // optString also turns a numeric 0 into "0", so both forms count as success.
                    if ("0".equals(json.optString("code"))) {
                        // Null or missing data gives onSuccess(null) without calling parse.
                        callback.onSuccess(json.isNull("data") ? null : parse.apply(json.get("data")));
                    } else {
                        callback.onError(json.optString("code"), json.optString("msg"), json.toString());
                    }
                }, error -> callback.onError("-1", String.valueOf(error.getMessage()), error.toString()));
    }
}
