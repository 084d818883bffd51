/* Stand-in for libaudio, the native tuner engine behind renrevel.library.audio (NativeFactory, AudioFactory). */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

/* The six strings of each ITuner.Mode value (0..8), low to high, as MIDI note numbers. */
static const int TUNINGS[9][6] = {
    {40, 45, 50, 55, 59, 64}, /* standard E2 A2 D3 G3 B3 E4 */
    {39, 44, 49, 54, 58, 63}, /* half step down */
    {38, 45, 50, 55, 59, 64}, /* drop D */
    {36, 43, 48, 53, 57, 62}, /* drop C */
    {38, 45, 50, 54, 57, 62}, /* open D */
    {38, 43, 50, 55, 59, 62}, /* open G */
    {40, 45, 52, 57, 61, 64}, /* open A */
    {40, 45, 50, 54, 59, 64}, /* lute */
    {38, 45, 50, 55, 57, 62}, /* Irish, DADGAD */
};

typedef struct {
    int mode; /* ITuner.Mode value; -1 (automatic) matches the nearest semitone */
    int rate, size, hop;
    float reference; /* frequency of A4 */
    float *window;   /* the last `size` samples */
    float *diff;
    int filled, pending;
} Engine;

static void configure(Engine *e, int rate, int size, int hop) {
    free(e->window);
    free(e->diff);
    e->rate = rate;
    e->size = size;
    e->hop = hop;
    e->window = calloc(size, sizeof(float));
    e->diff = calloc(size / 2 + 1, sizeof(float));
    e->filled = e->pending = 0;
}

static jlong create(int mode) {
    Engine *e = calloc(1, sizeof(Engine));
    e->mode = mode;
    e->reference = 440.0f;
    configure(e, 44100, 4096, 1024);
    return (jlong)(intptr_t)e;
}

/* YIN: the first dip of the cumulative mean normalized difference under 0.15, refined by a
 * parabola; 0 for silence or a frame with no periodicity. */
static float pitch(Engine *e) {
    const float *x = e->window;
    int w = e->size / 2, minTau = e->rate / 1500, tau, best = -1;
    double energy = 0, sum = 0;
    for (int i = 0; i < e->size; i++) energy += x[i] * x[i];
    if (energy / e->size < 1e-5) return 0;
    float *d = e->diff;
    d[0] = 1;
    for (tau = 1; tau <= w; tau++) {
        double s = 0;
        for (int i = 0; i < w; i++) {
            double v = x[i] - x[i + tau];
            s += v * v;
        }
        sum += s;
        d[tau] = sum > 0 ? (float)(s * tau / sum) : 1;
    }
    for (tau = minTau > 2 ? minTau : 2; tau < w; tau++) {
        if (d[tau] < 0.15f) {
            while (tau + 1 < w && d[tau + 1] < d[tau]) tau++;
            best = tau;
            break;
        }
    }
    if (best < 0) return 0;
    float a = d[best - 1], b = d[best], c = d[best + 1], den = a - 2 * b + c;
    float t = best + (den != 0 ? 0.5f * (a - c) / den : 0);
    return e->rate / t;
}

JNIEXPORT jlong JNICALL Java_renrevel_library_audio_recognizer_NativeFactory_nativeCreateDetector(JNIEnv *env, jobject self) {
    return create(-1);
}

JNIEXPORT jlong JNICALL Java_renrevel_library_audio_recognizer_NativeFactory_nativeCreateTuner(JNIEnv *env, jobject self) {
    return create(0);
}

JNIEXPORT void JNICALL Java_renrevel_library_audio_recognizer_NativeFactory_nativeDestroy(JNIEnv *env, jobject self, jlong handle) {
    Engine *e = (Engine *)(intptr_t)handle;
    free(e->window);
    free(e->diff);
    free(e);
}

JNIEXPORT void JNICALL Java_sdk_audio_engine_impl_AudioFactory_nativeConfig(JNIEnv *env, jclass cls, jlong handle, jint rate, jint size, jint hop) {
    configure((Engine *)(intptr_t)handle, rate, size, hop);
}

JNIEXPORT void JNICALL Java_sdk_audio_engine_impl_AudioFactory_nativeSetReference(JNIEnv *env, jclass cls, jlong handle, jfloat frequency) {
    ((Engine *)(intptr_t)handle)->reference = frequency;
}

JNIEXPORT void JNICALL Java_sdk_audio_engine_impl_AudioFactory_nativeSetMode(JNIEnv *env, jclass cls, jlong handle, jint mode) {
    ((Engine *)(intptr_t)handle)->mode = mode;
}

/* Appends the samples; once a full window holds `hop` new samples, finds its pitch and writes
 * {frequency, index, MIDI note, cents} to result. index is the string of the mode (0 = lowest), or
 * in automatic mode the semitone counted from A0 = 1 (A4 = 49). Returns whether a pitch was found. */
JNIEXPORT jboolean JNICALL Java_sdk_audio_engine_impl_AudioFactory_nativeUpdate(JNIEnv *env, jclass cls, jlong handle, jfloatArray samples, jfloatArray result) {
    Engine *e = (Engine *)(intptr_t)handle;
    jsize n = (*env)->GetArrayLength(env, samples);
    jfloat *in = (*env)->GetFloatArrayElements(env, samples, NULL);
    jsize k = n < e->size ? n : e->size;
    memmove(e->window, e->window + k, (e->size - k) * sizeof(float));
    memcpy(e->window + e->size - k, in + n - k, k * sizeof(float));
    (*env)->ReleaseFloatArrayElements(env, samples, in, JNI_ABORT);
    e->filled = e->filled + n < e->size ? e->filled + n : e->size;
    e->pending += n;
    if (e->filled < e->size || e->pending < e->hop) return JNI_FALSE;
    e->pending = 0;
    float f = pitch(e);
    if (f <= 0) return JNI_FALSE;
    float semis = 69 + 12 * log2f(f / e->reference);
    int note = (int)lroundf(semis), index = note - 20;
    if (e->mode >= 0 && e->mode < 9) {
        index = 0;
        for (int s = 1; s < 6; s++)
            if (fabsf(semis - TUNINGS[e->mode][s]) < fabsf(semis - TUNINGS[e->mode][index])) index = s;
        note = TUNINGS[e->mode][index];
    }
    jfloat out[4] = {f, (jfloat)index, (jfloat)note, (semis - note) * 100};
    (*env)->SetFloatArrayRegion(env, result, 0, 4, out);
    return JNI_TRUE;
}
