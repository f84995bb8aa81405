/* Stand-in for libcocos2dcpp, the game's native part (cocos2d-x engine and game in C++, not in
 * this project): only the two JNI calls that PlanWarGame3 declares, each written to the Android log. */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *what, jint type) {
	char text[64];
	snprintf(text, sizeof text, "%s %d", what, (int) type);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_ralsator_planwar_lt_PlanWarGame3_nativePaySuccess(JNIEnv *env, jclass cls, jint type) {
	report(env, "nativePaySuccess", type);
}

JNIEXPORT void JNICALL Java_com_ralsator_planwar_lt_PlanWarGame3_nativePayFail(JNIEnv *env, jclass cls, jint type) {
	report(env, "nativePayFail", type);
}
