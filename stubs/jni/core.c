/*
 * Stand-in for the native library "core" (libcore.so), which is not served. It holds what
 * util/CPU calls: getClock, the request signature of the SnackVideo short-link call. Here the
 * signature is the lower-case hex SHA-256 of the given bytes, taken through
 * java.security.MessageDigest; the context and the int argument are not used.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jstring JNICALL
Java_meldelio_fbstatus_instastatus_videosdownlaoder_util_CPU_getClock(JNIEnv *env, jclass cls, jobject context,
                                                                       jbyteArray bytes, jint i) {
    jclass digestClass = (*env)->FindClass(env, "java/security/MessageDigest");
    if (digestClass == NULL) return NULL;
    jmethodID getInstance = (*env)->GetStaticMethodID(env, digestClass, "getInstance",
                                                      "(Ljava/lang/String;)Ljava/security/MessageDigest;");
    jmethodID digestMethod = (*env)->GetMethodID(env, digestClass, "digest", "([B)[B");
    if (getInstance == NULL || digestMethod == NULL) return NULL;

    jobject digest = (*env)->CallStaticObjectMethod(env, digestClass, getInstance, (*env)->NewStringUTF(env, "SHA-256"));
    if ((*env)->ExceptionCheck(env)) return NULL;
    jbyteArray hash = (jbyteArray) (*env)->CallObjectMethod(env, digest, digestMethod, bytes);
    if ((*env)->ExceptionCheck(env)) return NULL;

    jsize length = (*env)->GetArrayLength(env, hash);
    jbyte *data = (*env)->GetByteArrayElements(env, hash, NULL);
    char hex[2 * 64 + 1];
    for (jsize n = 0; n < length && n < 64; n++) {
        sprintf(hex + 2 * n, "%02x", (unsigned char) data[n]);
    }
    hex[2 * (length < 64 ? length : 64)] = '\0';
    (*env)->ReleaseByteArrayElements(env, hash, data, JNI_ABORT);
    return (*env)->NewStringUTF(env, hex);
}
