/*
 * Stand-in for the app's missing JNI library "alnedorEncrypt" (the natives of
 * com.alnedor.base.core.EncryptAESJni). Real AES-128-ECB with PKCS#7 padding through OpenSSL's
 * libcrypto, with keys of this stand-in's own; the backend stand-in in stubs/server uses the same
 * network key to check each request's M.
 */
#include <jni.h>
#include <openssl/evp.h>

static const unsigned char NETWORK_KEY[16] = "stub-network-key";
static const unsigned char COMMON_KEY[16] = "stub-common-key!";

static jbyteArray crypt(JNIEnv *env, jbyteArray input, const unsigned char *key, int encrypt) {
    if (input == NULL) {
        return NULL;
    }
    jsize len = (*env)->GetArrayLength(env, input);
    jbyte *in = (*env)->GetByteArrayElements(env, input, NULL);
    unsigned char out[len + 32];
    int outLen = 0, finalLen = 0, ok;
    EVP_CIPHER_CTX *ctx = EVP_CIPHER_CTX_new();
    ok = EVP_CipherInit_ex(ctx, EVP_aes_128_ecb(), NULL, key, NULL, encrypt)
        && EVP_CipherUpdate(ctx, out, &outLen, (unsigned char *) in, len)
        && EVP_CipherFinal_ex(ctx, out + outLen, &finalLen);
    EVP_CIPHER_CTX_free(ctx);
    (*env)->ReleaseByteArrayElements(env, input, in, JNI_ABORT);
    if (!ok) {
        return NULL;
    }
    jbyteArray result = (*env)->NewByteArray(env, outLen + finalLen);
    (*env)->SetByteArrayRegion(env, result, 0, outLen + finalLen, (jbyte *) out);
    return result;
}

JNIEXPORT jbyteArray JNICALL Java_com_alnedor_base_core_EncryptAESJni_EncryptAESCommon(JNIEnv *env, jclass c, jbyteArray in) {
    return crypt(env, in, COMMON_KEY, 1);
}

JNIEXPORT jbyteArray JNICALL Java_com_alnedor_base_core_EncryptAESJni_DecryptAESCommon(JNIEnv *env, jclass c, jbyteArray in) {
    return crypt(env, in, COMMON_KEY, 0);
}

JNIEXPORT jbyteArray JNICALL Java_com_alnedor_base_core_EncryptAESJni_EncryptAESNetwork(JNIEnv *env, jclass c, jbyteArray in) {
    return crypt(env, in, NETWORK_KEY, 1);
}

JNIEXPORT jbyteArray JNICALL Java_com_alnedor_base_core_EncryptAESJni_DecryptAESNetwork(JNIEnv *env, jclass c, jbyteArray in) {
    return crypt(env, in, NETWORK_KEY, 0);
}
