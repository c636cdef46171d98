/*
 * Wraps a native passthrough media conversion context, whose handle is created in the constructor
 * and shared by every other call. convertMediaFile starts a conversion of a list of trimmed source
 * files into one destination file and returns a task id, which cancelTask accepts. Progress and
 * completion reach the registered callback through notifyProgress and notifyFinish, either posted
 * to a Handler or called directly. release closes the native context and zeroes the handle, after
 * which cancelTask and release do nothing.
 */
package com.meicam.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class NvsPassthroughConvertor {
    public static final int PASSTHROUGH_TYPE_ALL = 0;
    public static final int PASSTHROUGH_TYPE_ONLYVIDEO = 1;
    public static final int PASSTHROUGH_TYPE_DISABLETRANSCODE = 2;

    public static final int PASSTHROUGH_ERROR_NO_ERROR = 0;
    public static final int PASSTHROUGH_ERROR_CANCEL = 1;
    public static final int PASSTHROUGH_ERROR_AUDIOENCODER_SETUP = 2;
    public static final int PASSTHROUGH_ERROR_AUDIODECODER_SETUP = 3;
    public static final int PASSTHROUGH_ERROR_PROCESS_VIDEO = 4;
    public static final int PASSTHROUGH_ERROR_PROCESS_AUDIO = 5;
    public static final int PASSTHROUGH_ERROR_INVALID_DATA = 6;
    public static final int PASSTHROUGH_ERROR_IOERROR = 7;
    public static final int PASSTHROUGH_ERROR_CONVERTFILE = 8;
    public static final int PASSTHROUGH_ERROR_UNKNOWN = 0xffff;

    public static final String PASSTHROUGH_CREATION_TIME = "creation time";
    public static final String PASSTHROUGH_METADATADESCRIPTION = "metadata description";
    public static final String PASSTHROUGH_OPTIMIZE_FOR_NETWORK_USE = "optimize-for-network-use";

    public interface PassthroughConvertorCallback {
        void onProgress(long taskId, float progress);
        void onFinish(long taskId, int errorType, String errStr);
    }

    static public class NvsPassthroughFileInfo {
        public String filePath;
        public long trimIn = 0;
        public long trimOut = -1;
    }

    private final String TAG = "NvsPassthroughConvertor";
    /**
     * Held in atomic references so the notify methods can read them without taking the object
     * lock.
     */
    private AtomicReference<PassthroughConvertorCallback> m_callback = new AtomicReference<>(null);
    private AtomicReference<Handler> mCallbackHanlder = new AtomicReference<>(null);
    /**
     * Native context handle; zero marks the convertor as released, which isReleased tests.
     */
    private long m_contextInterface;
    private native long nativeInit();
    private native long nativeConvertMediaFile(long contextInterface,List<NvsPassthroughFileInfo> infoList,String dstfile,Hashtable<String,Object> metaDataDic, int type);
    private native void nativeCancelTask(long contextInterface,long taskid);
    private native void nativeClose(long contextInterface);

    public void setPassthroughConvertorCallback(PassthroughConvertorCallback callback,Handler hanlder)
    {
        m_callback.set(callback);
        mCallbackHanlder.set(hanlder);

        // A callback given without a handler still gets a main-looper handler, so its calls run on
        // the main thread.
        if (callback != null && hanlder == null) {
            mCallbackHanlder.set(new Handler(Looper.getMainLooper()));
        }
    }

    public void setPassthroughConvertorCallback(PassthroughConvertorCallback callback,boolean threadpost)
    {
        m_callback.set(callback);
        // Passing false sets no new handler, so any handler set earlier stays in use.
        if (callback!=null && threadpost) {
            mCallbackHanlder.set(new Handler(Looper.getMainLooper()));
        }
    }

    public NvsPassthroughConvertor()
    {
        m_contextInterface = nativeInit();
    }
    public void cancelTask(long taskid)
    {
        // Checked once without the lock to return early, and again under the lock because release
        // may run in between.
        if(isReleased())
            return;
        synchronized(this){
            if(isReleased())
                return;
            nativeCancelTask(m_contextInterface,taskid);
        }
    }
    public long convertMediaFile(List<NvsPassthroughFileInfo> infoList, String dstfile,Hashtable<String,Object> metaDataDic,int type) {
        synchronized(this){
            // Runs under the same lock as release and cancelTask, so the handle cannot be closed
            // during this call.
            return nativeConvertMediaFile(m_contextInterface,infoList, dstfile, metaDataDic,type);
        }
    }
    @Override
    protected void finalize() throws Throwable
    {
        // Closes the native context on collection if release was never called.
        release();
        super.finalize();
    }

    public boolean isReleased()
    {
        return m_contextInterface == 0;
    }

    public void release()
    {
        if(isReleased())
            return;
        synchronized(this){
            if(isReleased())
                return;
            // The native side is closed first, the callback is cleared so later notifications are
            // dropped, and the handle is zeroed last so isReleased turns true.
            nativeClose(m_contextInterface);
            m_callback.set(null);
            m_contextInterface = 0;
        }
    }

    protected void notifyProgress(long taskid,float progress)
    {
        // Callback and handler are read once, so a concurrent setter or release cannot change them
        // between the null check and the call.
        final PassthroughConvertorCallback callback = m_callback.get();
        Handler handler = mCallbackHanlder.get();
        if(callback!=null)
        {
            // With a handler the call is queued on its thread; without one it runs on the calling
            // thread.
            if(handler != null) {
                handler.post(new Runnable() {
                    public void run() {
                        callback.onProgress(taskid, progress);
                    }
                });
            }else {
                callback.onProgress(taskid, progress);
            }
        }
    }
    protected void notifyFinish(long taskid,int errorType,String errorCode)
    {
        // Same delivery rule as notifyProgress, applied to the finish notification.
        final PassthroughConvertorCallback callback = m_callback.get();
        Handler handler = mCallbackHanlder.get();
        if(callback!=null)
        {
            if(handler != null) {
                handler.post(new Runnable() {
                    public void run() {
                        callback.onFinish(taskid,errorType, errorCode);
                    }
                });
            }else {
                callback.onFinish(taskid,errorType, errorCode);
            }
        }
    }
}
