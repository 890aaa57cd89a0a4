/*
 * Uploads one or more images as a multipart/form-data POST in the background and reports to
 * UploadState on the main thread: preUpload first, then uploadSucceed or uploadError.
 * doInBackground writes each text field as a form part. It then decodes each image, scales it down
 * if needed, JPEG-encodes it into a part named "file", closes the body with the final boundary and
 * parses the reply. The URL comes from params[0] unless the choumei.server property overrides it,
 * and params[1], when given, replaces every image's file name.
 */
package com.app.choumei.hairstyle.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.app.choumei.hairstyle.inject.PortBusiness;

import org.json.JSONObject;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传图片：multipart/form-data POST，文字字段加图片；回复 data.main.images[{img, thumbimg}]。
 * execute(url[, fileName])
 */
public class UploadImageAsyncTask extends AsyncTask<String, Void, JSONObject> {
	private final List<String> paths;
	private final boolean returnBitmap;
	private final HashMap<String, String> text;
	private final int maxSide;
	private final UploadState state;
	/**
	 * Set only when returnBitmap is true; with several paths it would hold the last image written.
	 */
	private Bitmap bitmap;

	/**
	 * 上传一个文件；returnBitmap 为 true 时把解出的图片交给 uploadSucceed
	 */
	public UploadImageAsyncTask(Context context, String filePath, boolean returnBitmap,
			HashMap<String, String> text, UploadState state) {
		// The single-file form never scales the image, because maxSide 0 turns scaling off.
		this(Collections.singletonList(filePath), returnBitmap, text, 0, state);
	}

	/**
	 * 上传多张图片(跳过 "" 占位)，长边缩到 maxSide 以内
	 */
	public UploadImageAsyncTask(Context context, List<String> paths, HashMap<String, String> text,
			int maxSide, UploadState state) {
		this(paths, false, text, maxSide, state);
	}

	private UploadImageAsyncTask(List<String> paths, boolean returnBitmap,
			HashMap<String, String> text, int maxSide, UploadState state) {
		this.paths = paths;
		this.returnBitmap = returnBitmap;
		this.text = text;
		this.maxSide = maxSide;
		this.state = state;
	}

	@Override
	protected void onPreExecute() {
		state.preUpload();
	}

	@Override
	protected JSONObject doInBackground(String... params) {
		// The timestamp makes it unlikely that the boundary appears inside image bytes or field
		// values.
		String boundary = "----upload" + System.currentTimeMillis();
		try {
			// With choumei.server set, the URL becomes that server plus "upload/image/"; otherwise
			// params[0] is used unchanged.
			HttpURLConnection connection = (HttpURLConnection) new URL(
					PortBusiness.serverOr(params[0], "upload/image/")).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			OutputStream os = connection.getOutputStream();
			// Text fields come before any image, each as its own part ending in CRLF, in the
			// HashMap's iteration order.
			for (Map.Entry<String, String> e : text.entrySet()) {
				os.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
						+ "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
			}
			for (String path : paths) {
				// Empty strings are placeholders and produce no part.
				if (path.length() == 0) {
					continue;
				}
				Bitmap bm = BitmapFactory.decodeFile(path);
				// Scaling keeps the aspect ratio with integer division. Example: 4000x3000 with
				// maxSide 1000 gives side 4000, so the result is 4000*1000/4000 = 1000 by
				// 3000*1000/4000 = 750.
				int side = Math.max(bm.getWidth(), bm.getHeight());
				if (maxSide > 0 && side > maxSide) {
					bm = Bitmap.createScaledBitmap(bm, bm.getWidth() * maxSide / side,
							bm.getHeight() * maxSide / side, true);
				}
				// When params[1] is given, every image is sent under that same name.
				String name = params.length > 1 ? params[1] : new File(path).getName();
				// 每张图片一个名为 "file" 的部分
				os.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name
						+ "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
				// Encoded straight into the request stream at quality 90, so no temporary file is
				// written.
				bm.compress(Bitmap.CompressFormat.JPEG, 90, os);
				os.write("\r\n".getBytes("UTF-8"));
				if (returnBitmap) {
					bitmap = bm;
				}
			}
			// The boundary followed by "--" ends the multipart body.
			os.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
			os.close();
			return new JSONObject(new String(connection.getInputStream().readAllBytes(), "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure comes back as null and becomes uploadError. That includes a path that
			// does not decode or an error HTTP status.
			return null;
		}
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		// As in SimpleModel, a reply without a code counts as success.
		if (result == null || !"0".equals(result.optString("code", "0"))) {
			state.uploadError();
		} else {
			// text is handed back as the same map the caller passed in.
			state.uploadSucceed(bitmap, result, text);
		}
	}

	public interface UploadState {
		void preUpload();

		void uploadSucceed(Bitmap bitmap, JSONObject resp, Map<String, String> text);

		void uploadError();
	}
}
