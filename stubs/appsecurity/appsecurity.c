/*
 * Stand-in for the app's native security library (libappsecurity), loaded by EyesCareApp.
 * The maker's certificate hash is not known here, so verityApp answers an empty string:
 * no signing certificate hashes to it, and the signature check stays in force.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_galreria_framework_adapter_AppSecurityAdapter_verityApp(JNIEnv *env, jclass cls)
{
    return (*env)->NewStringUTF(env, "");
}
