package com.selberel.atregroup.curepillboxdata;

import java.lang.reflect.Field;

/**
 * Robolectric gives every test new files, but the database and repository singletons live as long
 * as the JVM: dropping them makes the next getDatabase open the test's own, empty database.
 */
public final class FreshDatabase {
    private FreshDatabase() {
    }

    public static void reset() throws ReflectiveOperationException {
        for (Field singleton : new Field[]{CurepillDatabase.class.getDeclaredField("INSTANCE"),
                CurePillDataRepository.class.getDeclaredField("sInstance")}) {
            singleton.setAccessible(true);
            singleton.set(null, null);
        }
    }
}
