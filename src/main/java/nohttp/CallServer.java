package nohttp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.selnolin.daddywashing_delivery.view.CustomProgress;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

/**
 * Runs every request of the app on one queue and hands the answers to a CustomHttpListener.
 */
public class CallServer {
    private static CallServer instance;

    private final RequestQueue queue;

    private CallServer() {
        queue = NoHttp.newRequestQueue();
    }

    public static synchronized CallServer getRequestInstance() {
        if (instance == null) {
            instance = new CallServer();
        }
        return instance;
    }

    /**
     * canCancel lets the user cancel the request by cancelling the loading dialog; isLoading shows
     * that dialog while the request runs.
     */
    public void add(final Context context, int what, final Request<String> request, final CustomHttpListener<?> listener,
                    boolean canCancel, final boolean isLoading) {
        final DialogInterface.OnCancelListener cancelListener = canCancel ? new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                request.cancel();
                // a cancelled request gets no more callbacks, so the listener hears of it here
                listener.onFailure();
            }
        } : null;
        queue.add(what, request, new OnResponseListener<String>() {
            private CustomProgress dialog;

            @Override
            public void onStart(int what) {
                if (isLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
                    dialog = CustomProgress.setDialog(context, "请稍候...", cancelListener);
                }
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                if (!destroyed()) {
                    listener.onAnswer(response.get(), response.isFromCache());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (!destroyed()) {
                    listener.onFailure();
                }
            }

            /** A screen left before its answer came has let go of its presenter's view: it hears nothing. */
            private boolean destroyed() {
                return context instanceof Activity && ((Activity) context).isDestroyed();
            }

            @Override
            public void onFinish(int what) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = null;
            }
        });
    }
}
