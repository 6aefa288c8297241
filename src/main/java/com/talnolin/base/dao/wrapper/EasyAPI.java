/*
 * Turns a URL string and positional arguments into an APIRequest. It reflects over a class of URL
 * constants whose @Request annotation gives the method, result class, cache time, multipart flag
 * and field processor. One shared instance is set up by chained url, api, handler and error calls;
 * these must come before execute, because execute uses mAPI and the callback uses mHandler. Each
 * result or error comes back through GeneralCallback. It first offers the event to a handler
 * registered for its code; otherwise it posts it on mHandler to the tag's on<name> method and then
 * to onAPIEvent.
 */
package com.talnolin.base.dao.wrapper;

import android.os.Handler;
import android.text.TextUtils;

import com.welvatia.LoadingView;
import com.welvatia.LoadingViewStatus;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.BaseFragmentLB;
import com.talnolin.base.annotation.Request;
import com.talnolin.base.dao.APICallback;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.APIException;
import com.talnolin.base.dao.APIRequest;
import com.talnolin.base.dao.DaoAPI;
import com.talnolin.base.dao.field.FieldProcessor;
import com.talnolin.hardcore.URLS;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 简单的API的封装，通过注解的方法来封装和抽象通用的实现
 */
public class EasyAPI {

    private Handler mHandler;

    private DaoAPI mAPI;

    /**
     * Created eagerly and shared by every caller, so a later url, api or handler call changes the
     * setup for all requests.
     */
    private static EasyAPI INSTANCE = new EasyAPI();

    /**
     * Keyed by APIData code; registering the same code again replaces the earlier handler.
     */
    public HashMap<Integer, ErrorHandler> mErrorHandlers = new HashMap<Integer, ErrorHandler>();

    public interface ErrorHandler {
        public void onError(APIEvent event);
    }

    private EasyAPI() {
    }

    /**
     * The constant class used when execute receives a null class.
     */
    private Class mUrlClazz = null;

    public static EasyAPI getInstance() {
        return INSTANCE;
    }


    public EasyAPI url(Class clazz) {
        mUrlClazz = clazz;
        return this;
    }

    public EasyAPI api(DaoAPI api) {
        mAPI = api;
        return this;
    }

    public EasyAPI handler(Handler handler) {
        mHandler = handler;
        return this;
    }

    public EasyAPI error(int errorCode, ErrorHandler errorHandler) {
        mErrorHandlers.put(errorCode, errorHandler);
        return this;
    }
    /**
     * 活动
     * 界面显示loadingview变量
     */
    public static boolean isActivity;
    /**
     * Both flags are static and rewritten by each execute call with an activity or fragment tag,
     * so they describe only the latest such request.
     */
    public static boolean isShowLoadView;

    public void execute(String url, final Object tag, Object... params) {
        Lg.e("---execute---tag--" + tag);

        // The loading view shows only when the request starts under 500 ms after the screen's
        // recorded startTime. Example: startTime 1000 and now 1400 gives 400, which shows it; now
        // 1600 gives 600, which does not. Other tag types leave both flags unchanged.
        if (tag instanceof BaseActivityLB) {
            isActivity = true;
            resultTime = System.currentTimeMillis() - BaseActivityLB.startTime;
            Lg.e("-act--时间差-----" + resultTime);
            isShowLoadView = resultTime < 500 ? true : false;
            if (isShowLoadView)
                LoadingViewStatus.getInstance().setLoadingStatus(LoadingView.LoadStatus.LOADING, BaseActivityLB.baseActivity);
        } else if (tag instanceof BaseFragmentLB) {
            isActivity = false;
            resultTime = System.currentTimeMillis() - BaseFragmentLB.startTime;
            Lg.e("-ft--时间差-----" + resultTime);
            isShowLoadView = resultTime < 500 ? true : false;
            if (isShowLoadView)
                LoadingViewStatus.getInstance().setLoadingStatus(LoadingView.LoadStatus.LOADING, (BaseFragmentLB) tag);
        }
        // A null class makes the lookup use mUrlClazz.
        execute(null, url, tag, params);
    }

    private long resultTime;

    /**
     * fullurl, after its host, must equal the value of a public static String field of clazz after
     * its host; the request goes to URLS.server(). The text after '?' is a comma-separated list of
     * parameter names, matched to params by position.
     */
    public void execute(Class clazz, String fullurl, final Object tag, Object... params) {
        if (clazz == null) {
            clazz = mUrlClazz;
        }

        // This stays null until the field and annotation are found, so failures before then are
        // only logged and never reach the tag.
        GeneralCallback callback = null;

        try {
            Field field = getField(clazz, fullurl, tag);
            if (field == null) {

                throw new RuntimeException("url no field");
            }

            Request annotation = field.getAnnotation(Request.class);

            if (annotation == null) {
                throw new RuntimeException("no annotation");
            }

            String name = annotation.name();

            String hosturl = getHostURL(fullurl);

            String paramPattern = getParamPattern(fullurl);
            Lg.e("--hosturl--" + hosturl + "--paramPattern--" + paramPattern);
            // An empty name falls back to the lowercased field name, the same rule getField uses.
            // Example: field LOGIN gives name login and handler method onlogin.
            if (TextUtils.isEmpty(name)) {
                name = field.getName().toLowerCase();
            }




            // The annotation's handleerror value becomes nohandled; when true, registered error
            // handlers are skipped for this request.
            callback = new GeneralCallback(name, tag, annotation.handleerror());

            Class<? extends FieldProcessor> fieldProcessorClazz = annotation.fieldProcessor();

            long cacheExpiredTime = annotation.cache();
            boolean isMultipart = annotation.isMultipart();

            Class responseClazz = annotation.result();

            String method = annotation.method();

            APIRequest request = new APIRequest();

            // Only the part before '?' is sent, mapped by URLS.toServer. The names after '?' serve
            // only to label params.
            request.setUrl(URLS.toServer(hosturl));
            request.setResponseClass(responseClazz);
            request.setCacheExpiredTime(cacheExpiredTime);
            request.setMultipart(isMultipart);

            processParams(request, paramPattern, params);

            // The processor runs after parameters are set, so it sees them and can change them.
            if (fieldProcessorClazz != null) {
                FieldProcessor processor = fieldProcessorClazz.newInstance();
                processor.process(request);
            }

            // Any method other than exactly "GET" is sent as a POST.
            if (method.equals("GET")) {
                mAPI.get(request, callback);
            } else {
                mAPI.post(request, callback);
            }

        } catch (APIException e) {
            // An APIException reaches the tag with its own code and field name.
            e.printStackTrace();
            Lg.e("----EasyAPI---ex:---1-----" + e.getMessage());
            if (callback != null) {
                callback.onError(e);
            }

        } catch (Throwable e) {
            e.printStackTrace();
            Lg.e("--EasyAPI----ex:--2---" + e.getMessage());
            if (callback != null) {
                // Other failures, including reflection, instantiation and parameter indexing, are
                // reported with code 1677721.
                callback.onError(new APIException(1677721));
            }
        }
    }

    private int getKeyPosition(String pattern, String key) {
        String[] keys = pattern.split(",");
        if (keys != null) {
            int i = 0;
            for (String realKey : keys) {
                if (realKey.equals(key)) {
                    return i;
                }
                i++;
            }
        }
        return -1;
    }

    private void processParams(APIRequest request, String pattern, Object[] params) throws APIException {
        // Nothing is added when the pattern is empty or there are no params.
        if (TextUtils.isEmpty(pattern) || params == null || params.length == 0) {
            return;
        }

        String[] keys = pattern.split(",");

        // Names and params are paired by index. Example: pattern "id,@note" with params (5, "")
        // puts id=5 and skips note. Fewer params than names throws ArrayIndexOutOfBoundsException
        // outside the try; execute reports it as 1677721. Extra params are ignored.
        for (int i = 0; keys != null && i < keys.length; i++) {
            String key = keys[i];
            Object value = params[i];

            Lg.e("--key--" + key + "--value----" + value);

            // Every '@' is removed, so "@note" is sent as note.
            String realKey = key.replace("@", "");

            try {
                if (isEmpty(value)) {
                    // 以@开头的参数可以为空
                    if (!key.startsWith("@")) {
                        throw new APIException(1048580, realKey);
                    }
                } else {
                    request.putParams(realKey, value);
                }
            } catch (Exception ex) {
                Lg.e("---EasyAPI-----3----" + ex.getMessage());
                ex.printStackTrace();
            }
        }
    }

    /**
     * Only null and zero-length strings count as empty. Whitespace strings, 0 and any other object
     * count as values.
     */
    private boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }

        if (value instanceof String) {
            return TextUtils.isEmpty((String) value);
        }

        return false;
    }

    private String getHostURL(String url) {
        String[] split = url.split("\\?");
        return split[0];
    }

    private String getParamPattern(String url) {
        String[] split = url.split("\\?");
        if (split.length > 1) {
            return split[1];
        }
        return "";
    }

    private Field getField(Class clazz, String fullurl, Object tag) throws Exception {
        // Only public fields, inherited ones included, are searched. f.get(null) needs static
        // fields, and the cast needs String values. Among fields with the same value, the first
        // whose "on" + name handler the tag has wins, else the first.
        Field[] fields = clazz.getFields();
        Field first = null;
        /*
         * 比较url中主机之后的地址是否与清单里面的地址匹配
		 */
        for (Field f : fields) {
            String url = (String) f.get(null);
            // Both sides pass through URLS.path, so constants whose path matches are found
            // whatever host each one carries.
            if (URLS.path(fullurl).equals(URLS.path(url))) {
                if (first == null) {
                    first = f;
                }
                Request r = f.getAnnotation(Request.class);
                String name = r == null || TextUtils.isEmpty(r.name()) ? f.getName().toLowerCase() : r.name();
                try {
                    // getMethod looks only at public methods and throws NoSuchMethodException
                    // instead of returning null; catching it keeps the scan going.
                    if (tag != null && tag.getClass().getMethod("on" + name, APIEvent.class) != null) {
                        return f;
                    }
                } catch (NoSuchMethodException e) {
                }
            }

        }
        return first;
    }

    /**
     * Holds one request's handler name, tag and nohandled flag, and turns loaded data or an
     * exception into an APIEvent.
     */
    private class GeneralCallback implements APICallback {

        private String name;
        private Object tag;
        private boolean nohandled;

        public GeneralCallback(String name, Object tag, boolean nohandled) {
            this.name = name;
            this.tag = tag;
            this.nohandled = nohandled;
        }

        @Override
        public void onLoaded(APIData data) {

            final APIEvent event = new APIEvent();
            // A null result becomes data with code 1677721, so postEvent always has a code to look
            // up.
            if (data == null) {
                data = new APIData();
                data.setCode(1677721);
            }
            event.setData(data);

            postEvent(event);
        }

        @Override
        public void onError(APIException exception) {
            final APIEvent event = new APIEvent();
            APIData data = new APIData();
            // A null exception gives code 1677721 and no message; otherwise the exception's field
            // name becomes the message.
            data.setCode(exception == null ? 1677721 : exception.getErrorCode());
            data.setMsg(exception == null ? null : exception.getFieldName());
            event.setData(data);

            postEvent(event);
        }

        private void postEvent(final APIEvent event) {
            // Every event, success or failure, is looked up by its code. A match goes only to that
            // handler, on mHandler, and the tag is not called.
            if (!nohandled) {
                final ErrorHandler errorHandler = mErrorHandlers.get(event.getData().getCode());
                Lg.e("EasyAPI--errorHandler= " + errorHandler);
                if (errorHandler != null) {
                    Lg.e("EasyAPI--token失效-----errorHandler != null");
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            errorHandler.onError(event);
                        }
                    });
                    return;
                }
            }

            // With no tag and no matching handler, the event is dropped.
            if (tag != null) {
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        post(event, tag);
                    }
                });
            }
        }

        /**
         * on<name> and onAPIEvent are tried separately, so a tag with both receives the event
         * twice; a missing or throwing method is only logged.
         */
        private void post(APIEvent event, Object tag) {
            Lg.e("-tag-----" + tag);
            try {
                Method method = tag.getClass().getMethod("on" + name, new Class[]{APIEvent.class});
                if (method != null) {
                    Lg.e("----method != null-1---");
                    method.invoke(tag, new Object[]{event});
                } else {
                    Lg.e("----method = null----" + method.getName());
                }
            } catch (Throwable ex) {
                Lg.e("EasyAPI---post--ex--" + ex.getMessage() + "---" + ex.toString());
            }

            try {
                Method method = tag.getClass().getMethod("onAPIEvent", new Class[]{APIEvent.class});
                if (method != null) {
                    Lg.e("----method != null-2---");
                    method.invoke(tag, new Object[]{event});
                }
            } catch (Throwable ex) {
                Lg.e("EasyAPI---post--ex-1-" + ex.getMessage());
            }

        }

    }
}
