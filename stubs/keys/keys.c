/*
 * Stand-in for the app's native library "keys", which the first commit lacks. Its one function
 * gives SyncAdapter the server's base URL: the Java system property curepillbox.server, else the
 * environment variable CUREPILLBOX_SERVER, else the server stand-in of stubs/server on this
 * machine. build/prepare.sh builds it into target/native/libkeys.so.
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL
Java_com_selberel_atregroup_curepillboxdata_sync_SyncAdapter_getSyncAdapterBaseUrl(JNIEnv *env, jclass clazz) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                      "(Ljava/lang/String;)Ljava/lang/String;");
    jstring name = (*env)->NewStringUTF(env, "curepillbox.server");
    jobject value = (*env)->CallStaticObjectMethod(env, system, getProperty, name);
    if (value != NULL) {
        return (jstring) value;
    }
    const char *setting = getenv("CUREPILLBOX_SERVER");
    return (*env)->NewStringUTF(env, setting != NULL ? setting : "http://127.0.0.1:8765/");
}
