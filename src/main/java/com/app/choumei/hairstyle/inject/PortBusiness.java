/*
 * Runs each request in three steps. startBusiness builds the model from the entity's type and may
 * show a cancellable loading dialog. It then starts a new thread that calls send, and whatever
 * send returns, or null on any exception, is posted to the main looper and handed to
 * model.onReply. send drops the "_@" flags from the entity's MyBean and builds the URL from the
 * host and controller/method. It then either appends the params as a query string or posts a JSON
 * envelope that carries a sequence number taken from seq.
 */
package com.app.choumei.hairstyle.inject;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import cn.com.anaf.model.bean.MyBean;

import com.app.choumei.hairstyle.Request;
import com.app.choumei.hairstyle.UrlConst;
import com.app.choumei.hairstyle.model.BaseModel;
import com.app.choumei.hairstyle.util.DialogUtils;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * 发送请求：后台线程里走 HTTP，回到主线程交给 model
 */
public class PortBusiness {
	private static PortBusiness instance;
	/**
	 * Bound to the main looper, so model callbacks run on the UI thread whichever thread started
	 * the request.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int seq;

	public static PortBusiness getInstance() {
		if (instance == null) {
			instance = new PortBusiness();
		}
		return instance;
	}

	/**
	 * 设置了系统属性 choumei.server 时用它加 path，否则用给定地址
	 */
	public static String serverOr(String url, String path) {
		// Example: with choumei.server set to S, serverOr(u, "upload/image/") returns S +
		// "upload/image/" and ignores u; send passes an empty path, so S alone is its prefix.
		String server = System.getProperty("choumei.server");
		return server == null ? url : server + path;
	}

	public void startBusiness(final RequestEntity entity, final Object session) {
		// The model is created before the dialog so that the dialog's cancel listener can reach
		// it.
		final BaseModel model = entity.type.createModel(entity.handle, entity.listParams);
		// Loading is shown unless the "_@isShowLoading" flag reads false; a context that is not an
		// Activity never gets a dialog.
		if (entity.getRequestParam().getBoolean("_@isShowLoading", true)
				&& entity.handle.getContext() instanceof Activity) {
			DialogUtils.getInstance().showLoading((Activity) entity.handle.getContext())
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							// Cancelling the dialog only marks the model. The HTTP thread keeps
							// running, and SimpleModel then drops its reply.
							model.cancel(session);
						}
					});
		}
		// Taken on the calling thread before the worker starts, so the first request carries 1 and
		// the next carries 2.
		final int seqNo = ++seq;
		new Thread() {
			@Override
			public void run() {
				JSONObject reply = null;
				// Any failure, including a response that is not JSON or has an error status,
				// leaves reply null, which SimpleModel reports as a connection failure.
				try {
					reply = send(entity, seqNo);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final JSONObject result = reply;
				// Posting keeps model and handle code off the worker thread.
				handler.post(new Runnable() {
					@Override
					public void run() {
						model.onReply(result, session);
					}
				});
			}
		}.start();
	}

	/**
	 * POST 主机前缀+Controller/方法，JSON 信封的 body 为参数；"_@method"为 GET 时参数放在查询串里
	 */
	private JSONObject send(RequestEntity entity, int seqNo) throws Exception {
		MyBean bean = entity.getRequestParam();
		JSONObject params = new JSONObject();
		// Keys beginning with "_@" are local flags such as _@method and _@isShowLoading, and they
		// are never sent.
		for (Map.Entry<String, Object> e : bean.entrySet()) {
			if (!e.getKey().startsWith("_@")) {
				params.put(e.getKey(), e.getValue());
			}
		}
		// Without a controller the URL ends in the type constant's name; otherwise it ends in
		// controller/method. Example: prefix P, controller "order" and method "list" give P
		// followed by order/list.
		String url = serverOr(UrlConst.getPortUrl(entity.host), "")
				+ (entity.controller == null ? entity.type.name() : entity.controller + "/" + entity.method);
		String data = null;
		// Only the exact string "GET" switches to the query form; any other value, or no value,
		// sends the POST envelope.
		if ("GET".equals(bean.getString("_@method"))) {
			StringBuilder query = new StringBuilder();
			for (Iterator<String> keys = params.keys(); keys.hasNext();) {
				String key = keys.next();
				// The first pair is preceded by '?' and the rest by '&'. Values are URL-encoded as
				// UTF-8, but keys are appended unencoded. Example: {a:1, b:"x y"} gives
				// ?a=1&b=x+y, with pairs in the order keys() yields.
				query.append(query.length() == 0 ? '?' : '&').append(key).append('=')
						.append(URLEncoder.encode(params.optString(key), "UTF-8"));
			}
			url += query;
		} else {
			JSONObject req = new JSONObject();
			// The envelope carries the fixed values "1.0" and "android", the controller and the
			// method, the sequence number, the Unix time in seconds and the filtered params under
			// the Request.common keys.
			req.put(Request.common.ver_s, "1.0");
			req.put(Request.common.from_s, "android");
			req.put(Request.common.to_s, entity.controller);
			req.put(Request.common.type_s, entity.method);
			req.put(Request.common.seq_s, seqNo);
			req.put(Request.common.time_s, System.currentTimeMillis() / 1000);
			req.put(Request.common.body_jo, params);
			data = req.toString();
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// 15 s to connect and 30 s to read; a timeout throws and ends as a null reply.
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		// Only the POST form writes a body; setDoOutput makes HttpURLConnection send a POST, while
		// the query form keeps the default GET.
		if (data != null) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream os = connection.getOutputStream();
			os.write(data.getBytes("UTF-8"));
			os.close();
		}
		// The whole response is read as UTF-8 and must parse as a JSON object.
		return new JSONObject(new String(connection.getInputStream().readAllBytes(), "UTF-8"));
	}
}
