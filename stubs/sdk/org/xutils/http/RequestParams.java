// Stand-in for xUtils3 (org.xutils), which no registry serves: the URL and body of a request;
// a File parameter makes the body multipart. With a save path the response is saved to that
// file (autoRename: under the name the server's Content-Disposition gives, in the same folder).
package org.xutils.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestParams {

    final String uri;
    private final Map<String, Object> bodyParams = new LinkedHashMap<>();
    String saveFilePath;
    boolean autoRename;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public void addBodyParameter(String name, Object value) {
        bodyParams.put(name, value);
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    RequestBody body() {
        boolean hasFile = false;
        for (Object value : bodyParams.values()) {
            hasFile |= value instanceof File;
        }
        if (!hasFile) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : bodyParams.entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : bodyParams.entrySet()) {
            if (e.getValue() instanceof File) {
                File file = (File) e.getValue();
                multipart.addFormDataPart(e.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else {
                multipart.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return multipart.build();
    }
}
