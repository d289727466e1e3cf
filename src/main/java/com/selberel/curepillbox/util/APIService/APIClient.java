package com.selberel.curepillbox.util.APIService;

import android.os.Handler;
import android.os.Looper;

import com.selberel.atregroup.curepillboxdata.sync.SyncAdapter;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit instance for APIInterface, on the same server as the sync adapter. Replies are
 * parsed with Gson and callbacks run on the main thread, since they touch views.
 */
public class APIClient {

    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(SyncAdapter.getSyncAdapterBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
