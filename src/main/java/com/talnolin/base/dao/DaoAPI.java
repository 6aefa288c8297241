/*
 * HTTP client built on OkHttp. A Builder collects timeouts, charset, default MIME type, base
 * params and headers, per-MIME parsers, a cache and an optional SecurityProtecter, and build()
 * hands them to a new DaoAPI. get and post pass each APIRequest to a cached thread pool, where
 * APIRequestThread builds the query string or form body, applies the protecter, adds headers and
 * enqueues the call. HttpCallback reads the reply, caches it, decodes and parses it with the
 * parser registered for its MIME type, and reports through onComplete or onError. Those two also
 * update a shared loading view when the static EasyAPI flags ask for it.
 */
package com.talnolin.base.dao;

import android.text.TextUtils;
import android.util.Log;

import com.welvatia.LoadingView;
import com.welvatia.LoadingViewStatus;
import com.orhanobut.logger.Logger;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.BaseFragmentLB;
import com.talnolin.base.dao.cache.Cache;
import com.talnolin.base.dao.security.SecurityProtecter;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.base.parser.DataParser;
import com.talnolin.base.parser.ParserException;
import com.talnolin.utils.Lg;
import com.talnolin.utils.T;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求框架
 */
public class DaoAPI {

    /**
     * Fluent setup: every setter returns this so calls can be chained. The maps stay null until
     * their first put.
     */
    public static final class Builder {
        private static final String DEFAULT_CHARSET = "UTF-8";
        private static final String DEFAULT_MIMETYPE = "application/json";
        /**
         * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, which still fits in an int.
         */
        private static final int DEFAULT_EXPIREDTIME = 24 * 60 * 60 * 1000;
        /**
         * 15 * 1000 = 15,000 ms, applied to connect, read and write alike unless overridden.
         */
        private static final int DEFAULT_TIMEOUT = 15 * 1000;
        /** 连接超时时间 */
        private long mConnectionTimeout = DEFAULT_TIMEOUT;
        /** 读取超时时间 */
        private long mReadTimeout = DEFAULT_TIMEOUT;
        /** 设置请求参数超时时间 */
        private long mWriteTimeout = DEFAULT_TIMEOUT;
        /** 默认过期时间 */
        private long mDefaultExpiredTime = DEFAULT_EXPIREDTIME;
        /** 默认编码 */
        private String mCharset = DEFAULT_CHARSET;
        /** 默认请求的媒体类型 */
        private String mMimeType = DEFAULT_MIMETYPE;
        /** 请求参数 */
        private HashMap<String, String> mBaseParams;
        /** 请求头的信息 */
        private HashMap<String, String> mBaseHeaders;
        /** 解析器 */
        private HashMap<String, DataParser> mParsers;
        /** 缓存 */
        private Cache mCache;
        /** 加密器 */
        private SecurityProtecter mProtecter;

        /**
         * 基本的参数,统一添加到该方法中，框架会自动添加到每一个请求中
         *
         * @param key
         * @param value
         * @return
         */
        public Builder putBaseParams(String key, String value) {
            // Created lazily; if no base param is ever added the field stays null and the body and
            // query builders skip it.
            if (mBaseParams == null) {
                mBaseParams = new HashMap<String, String>();
            }
            mBaseParams.put(key, value);
            return this;
        }

        /**
         * 基本的请求头的信息,统一添加到该方法中，框架会自动添加到每一个请求中
         *
         * @param key
         * @param value
         * @return
         */
        public Builder putHeader(String key, String value) {
            if (mBaseHeaders == null) {
                mBaseHeaders = new HashMap<String, String>();
            }
            mBaseHeaders.put(key, value);
            return this;
        }

        /**
         * 设置编码
         *
         * @param charset
         * @return
         */
        public Builder charset(String charset) {
            // Used to URL-encode GET values, to turn protected response bytes back into text, and
            // to encode the body written to the cache.
            this.mCharset = charset;
            return this;
        }

        /**
         * 设置请求时的媒体类型
         *
         * @param mimeType
         * @return
         */
        public Builder mimeType(String mimeType) {
            // Fallback used when a request reports an empty MIME type; it decides which parser
            // handles the reply.
            this.mMimeType = mimeType;
            return this;
        }

        /**
         * 设置读取数据超时时间
         *
         * @param readTimeout 毫秒
         * @return
         */
        public Builder readTimeout(long readTimeout) {
            this.mReadTimeout = readTimeout;
            return this;
        }

        /**
         * 设置写入参数超时的时间
         *
         * @param writeTimeout 毫秒
         * @return
         */
        public Builder writeTimeout(long writeTimeout) {
            this.mWriteTimeout = writeTimeout;
            return this;
        }

        /**
         * 设置指定媒体类型的数据解析器
         *
         * @param mimeType
         * @param parser
         * @return
         */
        public Builder parser(String mimeType, DataParser parser) {
            // Keyed by MIME type, so a second parser for the same type replaces the first.
            // processContent reads this map without a null check, so at least one parser must be
            // registered before any non-empty reply arrives.
            if (mParsers == null) {
                mParsers = new HashMap<String, DataParser>();
            }
            mParsers.put(mimeType, parser);
            return this;
        }

        /**
         * 设置缓存
         *
         * @param cache
         * @return
         */
        public Builder cache(Cache cache) {
            // onResponse calls saveCache on every successful reply without a null check, so a
            // cache must be set.
            this.mCache = cache;
            return this;
        }

        /**
         * 设置加密器,在发起请求时，可以进行参数加密
         *
         * @param protecter
         * @return
         */
        public Builder protecter(SecurityProtecter protecter) {
            // When set, it rewrites every request URL, supplies extra headers, and decodes every
            // non-empty response before parsing.
            this.mProtecter = protecter;
            return this;
        }

        /**
         * 设置默认的过期时间
         *
         * @param defalutExpireTime
         * @return
         */
        public Builder cacheTime(long defalutExpireTime) {
            // Substituted in APIRequestThread when a request reports a negative cache expiry.
            this.mDefaultExpiredTime = defalutExpireTime;
            return this;
        }

        /**
         * 连接服务器的超时时间,单位是毫秒
         *
         * @param connectionTimeout
         * @return
         */
        public Builder connectionTimeout(long connectionTimeout) {
            this.mConnectionTimeout = connectionTimeout;
            return this;
        }

        /**
         * The maps are handed over by reference, so later puts on this same builder also change
         * the built DaoAPI.
         */
        public DaoAPI build() {
            DaoAPI api = new DaoAPI();
            api.build(this);
            return api;
        }

    }

    private OkHttpClient mClient;
    private String mCharset;
    private long mDefaultExpiredTime;
    private String mMimeType;
    private Cache mCache;
    private SecurityProtecter mProtecter;
    private HashMap<String, String> mBaseParams;
    private HashMap<String, String> mBaseHeaders;
    private HashMap<String, DataParser> mParsers;
    /**
     * Cached pool: it starts threads as needed and reuses idle ones, so each get or post gets its
     * own worker without a fixed limit.
     */
    private ExecutorService mThreadPool;

    private DaoAPI() {

    }

    /**
     * Each DaoAPI gets its own OkHttpClient; all timeouts are taken as milliseconds.
     */
    private void build(Builder builder) {
        mClient = new OkHttpClient();
        mClient.setConnectTimeout(builder.mConnectionTimeout, TimeUnit.MILLISECONDS);
        mClient.setReadTimeout(builder.mReadTimeout, TimeUnit.MILLISECONDS);
        mClient.setWriteTimeout(builder.mWriteTimeout, TimeUnit.MILLISECONDS);
        mDefaultExpiredTime = builder.mDefaultExpiredTime;
        mCharset = builder.mCharset;
        mBaseParams = builder.mBaseParams;
        mBaseHeaders = builder.mBaseHeaders;
        mParsers = builder.mParsers;
        mCache = builder.mCache;
        mProtecter = builder.mProtecter;
        mMimeType = builder.mMimeType;
        mThreadPool = Executors.newCachedThreadPool();
    }

    /**
     * get 请求
     *
     * @param request
     * @param callback
     */
    public void get(APIRequest request, APICallback callback) {
        // Returns at once. The callback fires later from a pool thread (setup errors) or an OkHttp
        // thread (response), never on the caller's thread.
        mThreadPool.execute(new APIRequestThread(request, callback, "GET"));
    }

    /**
     * post 请求
     *
     * @param request
     * @param callback
     */
    public void post(APIRequest request, APICallback callback) {
        // Same flow as get, but the params become a form or multipart body instead of a query
        // string.
        mThreadPool.execute(new APIRequestThread(request, callback, "POST"));
    }

    /**
     * 输出错误信息
     *
     * @param callback
     * @param e
     */
    private void onError(APICallback callback, APIException e) {
        // The loading view target is a static activity or fragment chosen by EasyAPI.isActivity,
        // shared by all requests. A null callback is allowed and only the view is updated.
        if (EasyAPI.isShowLoadView) {
            LoadingViewStatus.getInstance().setLoadingStatus(LoadingView.LoadStatus.ERROR, EasyAPI.isActivity ? BaseActivityLB.baseActivity : BaseFragmentLB.baseFragmentLB);
        }
        if (callback != null) {
            callback.onError(e);
        }
    }

    /**
     * 输出Json解析的结果
     *
     * @param callback
     * @param data
     */
    private void onComplete(APICallback callback, APIData data) {
        // Data is expected to be non-null here; HttpCallback turns a null parse result into
        // DATA_EMPTY before reaching this point.
        if (EasyAPI.isShowLoadView) {
            LoadingViewStatus.getInstance().setLoadingStatus(LoadingView.LoadStatus.SUCCESS, EasyAPI.isActivity ? BaseActivityLB.baseActivity : BaseFragmentLB.baseFragmentLB);
        }
        Object mObject = data.getData();
        Lg.e("--DaoAPI--onComplete--object==null----" + (mObject == null));
        // EMPTY is set after SUCCESS, so while the loading view is shown a result with null data
        // ends in the empty state. The callback still receives it.
        if (null == mObject && EasyAPI.isShowLoadView) {
            LoadingViewStatus.getInstance().setLoadingStatus(LoadingView.LoadStatus.EMPTY, EasyAPI.isActivity ? BaseActivityLB.baseActivity : BaseFragmentLB.baseFragmentLB);
        }
        if (callback != null) {
            callback.onLoaded(data);
        }
    }

    /**
     * 产生多种数据格式的请求体
     *
     * @param params
     * @return
     */
    private RequestBody generateMultipartBody(HashMap<String, Object> params) {
        // Base params are added first as text parts, then the request params. File values become
        // file parts typed by extension, and anything else is sent through String.valueOf, so null
        // becomes "null". A key present in both maps is sent twice, and params must be non-null
        // because it is iterated directly.
        MultipartBuilder builder = new MultipartBuilder();
        if (mBaseParams != null) {
            for (Map.Entry<String, String> entry : mBaseParams.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        File file = null;
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            Object object = entry.getValue();
            if (object instanceof File) {
                file = (File) object;
                MediaType mediaType = null;
                // Null for any extension other than png, jpg or mp4.
                mediaType = getMediaType(file);
                builder.addFormDataPart(key, file.getName(), RequestBody.create(mediaType, file));
            } else {
                builder.addFormDataPart(key, String.valueOf(object));
            }

        }
        return builder.build();
    }

    /**
     * 根据type获取响应的媒体类型
     *
     * @param file
     * @return
     */
    private MediaType getMediaType(File file) {
        // Matching ignores case, so "IMG.PNG" gives image/png; ".jpeg" does not match and yields
        // null.
        if (file.getName().toLowerCase().endsWith(".png")) {
            return MediaType.parse("image/png");
        } else if(file.getName().toLowerCase().endsWith(".jpg")) {
            return MediaType.parse("image/jpeg");
        }
        else if(file.getName().toLowerCase().endsWith(".mp4")) {
            return MediaType.parse("video/*");
        }
        return null;

    }

    /**
     * 产生普通的请求体
     *
     * @param params
     * @return
     */
    private RequestBody generateBody(HashMap<String, Object> params) {
        // URL-form body built from base params followed by request params. FormEncodingBuilder
        // appends, so a shared key appears twice. A null value is sent as "null".
        RequestBody body = null;
        FormEncodingBuilder builder = new FormEncodingBuilder();
        if (mBaseParams != null) {
            for (Map.Entry<String, String> entry : mBaseParams.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        body = builder.build();
        return body;
    }

    /**
     * 解析响应的内容
     *
     * @param mime          媒体类型
     * @param responseClazz 注解类的calss
     * @param content       响应的内容
     * @return
     * @throws Exception
     */
    private APIData processContent(String mime, Class responseClazz, String content) throws Exception {
        // Returns null when content is null or empty, or when no parser is registered for the MIME
        // type; the caller turns that null into DATA_EMPTY. An empty MIME type falls back to the
        // default, and a protecter decodes the text before parsing.
        APIData data = null;
        if (!TextUtils.isEmpty(content)) {
            if (TextUtils.isEmpty(mime)) {
                mime = mMimeType;
            }
            if (mProtecter != null) {
                byte[] result = mProtecter.parseResponse(content);
                content = new String(result, mCharset);
            }
            DataParser parser = mParsers.get(mime);
            if (parser != null) {
                data = parser.parseData(responseClazz, content);
            }
        }
        return data;
    }

    /**
     * 添加请求头的信息
     *
     * @param reqBuilder
     * @param headers
     */
    private void addHeaders(Request.Builder reqBuilder, HashMap<String, String> headers) {
        // addHeader appends rather than replaces, so a name present in both the base and protecter
        // headers is sent twice. A null map adds nothing.
        if (headers != null) {
            for (String key : headers.keySet()) {
                reqBuilder.addHeader(key, headers.get(key));
            }
        }
    }

    /**
     * 产生get 的请求参数
     *
     * @param params
     * @return
     * @throws Exception
     */
    private String generateParams(HashMap<String, Object> params) throws Exception {
        // Adds base params missing from the caller's map into that same map, so request values win
        // on a clash. Only values are URL-encoded, not keys. For example, base {v=1} and params
        // {q="a b"} give "q=a+b&v=1", in HashMap iteration order.
        StringBuilder builder = new StringBuilder();
        if (mBaseParams != null) {
            for (Map.Entry<String, String> entry : mBaseParams.entrySet()) {
                if (!params.containsKey(entry.getKey())) {
                    // 统一在下面编码，避免重复编码
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String value = URLEncoder.encode(String.valueOf(entry.getValue()), mCharset);
            builder.append(entry.getKey()).append("=").append(value).append("&");
        }
        // Drops the trailing "&". If both maps are empty the result is "", and the caller still
        // appends "?".
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }
    /**
     * 处理请求的响应
     */
    private class HttpCallback implements Callback {
        /**
         * Carries the APICallback and APIRequest into the response handler, since OkHttp's
         * Callback only receives its own Request and Response.
         */
        private APICallback callback;
        private APIRequest request;

        public HttpCallback(APICallback callback, APIRequest request) {
            this.callback = callback;
            this.request = request;
        }

        @Override
        public void onFailure(Request req, IOException ex) {
            ex.printStackTrace();
            Lg.e(getClass().getSimpleName() + "----onFailure----------:" + ex.getMessage());
            onError(callback, new APIException(APIException.SERVER_ERROR));
        }

        @Override
        public void onResponse(Response resp) throws IOException {
            // Runs before the status check, so the static activity's loading view is dismissed for
            // every reply, successful or not.
            if (BaseActivityLB.baseActivity != null && !BaseActivityLB.baseActivity.isFinishing()) {
                BaseActivityLB.baseActivity.dismissLoadingView();
            }
            if (!resp.isSuccessful()) {
                Lg.e(getClass().getSimpleName() + "----onResponse---no succ---ErrorCode--:" + resp.code() + "--msg--" + resp.message() + "----" + resp.toString());
                errorToast(resp);
                onError(callback, new APIException(APIException.SERVER_ERROR));
                // The body is closed on this path because it is never read; string() on the other
                // path consumes it.
                resp.body().close();
            } else {
                try {
                    String content = resp.body().string();
                    // The raw body is cached under the final request URL (with query and protecter
                    // changes) before any decoding or parsing, so a reply that then fails to parse
                    // is still stored.
                    mCache.saveCache(resp.request().urlString(), content.getBytes(mCharset));
                    APIData data = processContent(request.getMimeType(), request.getResponseClass(), content);
                    Logger.e(content);
                    // The APIException thrown here is caught by the APIException clause below and
                    // passed to onError unchanged.
                    if (data == null) {
                        throw new APIException(APIException.DATA_EMPTY);
                    }
                    // onComplete runs inside the try, so an exception thrown by the callback's
                    // onLoaded is also caught below and reported through onError, typically as
                    // OTHER.
                    onComplete(callback, data);
                } catch (ParserException ex) {
                    ex.printStackTrace();
                    Lg.e("--DaoAPI--execute--1---:" + ex.getMessage());
                    onError(callback, new APIException(APIException.DATA_PARSEERROR));
                } catch (APIException ex) {
                    ex.printStackTrace();
                    onError(callback, ex);
                    Lg.e("--DaoAPI--execute--2---:" + ex.getMessage());
                } catch (IOException ex) {
                    ex.printStackTrace();
                    Lg.e("--DaoAPI--execute--3---:" + ex.getMessage());
                    onError(callback, new APIException(APIException.SERVER_ERROR));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Lg.e("--DaoAPI--execute--4---:" + ex.getMessage());
                    onError(callback, new APIException(APIException.OTHER));
                }
            }
        }
    }

    /**
     * 针对错误的toast显示
     *
     * @param resp
     */
    private void errorToast(Response resp) {
        // Only 413 and 502 show a message; every other failing code reports the error silently
        // through the callback.
        switch (resp.code()) {
            case 413:
                T.show("您上传的图片大小超过服务器限制,您可以减少图片的数量,分批上传.");
                break;
            case 502:
                T.show("服务器异常,请稍后重试");
                break;
        }
    }

    /**
     * 处理请求的数据
     */
    private class APIRequestThread implements Runnable {
        /**
         * Runs on a pool thread and only prepares and enqueues the call; the response is handled
         * by HttpCallback on an OkHttp thread.
         */
        private APIRequest request;
        private APICallback callback;
        private String mMethod;

        public APIRequestThread(APIRequest request, APICallback callback, String method) {
            this.request = request;
            this.callback = callback;
            this.mMethod = method;
        }
        @Override
        public void run() {
            Request req = null;
            try {
                Request.Builder reqBuilder = new Request.Builder();
                HashMap<String, String> headers = null;
                String url = null;
                RequestBody body = null;
                String mime = request.getMimeType();
                if (TextUtils.isEmpty(mime)) {
                    mime = mMimeType;
                }
                long expired = request.getCacheExpiredTime();
                if (expired < 0) {
                    expired = mDefaultExpiredTime;
                }
                url = request.getUrl();
                HashMap<String, Object> params = request.getParams();
                // For GET with null params the query is skipped entirely, so base params are not
                // sent either.
                if (mMethod.equals("GET")) {
                    if (params != null) {
                        String params1 = generateParams(params);
                        url += "?" + params1;
                        Lg.e("----get请求的接口----" + url);

                    }
                } else {
                    // Any method other than GET gets a body. Both builders iterate params
                    // directly, so params must be non-null here.
                    if (request.isMultipart()) {
                        body = generateMultipartBody(params);
                    } else {
                        body = generateBody(params);
                    }
                    if (body != null) {
                        reqBuilder.post(body);

                    }
                }
                // The protecter runs after the query string is appended, so it sees the full URL.
                // Its headers are added after the base headers.
                if (mProtecter != null) {
                    url = mProtecter.protectRequest(url);
                    headers = mProtecter.protectHeader();
                    Lg.e("---post请求接口-------" + url);
                }
                addHeaders(reqBuilder, mBaseHeaders);
                addHeaders(reqBuilder, headers);
                // An invalid URL makes url() throw; that falls to the final catch and is reported
                // as OTHER.
                req = reqBuilder.url(url).build();
                // enqueue returns immediately; OkHttp's dispatcher performs the call and invokes
                // HttpCallback, letting this pool thread finish.
                mClient.newCall(req).enqueue(new HttpCallback(callback, request));
            } catch (ParserException ex) {
                Log.e("mengchong", "execute------DaoAPi--1------:" + ex.getMessage());
                ex.printStackTrace();
                onError(callback, new APIException(APIException.DATA_PARSEERROR));
            } catch (APIException ex) {
                Log.e("mengchong", "execute------DaoAPi--2------:" + ex.getMessage());
                ex.printStackTrace();
                onError(callback, ex);
            } catch (IOException ex) {
                Log.e("mengchong", "execute------DaoAPi---3-----:" + ex.getMessage());
                ex.printStackTrace();
                onError(callback, new APIException(APIException.SERVER_ERROR));
            } catch (Exception ex) {
                Log.e("mengchong", "execute------DaoAPi---4-----:" + ex.getMessage());
                ex.printStackTrace();
                onError(callback, new APIException(APIException.OTHER));
            }
        }
    }


}
