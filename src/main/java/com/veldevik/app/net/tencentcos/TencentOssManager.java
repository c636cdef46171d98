package com.veldevik.app.net.tencentcos;

import android.content.Context;

import com.veldevik.app.bean.UploadFileBean;

import java.util.List;

import io.reactivex.Observable;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The RxJava face of {@link TencentOssManagerKt}, for the presenters: it emits the files with their URLs filled in.
 */
public class TencentOssManager {
    private final TencentOssManagerKt manager = new TencentOssManagerKt();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Observable<List<UploadFileBean>> uploadFiles(Context context, List<UploadFileBean> files) {
        return Observable.fromCallable(() -> BuildersKt.<List<UploadFileBean>>runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> manager.uploadFiles(context, files, (Continuation) continuation)));
    }
}
