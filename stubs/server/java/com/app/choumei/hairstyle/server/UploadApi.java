// Part of the backend stand-in (see StubServer): the image upload, and the stored images served back.
package com.app.choumei.hairstyle.server;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

class UploadApi {

    /** Image name to its bytes. */
    static final Map<String, byte[]> images = new HashMap<>();

    /** Multipart POST upload/image/: each part with a file name is stored; reply data.main.images[{img, thumbimg}]. */
    static JSONObject upload(HttpExchange ex, String base) throws Exception {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.UTF_8);
        JSONArray list = new JSONArray();
        for (int at = indexOf(body, boundary, 0); at >= 0; ) {
            int next = indexOf(body, boundary, at + boundary.length);
            if (next < 0) {
                break;
            }
            int start = at + boundary.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            if (head.contains("filename=")) {
                String name = "img" + (images.size() + 1) + ".jpg";
                images.put(name, Arrays.copyOfRange(body, headEnd + 4, next - 2));
                list.put(new JSONObject().put("img", base + "images/" + name).put("thumbimg", base + "images/" + name));
            }
            at = next;
        }
        return new JSONObject().put("code", "0").put("msg", "")
                .put("data", StubServer.main(new JSONObject().put("images", list)));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
