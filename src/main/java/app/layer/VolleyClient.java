/*
 * Holds one app-wide Volley request queue. create must run before getInstance, which throws until
 * then. create keeps the application context, so passing an Activity does not tie the queue to it.
 * Later create calls return the first instance and ignore their context. start starts the queue at
 * most once per instance.
 */
package app.layer;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Volley 客户端
*/
public class VolleyClient {
    private RequestQueue queue;
    private boolean started;
    private Context context;
    private static VolleyClient instance;
    /**
     * 构造函数 初始化网络请求队列对象
     *
     * @param context 上下文
    */
    private VolleyClient(Context context) {
        this.context = context;
        this.queue = Volley.newRequestQueue(context);
        started = false;
    }

    public static synchronized VolleyClient getInstance() throws Exception {
        if (instance == null) {
            throw new Exception("network client instance is null");
        }
        return instance;
    }
    public static synchronized VolleyClient create(Context context) {
        if (instance == null) {
            instance = new VolleyClient(context.getApplicationContext());
        }
        return instance;
    }

    public RequestQueue getQueue() {
        return queue;
    }
    /**
     * 启动网络请求队列
    */
    public void start(){
        if (started) {
            return;
        }
        queue.start();
        started = true;
    }
}
