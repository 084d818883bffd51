// Stand-in for the Aliyun OSS client (OSSClient): a resumable upload sends the file by HTTP PUT to
// <endpoint>/<bucket>/<objectKey> (path style, unsigned), retrying on network errors; progress is reported as the
// body is written, and the callback runs on the upload thread.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OSSClient implements OSS {
    private static final int CHUNK = 64 * 1024;

    private final String endpoint;
    private final ClientConfiguration config;
    private final ExecutorService executor;

    /**
     * In this stub the context and the credential provider are ignored, and no request is signed.
     * The real client uses the provider's credentials to sign every request.
     */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration config) {
        String base = endpoint.contains("://") ? endpoint : "http://" + endpoint;
        this.endpoint = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        this.config = config == null ? new ClientConfiguration() : config;
        this.executor = Executors.newFixedThreadPool(Math.max(1, this.config.getMaxConcurrentRequest()));
    }

    @Override
    public OSSAsyncTask<ResumableUploadResult> asyncResumableUpload(final ResumableUploadRequest request,
            final OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> callback) {
        final OSSAsyncTask<ResumableUploadResult> task = new OSSAsyncTask<>();
        task.setFuture(executor.submit(() -> {
            ResumableUploadResult result = null;
            ClientException clientError = null;
            ServiceException serviceError = null;
            for (int attempt = 0; ; attempt++) {
                try {
                    // Each attempt sends the whole file again from its first byte in one PUT. The
                    // real resumable upload splits the file into multipart parts and can continue
                    // from a checkpoint.
                    result = put(request, task);
                    clientError = null;
                    break;
                } catch (ServiceException e) {
                    serviceError = e;
                    break;
                } catch (IOException e) {
                    clientError = new ClientException(e.getMessage(), e);
                    if (task.isCanceled() || attempt >= config.getMaxErrorRetry() || !new File(request.getUploadFilePath()).isFile()) {
                        break;
                    }
                }
            }
            if (callback == null) {
                return;
            }
            if (result != null) {
                callback.onSuccess(request, result);
            } else {
                callback.onFailure(request, clientError, serviceError);
            }
        }));
        return task;
    }

    private ResumableUploadResult put(ResumableUploadRequest request, OSSAsyncTask<?> task) throws IOException, ServiceException {
        File file = new File(request.getUploadFilePath());
        long total = file.length();
        StringBuilder key = new StringBuilder();
        for (String segment : request.getObjectKey().split("/", -1)) {
            if (key.length() > 0) key.append('/');
            key.append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
        }
        URL url = new URL(endpoint + "/" + request.getBucketName() + "/" + key);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(config.getConnectionTimeout());
            connection.setReadTimeout(config.getSocketTimeout());
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(total);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            OSSProgressCallback<ResumableUploadRequest> progress = request.getProgressCallback();
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[CHUNK];
                long sent = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (task.isCanceled()) {
                        throw new IOException("upload cancelled");
                    }
                    out.write(buffer, 0, n);
                    sent += n;
                    if (progress != null) {
                        progress.onProgress(request, sent, total);
                    }
                }
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new ServiceException(status, connection.getResponseMessage());
            }
            return new ResumableUploadResult(status, connection.getHeaderField("ETag"));
        } finally {
            connection.disconnect();
        }
    }
}
