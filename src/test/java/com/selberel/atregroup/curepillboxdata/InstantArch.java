package com.selberel.atregroup.curepillboxdata;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.TaskExecutor;

/**
 * Runs the arch components' background and main-thread tasks at once on the calling thread, so
 * that Room's LiveData queries and the repository's postValue deliver inside a test. It also
 * starts each test on its own empty database (FreshDatabase).
 */
public final class InstantArch {
    private InstantArch() {
    }

    public static void install() {
        try {
            FreshDatabase.reset();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                return true;
            }
        });
    }

    public static void uninstall() {
        ArchTaskExecutor.getInstance().setDelegate(null);
    }
}
