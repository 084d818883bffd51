/* Stand-in for the "powerplayer" sheet-player engine: only its licence check, which always refuses. */
#include <jni.h>

/* Security.signatureValidate(Context): the licence check stays in force; it refuses every caller. */
JNIEXPORT void JNICALL
Java_renrevel_library_sheetplayer_Security_signatureValidate(JNIEnv *env, jobject self, jobject context)
{
    jclass cls = (*env)->FindClass(env, "java/lang/SecurityException");
    if (cls != NULL)
        (*env)->ThrowNew(env, cls, "powerplayer: signature not valid, licence refused");
}
