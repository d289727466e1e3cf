package com.selberel.atregroup.curepillboxdata;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.TaskExecutor;

import java.lang.reflect.Field;

/**
 * Runs the arch components' background and main-thread tasks at once on the calling thread, so
 * that Room's LiveData queries and the repository's postValue deliver inside a test. It also
 * forgets the database and repository singletons, which Robolectric's shared class loader would
 * otherwise carry from one test into the next: each test opens its own empty database.
 */
public final class InstantArch {
    private InstantArch() {
    }

    public static void install() {
        try {
            Field database = CurepillDatabase.class.getDeclaredField("INSTANCE");
            database.setAccessible(true);
            database.set(null, null);
            Field repository = CurePillDataRepository.class.getDeclaredField("sInstance");
            repository.setAccessible(true);
            repository.set(null, null);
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
