/*
 * fsr.c - plain stand-in for the native engine libFSR (System.loadLibrary("FSR")).
 *
 * The real engine cannot be had. This library recognises no speech. It exists so the
 * project's Java code can run end to end. What it does:
 *  - It exports every JNI native that the Java side declares or calls: FSMIJNI (structs,
 *    arrays, API), FSRAUDIFJNI (audio) and FSCIFJNI (HTTP completions).
 *  - It keeps the SWIG-style structs that the Java proxies read and write, and one small
 *    engine state machine for each handle (states, events and return codes).
 *  - It makes the upcalls the Java code expects:
 *    events go through FSRServiceEventListenerProxy.notify(id, event, data);
 *    audio goes through AudioInputProxy (setInputMode ... audioRecordStart), and the Java audio
 *    thread feeds 16-bit little-endian mono PCM (16000 Hz) back through fsrAud_NotifyWaveIn;
 *    for the D backend, HTTP goes through FSCIF (create, connect, sendMessage, disconnect and
 *    destroy), and the answers come back through FSCIFJNI.
 *  - Speech is any non-zero sample. With autoStart the engine sends NotifyAutoStart at the first
 *    non-zero sample. With autoStop it stops by itself, on a native worker thread, either after
 *    vadOffTime ms of zero samples that follow speech (NotifyAutoStopSilence) or after
 *    maxSpeechTime ms of audio from the start of speech (NotifyAutoStopTimeout).
 *  - The utterance is the received PCM without its trailing zero samples.
 *    E backend: one result, the text "E samples=<non-zero samples> sum=<sum of the samples>".
 *    D backend: the utterance is POSTed through FSCIF.sendMessage, and the result is one
 *    text, the exact bytes of the response body. If the start asked for dTypeResultProgress,
 *    the answer is also the one progress item and the progress text (event 13 before the result).
 *  - The three test modes make the calls they target fail with their error, count times (tfail).
 *  - Addresses that Java carries in an int (the notify data and the audio handle) are small
 *    table tokens, never real pointers, so the library works on x86-64 and on Arm64.
 * Set the environment variable FSR_STANDIN_LOG to get a trace on stderr.
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

/* ---- wire values ---------------------------------------------------------- */
enum { RET_OK = 0, RET_ASYNC = 1, E_MEMORY = 3, E_PARAM = 4, E_OPER = 5, E_NORES = 6, E_TIMEOUT = 7,
       E_HANDLE = 10, E_NODATA = 11, E_PROTOCOL = 14, E_ABNORMAL = 15, E_UNKNOWN = 16 };
/* StateCode (fsrState) and BackendStateCode (eTypeState/dTypeState) share these numbers;
 * ST_STOP exists only for fsrState, ST_CONNECT and ST_DISCON only for backends. */
enum { ST_IDLE = 16, ST_CONNECT = 17, ST_READY = 32, ST_START = 48, ST_STOP = 50, ST_RESULT = 52,
       ST_CANCEL = 64, ST_DISCON = 65 };
enum { EV_CONNECT, EV_DISCONNECT, EV_START, EV_STOP, EV_CANCEL, EV_SETMODEL, EV_AUTOSTART,
       EV_FRAMEVAD /* never sent */, EV_LEVEL, EV_STOP_TIMEOUT, EV_STOP_SILENCE, EV_RESULT, EV_END,
       EV_PROGRESS, EV_ABORT };
enum { RS_NORMAL = 0, RS_NODATA = -1, RS_NETTIMEOUT = -3, RS_BACKEND = -6 }; /* jni.ResultCode */
enum { T_E = 1, T_D = 2 };                                                    /* RecognitionType */
#define RATE 16000
#define FRAME_MS 120

/* ---- struct layouts (the library's own; Java only goes through the accessors) ------------- */
typedef struct { void *eng; } Handle;                                          /* TFSR_Handle */
typedef struct { int64_t size, data; } DataArea;
typedef struct { char *application, *terminalType, *terminalId; } Individual;
typedef struct { char *backend; int32_t portNo, dummy; int64_t connectLimit; } DtypeInfo;
typedef struct { int32_t autoStart, autoStop, vadOffTime; uint16_t vadSensibility, levelSensibility; } VoiceControl;
typedef struct { Individual *individual; char *codec; int64_t recordTime, maxSpeechTime, maxRecognizeTime;
                 int32_t isRapidMode; } CreateParam;
typedef struct { int32_t charSet; char *dTypeService; DataArea *dTypeOption; int32_t dTypeResultProgress; } StartParam;
typedef struct { int64_t size; char *textData; } TextInfo;
typedef struct { int32_t fsrState, eTypeState, dTypeState; } StateInfo;
typedef struct { int64_t recordSize, customSize, maxSpeechTime, maxResultTime, dTypeReceive;
                 char *codec, *eTypeEngine, *fsspVersion; } Capability;
typedef struct { TextInfo *backend; DataArea *customData; } CustomInfo;
typedef struct { int32_t vad; } FrameInfo;
typedef struct { int64_t textLength, binaryLength; int32_t numberInfo; } ResultInfo;
typedef struct { int32_t resultState; int64_t responseTime, speechTime, count; ResultInfo *result; } Recognize;
typedef struct { int64_t count; ResultInfo *result; } Progress;                /* TFSR_RecognitionProgress */
typedef struct { int64_t volume, offsetTime; } TerminalInfo;
typedef struct { char *threadName; int32_t code; } AbortInfo;
typedef struct { int32_t nrType, voiceLevelType, vadType; } VoiceParam;
typedef struct { int64_t cbCompleteConnect, cbCompleteDisconnect, cbCompleteStart, cbCompleteStop,
                 cbCompleteCancel, cbCompleteSetModel, cbCompleteResetModel, cbNotifyAutoStart,
                 cbNotifyFrameInfo, cbNotifyAutoStop, cbNotifyResult, cbNotifyEnd, cbNotifyAbort,
                 cbNotifyLevel, cbNotifyResultProgress; } CallBack;
typedef struct { int32_t testOn, msgNo, errorNo; int64_t count; } EtypeCntl;   /* TFSMIF_Etype_Cntl */
typedef struct { int32_t testMsg, ret, param; } TestCntl;                      /* TestControl_Dtype/_FSR */
typedef struct { char *version, *config; } FsfeInfo;
typedef struct { char *version, *fsspVersion, *lsrNames; FsfeInfo *fsfeInfo; } ModuleInfo;
typedef struct { int32_t aType, aRet; } CommonData;                            /* TFSMIF_CallbackCommonData */
typedef struct { int32_t aType; Recognize *aResultInfo; } RecogData;           /* ..._CallbackRecogResultData */
typedef struct { int64_t count; int32_t resultState; } SRStatus;               /* TFSMIF_SessionResultStatus */
typedef struct SRInfo { struct SRInfo *next; int32_t aType; SRStatus *resultStatus; int64_t binLength; } SRInfo;
typedef struct { int64_t commonInfo; int32_t aAppHandle; int64_t cbFunc; SRInfo *sessionResultInfo;
                 int32_t isListenComplete, isAutoStart; int64_t modelAllocSize; DataArea *modelData;
                 int32_t waitCallback; } AppHandle;
typedef struct { Handle *aFsrHandle; AppHandle *appHandle; DataArea *customData, *textData, *binaryData,
                 *progressData; } Wrapper;                                     /* TFSMIF_WrapperInstance */

/* ---- allocation --------------------------------------------------------------------------
 * new_* blocks carry a 16-byte header with MAGIC; delete_* frees only such blocks, so deleting
 * an engine-owned address (a ResultInfo element that Java wrapped as owned, a token) does
 * nothing. Engine-owned structs that Java may delete live in static storage with a zero pad
 * in front, so their address is never reused by a later new_* block. */
#define MAGIC 0x46535253544e4431ULL
static void *nalloc(size_t n)
{
    uint64_t *p = calloc(1, 16 + n);
    if (!p) return NULL;
    p[0] = MAGIC;
    return p + 2;
}

/* ---- tokens for the addresses that travel through a Java int -----------------------------
 * notify() data (CallbackCommonData, CallbackRecogResultData, AbortInfo) is a slot number of
 * this table. Every accessor resolves a value below TOKN as a slot, anything else as a pointer;
 * a real heap pointer is never that small. The audio handle is the engine token (below). */
#define TOKN 256
typedef union { CommonData c; RecogData r; AbortInfo a; } Slot;
static Slot g_slot[TOKN];
static char g_used[TOKN];
static pthread_mutex_t g_tlock = PTHREAD_MUTEX_INITIALIZER;
#define R(p) ((p) > 0 && (p) < TOKN ? (void *)&g_slot[(p)] : (void *)(intptr_t)(p))

static void nfree(jlong c)
{
    uint64_t *p = (uint64_t *)(intptr_t)c;
    if (c >= 0 && c < TOKN) return;
    if (p[-2] == MAGIC) { p[-2] = 0; free(p - 2); }
}

static jint tok_new(void)
{
    jint i;
    pthread_mutex_lock(&g_tlock);
    for (i = 1; i < TOKN && g_used[i]; i++) ;
    if (i < TOKN) { g_used[i] = 1; memset(&g_slot[i], 0, sizeof(Slot)); } else i = 0;
    pthread_mutex_unlock(&g_tlock);
    return i;
}

static void tok_free(jint t)
{
    pthread_mutex_lock(&g_tlock);
    g_used[t] = 0;
    pthread_mutex_unlock(&g_tlock);
}

/* ---- cached classes and static methods ---------------------------------------- */
static JavaVM *g_vm;
static int g_log, g_level;
#define LOG(...) do { if (g_log) { fprintf(stderr, "[libFSR] " __VA_ARGS__); fputc('\n', stderr); } } while (0)

enum { C_PRX, C_AUD, C_FSC, NCLS };
static const char *const g_cname[NCLS] = { "com/brimeto/fsr/jni/FSRServiceEventListenerProxy",
                                           "com/brimeto/fsr/device/AudioInputProxy",
                                           "com/brimeto/fsr/httpCom/FSCIF" };
enum { M_NOTIFY, M_MODE, M_RTIME, M_RATE, M_OPEN, M_RSTART, M_RSTOP, M_CLOSE,
       M_CREATE, M_DESTROY, M_CONNECT, M_DISC, M_SEND, M_CANCEL, NMID };
static const struct { int c; const char *name, *sig; } g_mdef[NMID] = {
    { C_PRX, "notify", "(III)V" },
    { C_AUD, "setInputMode", "(II)I" }, { C_AUD, "setRecordTime", "(II)I" },
    { C_AUD, "setSamplingRate", "(II)I" }, { C_AUD, "openDevice", "(II)I" },
    { C_AUD, "audioRecordStart", "(I)I" }, { C_AUD, "audioRecordStop", "(I)I" },
    { C_AUD, "closeDevice", "(I)I" },
    { C_FSC, "create", "(JZ)Ljava/lang/Object;" }, { C_FSC, "destroy", "(Ljava/lang/Object;)S" },
    { C_FSC, "connect", "(Ljava/lang/Object;Ljava/lang/String;ILjava/lang/String;II)S" },
    { C_FSC, "disconnect", "(Ljava/lang/Object;)S" }, { C_FSC, "sendMessage", "(Ljava/lang/Object;[BI)S" },
    { C_FSC, "cancelMessage", "(Ljava/lang/Object;)S" } };
static jclass g_cls[NCLS];
static jmethodID g_mid[NMID];

/* Runs on threads that carry the application class loader (JNI_OnLoad, CreateW, ConnectSessionW);
 * a native worker thread never calls FindClass. Missing pieces are retried on the next call.
 * No lock: FindClass may run class initialisers; a lost race only leaks one global ref. */
static void cache(JNIEnv *env)
{
    int i;
    for (i = 0; i < NCLS; i++) {
        jclass l;
        if (g_cls[i]) continue;
        if ((l = (*env)->FindClass(env, g_cname[i])) != NULL) {
            g_cls[i] = (*env)->NewGlobalRef(env, l);
            (*env)->DeleteLocalRef(env, l);
        } else { (*env)->ExceptionClear(env); LOG("class %s not found (yet)", g_cname[i]); }
    }
    for (i = 0; i < NMID; i++) {
        if (g_mid[i] || !g_cls[g_mdef[i].c]) continue;
        g_mid[i] = (*env)->GetStaticMethodID(env, g_cls[g_mdef[i].c], g_mdef[i].name, g_mdef[i].sig);
        if (!g_mid[i]) { (*env)->ExceptionClear(env); LOG("method %s%s not found", g_mdef[i].name, g_mdef[i].sig); }
    }
}

/* After every upcall: print and clear a pending exception, so it cannot surface later in an
 * unrelated Java caller. Returns 1 if there was one. */
static int exc(JNIEnv *env)
{
    if (!(*env)->ExceptionCheck(env)) return 0;
    (*env)->ExceptionDescribe(env);
    (*env)->ExceptionClear(env);
    return 1;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    JNIEnv *env;
    g_vm = vm;
    g_log = getenv("FSR_STANDIN_LOG") != NULL;
    if ((*vm)->GetEnv(vm, (void **)&env, JNI_VERSION_1_6) == JNI_OK) cache(env);
    LOG("loaded (plain stand-in, recognises no speech)");
    return JNI_VERSION_1_6;
}

/* ---- strings -------------------------------------------------------------------------------- */
static void sset(char **dst, const char *s)
{
    char *n = s ? strdup(s) : NULL;
    free(*dst);
    *dst = n;
}

static void jsset(JNIEnv *env, char **dst, jstring s)
{
    const char *u = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
    sset(dst, u);
    if (u) (*env)->ReleaseStringUTFChars(env, s, u);
}

static jstring jsget(JNIEnv *env, const char *s) { return s ? (*env)->NewStringUTF(env, s) : NULL; }

/* Copies a name that Java passed in a DataArea (no terminating NUL; Java may free it at once). */
static char *dacopy(jlong da)
{
    DataArea *d = R(da);
    char *s;
    if (!d || d->size < 0 || (d->size > 0 && !d->data)) return NULL;
    if ((s = malloc((size_t)d->size + 1)) == NULL) return NULL;
    memcpy(s, (void *)(intptr_t)d->data, (size_t)d->size);
    s[d->size] = 0;
    return s;
}

static int64_t now_ms(void)
{
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return (int64_t)t.tv_sec * 1000 + t.tv_nsec / 1000000;
}

/* ---- engine ------------------------------------------------------------------------------ */
typedef struct { char *txt; int64_t tlen; int count; } Res;
typedef struct { int target, err; int64_t count; } TMode;   /* one test mode (see tfail) */
typedef struct Eng {
    jint tok, id, slot, refs, closing, busy;    /* tok: engine token (audio handle, FSCIF handle) */
    pthread_mutex_t mu;
    pthread_cond_t cv;
    int fsr, st[3];                             /* fsrState; st[T_E], st[T_D] backend states */
    int64_t maxSpeech;                          /* CreateParam.maxSpeechTime (ms) */
    char *codec, *recName, *pcmName;
    int ioMode;                                 /* AudioMode: 0 mic, 1 mic + rec file, 2 PCM file */
    int type, autoStart, autoStop, vadOff, charSet, progress;  /* progress: dTypeResultProgress */
    int audioOn, evOk, asSent, speech, waitResp, comBad;
    unsigned char *pcm;                         /* all PCM received for this recognition */
    size_t len, cap, scanned, nz, lastNz, speechAt, zeroRun;
    int64_t sum, t0, mlen;
    Res res[3], prog;                           /* prog: the progress item (D with progress) */
    jobject com;                                /* FSCIF (HttpCom) instance, global ref */
    char *backend, *proxyHost;
    int port, proxyPort;
    int64_t limit;
    TMode tm[3];                                /* test modes: tm[0] FSR, tm[T_E], tm[T_D] */
} Eng;

#define ENGN 64
static Eng *g_eng[ENGN];
static int g_gen;
static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;
/* Engine-owned result structs, per engine slot and backend (static: see "allocation"). */
static struct { uint64_t pad[2]; ResultInfo ri; Recognize rec; } g_rs[ENGN][3];
static struct { uint64_t pad[2]; ResultInfo ri; } g_prog[ENGN];
static uint64_t g_empty[3];                     /* data of an empty DataArea: never 0 */
#define EMPTY ((jlong)(intptr_t)&g_empty[2])
static struct { uint64_t pad[2]; FsfeInfo f; } g_fsfe;

static void eng_free(Eng *e)
{
    int t;
    for (t = 0; t < 3; t++) free(e->res[t].txt);
    free(e->prog.txt);
    free(e->pcm); free(e->codec); free(e->recName); free(e->pcmName); free(e->backend); free(e->proxyHost);
    pthread_mutex_destroy(&e->mu);
    pthread_cond_destroy(&e->cv);
    free(e);
}

/* Looks up a token handed to Java and takes a reference (audio and FSCIF threads). */
static Eng *eng_get(jlong t)
{
    Eng *e = NULL;
    pthread_mutex_lock(&g_lock);
    if (t > 0 && g_eng[t % ENGN] && g_eng[t % ENGN]->tok == t) { e = g_eng[t % ENGN]; e->refs++; }
    pthread_mutex_unlock(&g_lock);
    return e;
}

static void eng_put(Eng *e)
{
    int last;
    pthread_mutex_lock(&g_lock);
    last = --e->refs == 0;
    pthread_mutex_unlock(&g_lock);
    if (last) eng_free(e);
}

static Eng *eng_of(jlong h) { return h ? (Eng *)((Handle *)(intptr_t)h)->eng : NULL; }
#define ENG Eng *e = eng_of(h); if (!e) return E_HANDLE
#define LK pthread_mutex_lock(&e->mu)
#define UL pthread_mutex_unlock(&e->mu)

static int conn(int s) { return s >= ST_READY && s <= ST_CANCEL; }
/* fsrState follows the backends while no recognition runs: Ready if one is connected. */
static void upd(Eng *e)
{
    if (e->fsr == ST_IDLE || e->fsr == ST_READY)
        e->fsr = conn(e->st[T_E]) || conn(e->st[T_D]) ? ST_READY : ST_IDLE;
}

/* FSCIF short code -> ReturnCode. 0/1 ok; 2 parameter; 3 operation; 4 timeout; 5 memory;
 * 7 network -> ErrorProtocol; 8 no resource -> ErrorNoResource; 9 abnormal; else unknown. */
static int fret(int c)
{
    static const int m[10] = { RET_OK, RET_OK, E_PARAM, E_OPER, E_TIMEOUT, E_MEMORY, E_UNKNOWN,
                               E_PROTOCOL, E_NORES, E_ABNORMAL };
    return c >= 0 && c < 10 ? m[c] : E_UNKNOWN;
}

/* ---- upcalls ------------------------------------------------------------------------------ */
static void ntf(JNIEnv *env, Eng *e, int ev, int data)
{
    if (e->closing || !g_mid[M_NOTIFY]) return;
    LOG("notify(id=%d, event=%d, data=%d)", e->id, ev, data);
    (*env)->CallStaticVoidMethod(env, g_cls[C_PRX], g_mid[M_NOTIFY], e->id, ev, data);
    exc(env);
}

static void ntf_cd(JNIEnv *env, Eng *e, int ev, int type, int ret)
{
    jint k = tok_new();
    if (!k) return;
    g_slot[k].c.aType = type;
    g_slot[k].c.aRet = ret;
    ntf(env, e, ev, k);
    tok_free(k);
}

static int aud(JNIEnv *env, Eng *e, int m, jint a)
{
    jint r;
    if (!g_mid[m]) return E_NORES;
    r = g_mdef[m].sig[2] == 'I' ? (*env)->CallStaticIntMethod(env, g_cls[C_AUD], g_mid[m], a, e->id)
                                : (*env)->CallStaticIntMethod(env, g_cls[C_AUD], g_mid[m], e->id);
    LOG("AudioInputProxy.%s -> %d", g_mdef[m].name, (int)r);
    return exc(env) ? E_ABNORMAL : r;
}

/* Never called with e->mu held: audioRecordStop joins the audio thread, which may be waiting
 * for that mutex inside fsrAud_NotifyWaveIn. */
static void audio_stop(JNIEnv *env, Eng *e)
{
    aud(env, e, M_RSTOP, 0);
    aud(env, e, M_CLOSE, 0);
}

static jshort fscif(JNIEnv *env, int m, jobject com)
{
    jshort r;
    if (!g_mid[m] || !com) return 9;
    r = (*env)->CallStaticShortMethod(env, g_cls[C_FSC], g_mid[m], com);
    LOG("FSCIF.%s -> %d", g_mdef[m].name, (int)r);
    return exc(env) ? 9 : r;
}

/* ---- results ------------------------------------------------------------------------------ */
static void res_set(Eng *e, int t, int state, const void *txt, size_t n, int count)
{
    Res *r = &e->res[t];
    free(r->txt);
    if ((r->txt = malloc(n + 1)) == NULL) n = 0, count = 0;
    else { if (n) memcpy(r->txt, txt, n); r->txt[n] = 0; }
    r->tlen = (int64_t)n;
    r->count = count;
    g_rs[e->slot][t].ri.textLength = (int64_t)n;
    g_rs[e->slot][t].ri.binaryLength = 0;
    g_rs[e->slot][t].ri.numberInfo = 1;
    g_rs[e->slot][t].rec.resultState = state;
    g_rs[e->slot][t].rec.responseTime = now_ms() - e->t0;
    g_rs[e->slot][t].rec.speechTime = (int64_t)(e->lastNz * 1000 / RATE);
    g_rs[e->slot][t].rec.count = count;
    g_rs[e->slot][t].rec.result = &g_rs[e->slot][t].ri;
}

static void res_clear(Eng *e, int t)
{
    free(e->res[t].txt);
    memset(&e->res[t], 0, sizeof(Res));
}

/* Tail of every stop, called with e->mu held; releases it. NotifySessionResult (read by Java
 * inside the call), then state Ready, then NotifyEndRecognition. */
static void finish(JNIEnv *env, Eng *e)
{
    int t = e->type;
    jint k = tok_new();
    if (k) {
        g_slot[k].r.aType = t;
        g_slot[k].r.aResultInfo = &g_rs[e->slot][t].rec;
        ntf(env, e, EV_RESULT, k);
        tok_free(k);
    }
    e->fsr = ST_READY;
    if (e->st[t] == ST_START || e->st[t] == ST_RESULT) e->st[t] = ST_READY;
    UL;
    ntf(env, e, EV_END, 0);
}

/* The stop sequence. The caller has already moved fsrState to ST_STOP and cleared audioOn
 * under the mutex, so nothing else runs it at the same time. ev = 9/10 for an auto-stop. */
static void do_stop(JNIEnv *env, Eng *e, int ev)
{
    jbyteArray arr;
    jshort rc = 9;
    size_t ul;
    if (ev) ntf(env, e, ev, 0);
    audio_stop(env, e);
    ntf(env, e, EV_STOP, RET_OK);
    LK;
    e->t0 = now_ms();
    ul = e->lastNz * 2;                         /* utterance: trailing zero samples removed */
    if (e->type == T_E) {
        char t[96];
        int n = snprintf(t, sizeof t, "E samples=%lld sum=%lld", (long long)e->nz, (long long)e->sum);
        res_set(e, T_E, RS_NORMAL, t, (size_t)n, 1);
        finish(env, e);
        return;
    }
    if (!ul || !e->com) {                       /* nothing to send: no data / no connection */
        res_set(e, T_D, ul ? RS_BACKEND : RS_NODATA, NULL, 0, 0);
        finish(env, e);
        return;
    }
    if ((arr = (*env)->NewByteArray(env, (jsize)ul)) != NULL)
        (*env)->SetByteArrayRegion(env, arr, 0, (jsize)ul, (const jbyte *)e->pcm);
    exc(env);
    e->fsr = ST_RESULT;
    e->st[T_D] = ST_RESULT;
    e->waitResp = 1;                            /* fscifCompleteResponse finishes the stop */
    UL;
    if (arr && g_mid[M_SEND]) {
        rc = (*env)->CallStaticShortMethod(env, g_cls[C_FSC], g_mid[M_SEND], e->com, arr, (jint)ul);
        if (exc(env)) rc = 9;
        LOG("FSCIF.sendMessage(%d bytes) -> %d", (int)ul, (int)rc);
    }
    if (arr) (*env)->DeleteLocalRef(env, arr);
    if (rc == 0 || rc == 1) return;
    LK;
    if (e->waitResp) {
        e->waitResp = 0;
        res_set(e, T_D, rc == 4 ? RS_NETTIMEOUT : RS_BACKEND, NULL, 0, 0);
        finish(env, e);
    } else UL;
}

/* ---- auto-stop worker thread ------------------------------------------------------------- */
typedef struct { Eng *e; int ev; } Job;

static void *autostop(void *arg)
{
    Job j = *(Job *)arg;
    Eng *e = j.e;
    JNIEnv *env;
    JavaVMAttachArgs aa = { JNI_VERSION_1_6, "FSR-autostop", NULL };
    free(arg);
    if ((*g_vm)->AttachCurrentThreadAsDaemon(g_vm, (void **)&env, &aa) == JNI_OK) {
        do_stop(env, e, j.ev);
        (*g_vm)->DetachCurrentThread(g_vm);
    } else {
        LK; e->fsr = ST_READY; e->st[e->type] = ST_READY; UL;
    }
    LK;
    e->busy--;
    pthread_cond_broadcast(&e->cv);
    UL;
    eng_put(e);
    return NULL;
}

/* Called without e->mu after the state was moved to ST_STOP and busy/refs raised. */
static void spawn(Eng *e, int ev)
{
    pthread_t th;
    pthread_attr_t at;
    Job *j = malloc(sizeof *j);
    int ok = 0;
    if (j) {
        j->e = e;
        j->ev = ev;
        pthread_attr_init(&at);
        pthread_attr_setdetachstate(&at, PTHREAD_CREATE_DETACHED);
        ok = pthread_create(&th, &at, autostop, j) == 0;
        pthread_attr_destroy(&at);
        if (!ok) free(j);
    }
    if (ok) return;
    LK;                                         /* could not start: keep recording, retry later */
    e->fsr = ST_START; e->st[e->type] = ST_START; e->audioOn = 1; e->busy--;
    pthread_cond_broadcast(&e->cv);
    UL;
    eng_put(e);
}

/* Waits until no auto-stop worker runs (it never needs a Java monitor), then stops the audio
 * if a recognition is running and drops a pending D answer. Mutex held on return. */
static void quiesce(JNIEnv *env, Eng *e)
{
    int run;
    LK;
    while (e->busy) pthread_cond_wait(&e->cv, &e->mu);
    run = e->fsr == ST_START;
    if (e->fsr == ST_RESULT) { e->waitResp = 0; UL; fscif(env, M_CANCEL, e->com); LK; }
    e->audioOn = 0;
    if (run) { e->fsr = ST_CANCEL; UL; audio_stop(env, e); LK; }
}

/* ==== FSMIJNI ================================================================================ */
#define JN(n) Java_com_brimeto_fsr_jni_FSMIJNI_##n
#define JF(rt, n) JNIEXPORT rt JNICALL JN(n)
#define ARGS JNIEnv *env, jclass jc, jlong p, jobject po

/* Accessor generators: T = C struct, M = JNI-mangled struct name, f = field. */
#define NUM(jt, T, M, f) \
    JF(void, M##_1##f##_1set)(ARGS, jt v) { T *s = R(p); if (s) s->f = v; } \
    JF(jt, M##_1##f##_1get)(ARGS) { T *s = R(p); return s ? (jt)s->f : 0; }
#define FI(T, M, f) NUM(jint, T, M, f)
#define FL(T, M, f) NUM(jlong, T, M, f)
#define FC(T, M, f) NUM(jchar, T, M, f)
#define FP(T, M, f) \
    JF(void, M##_1##f##_1set)(ARGS, jlong v, jobject vo) { T *s = R(p); if (s) s->f = (void *)(intptr_t)v; } \
    JF(jlong, M##_1##f##_1get)(ARGS) { T *s = R(p); return s ? (jlong)(intptr_t)s->f : 0; }
#define FS(T, M, f) \
    JF(void, M##_1##f##_1set)(ARGS, jstring v) { T *s = R(p); if (s) jsset(env, &s->f, v); } \
    JF(jstring, M##_1##f##_1get)(ARGS) { T *s = R(p); return s ? jsget(env, s->f) : NULL; }
#define CD(T, M) \
    JF(jlong, new_1##M)(JNIEnv *env, jclass jc) { return (jlong)(intptr_t)nalloc(sizeof(T)); } \
    JF(void, delete_1##M)(JNIEnv *env, jclass jc, jlong p) { nfree(p); }

CD(Handle, TFSR_1Handle)
CD(DataArea, TFSR_1DataArea)
FL(DataArea, TFSR_1DataArea, size) FL(DataArea, TFSR_1DataArea, data)
CD(Individual, TFSR_1Individual)
FS(Individual, TFSR_1Individual, application) FS(Individual, TFSR_1Individual, terminalType)
FS(Individual, TFSR_1Individual, terminalId)
CD(DtypeInfo, TFSR_1DtypeInfo)
FS(DtypeInfo, TFSR_1DtypeInfo, backend) FI(DtypeInfo, TFSR_1DtypeInfo, portNo)
FI(DtypeInfo, TFSR_1DtypeInfo, dummy) FL(DtypeInfo, TFSR_1DtypeInfo, connectLimit)
CD(VoiceControl, TFSR_1VoiceControl)
FI(VoiceControl, TFSR_1VoiceControl, autoStart) FI(VoiceControl, TFSR_1VoiceControl, autoStop)
FI(VoiceControl, TFSR_1VoiceControl, vadOffTime) FC(VoiceControl, TFSR_1VoiceControl, vadSensibility)
FC(VoiceControl, TFSR_1VoiceControl, levelSensibility)
CD(CreateParam, TFSR_1CreateParam)
FP(CreateParam, TFSR_1CreateParam, individual) FS(CreateParam, TFSR_1CreateParam, codec)
FL(CreateParam, TFSR_1CreateParam, recordTime) FL(CreateParam, TFSR_1CreateParam, maxSpeechTime)
FL(CreateParam, TFSR_1CreateParam, maxRecognizeTime) FI(CreateParam, TFSR_1CreateParam, isRapidMode)
CD(StartParam, TFSR_1StartParam)
FI(StartParam, TFSR_1StartParam, charSet) FS(StartParam, TFSR_1StartParam, dTypeService)
FP(StartParam, TFSR_1StartParam, dTypeOption) FI(StartParam, TFSR_1StartParam, dTypeResultProgress)
CD(TextInfo, TFSR_1TextInfo)
FL(TextInfo, TFSR_1TextInfo, size) FS(TextInfo, TFSR_1TextInfo, textData)
CD(StateInfo, TFSR_1StateInfo)
FI(StateInfo, TFSR_1StateInfo, fsrState) FI(StateInfo, TFSR_1StateInfo, eTypeState)
FI(StateInfo, TFSR_1StateInfo, dTypeState)
CD(Capability, TFSR_1Capability)
FL(Capability, TFSR_1Capability, recordSize) FL(Capability, TFSR_1Capability, customSize)
FL(Capability, TFSR_1Capability, maxSpeechTime) FL(Capability, TFSR_1Capability, maxResultTime)
FL(Capability, TFSR_1Capability, dTypeReceive) FS(Capability, TFSR_1Capability, codec)
FS(Capability, TFSR_1Capability, eTypeEngine) FS(Capability, TFSR_1Capability, fsspVersion)
CD(CustomInfo, TFSR_1CustomInfo)
FP(CustomInfo, TFSR_1CustomInfo, backend) FP(CustomInfo, TFSR_1CustomInfo, customData)
CD(FrameInfo, TFSR_1FrameInfo)
FI(FrameInfo, TFSR_1FrameInfo, vad)
CD(ResultInfo, TFSR_1ResultInfo)
FL(ResultInfo, TFSR_1ResultInfo, textLength) FL(ResultInfo, TFSR_1ResultInfo, binaryLength)
FI(ResultInfo, TFSR_1ResultInfo, numberInfo)
CD(Recognize, TFSR_1Recognize)
FI(Recognize, TFSR_1Recognize, resultState) FL(Recognize, TFSR_1Recognize, responseTime)
FL(Recognize, TFSR_1Recognize, speechTime) FL(Recognize, TFSR_1Recognize, count)
FP(Recognize, TFSR_1Recognize, result)
CD(Progress, TFSR_1RecognitionProgress)
FL(Progress, TFSR_1RecognitionProgress, count) FP(Progress, TFSR_1RecognitionProgress, result)
CD(TerminalInfo, TFSR_1TerminalInfo)
FL(TerminalInfo, TFSR_1TerminalInfo, volume) FL(TerminalInfo, TFSR_1TerminalInfo, offsetTime)
CD(AbortInfo, TFSR_1AbortInfo)
FS(AbortInfo, TFSR_1AbortInfo, threadName) FI(AbortInfo, TFSR_1AbortInfo, code)
CD(VoiceParam, TFSR_1VoiceParam)
FI(VoiceParam, TFSR_1VoiceParam, nrType) FI(VoiceParam, TFSR_1VoiceParam, voiceLevelType)
FI(VoiceParam, TFSR_1VoiceParam, vadType)
CD(CallBack, TFSR_1CallBack)
FL(CallBack, TFSR_1CallBack, cbCompleteConnect) FL(CallBack, TFSR_1CallBack, cbCompleteDisconnect)
FL(CallBack, TFSR_1CallBack, cbCompleteStart) FL(CallBack, TFSR_1CallBack, cbCompleteStop)
FL(CallBack, TFSR_1CallBack, cbCompleteCancel) FL(CallBack, TFSR_1CallBack, cbCompleteSetModel)
FL(CallBack, TFSR_1CallBack, cbCompleteResetModel) FL(CallBack, TFSR_1CallBack, cbNotifyAutoStart)
FL(CallBack, TFSR_1CallBack, cbNotifyFrameInfo) FL(CallBack, TFSR_1CallBack, cbNotifyAutoStop)
FL(CallBack, TFSR_1CallBack, cbNotifyResult) FL(CallBack, TFSR_1CallBack, cbNotifyEnd)
FL(CallBack, TFSR_1CallBack, cbNotifyAbort) FL(CallBack, TFSR_1CallBack, cbNotifyLevel)
FL(CallBack, TFSR_1CallBack, cbNotifyResultProgress)
CD(EtypeCntl, TFSMIF_1Etype_1Cntl)
FI(EtypeCntl, TFSMIF_1Etype_1Cntl, testOn) FI(EtypeCntl, TFSMIF_1Etype_1Cntl, msgNo)
FI(EtypeCntl, TFSMIF_1Etype_1Cntl, errorNo) FL(EtypeCntl, TFSMIF_1Etype_1Cntl, count)
CD(TestCntl, TFSMIF_1TestControl_1Dtype)
FI(TestCntl, TFSMIF_1TestControl_1Dtype, testMsg) FI(TestCntl, TFSMIF_1TestControl_1Dtype, ret)
FI(TestCntl, TFSMIF_1TestControl_1Dtype, param)
CD(TestCntl, TFSMIF_1TestControl_1FSR)
FI(TestCntl, TFSMIF_1TestControl_1FSR, testMsg) FI(TestCntl, TFSMIF_1TestControl_1FSR, ret)
FI(TestCntl, TFSMIF_1TestControl_1FSR, param)
CD(FsfeInfo, TFSR_1FSFEInfo)
FS(FsfeInfo, TFSR_1FSFEInfo, version) FS(FsfeInfo, TFSR_1FSFEInfo, config)
CD(ModuleInfo, TFSR_1ModuleInfo)
FS(ModuleInfo, TFSR_1ModuleInfo, version) FS(ModuleInfo, TFSR_1ModuleInfo, fsspVersion)
FS(ModuleInfo, TFSR_1ModuleInfo, lsrNames) FP(ModuleInfo, TFSR_1ModuleInfo, fsfeInfo)
CD(CommonData, TFSMIF_1CallbackCommonData)
FI(CommonData, TFSMIF_1CallbackCommonData, aType) FI(CommonData, TFSMIF_1CallbackCommonData, aRet)
CD(RecogData, TFSMIF_1CallbackRecogResultData)
FI(RecogData, TFSMIF_1CallbackRecogResultData, aType)
FP(RecogData, TFSMIF_1CallbackRecogResultData, aResultInfo)
CD(SRStatus, TFSMIF_1SessionResultStatus)
FL(SRStatus, TFSMIF_1SessionResultStatus, count) FI(SRStatus, TFSMIF_1SessionResultStatus, resultState)
CD(SRInfo, TFSMIF_1SessionResultInfo)
FP(SRInfo, TFSMIF_1SessionResultInfo, next) FI(SRInfo, TFSMIF_1SessionResultInfo, aType)
FP(SRInfo, TFSMIF_1SessionResultInfo, resultStatus) FL(SRInfo, TFSMIF_1SessionResultInfo, binLength)
CD(AppHandle, TFSMIF_1AppHandle)
FL(AppHandle, TFSMIF_1AppHandle, commonInfo) FI(AppHandle, TFSMIF_1AppHandle, aAppHandle)
FL(AppHandle, TFSMIF_1AppHandle, cbFunc) FP(AppHandle, TFSMIF_1AppHandle, sessionResultInfo)
FI(AppHandle, TFSMIF_1AppHandle, isListenComplete) FI(AppHandle, TFSMIF_1AppHandle, isAutoStart)
FL(AppHandle, TFSMIF_1AppHandle, modelAllocSize) FP(AppHandle, TFSMIF_1AppHandle, modelData)
FI(AppHandle, TFSMIF_1AppHandle, waitCallback)
CD(Wrapper, TFSMIF_1WrapperInstance)
FP(Wrapper, TFSMIF_1WrapperInstance, aFsrHandle) FP(Wrapper, TFSMIF_1WrapperInstance, appHandle)
FP(Wrapper, TFSMIF_1WrapperInstance, customData) FP(Wrapper, TFSMIF_1WrapperInstance, textData)
FP(Wrapper, TFSMIF_1WrapperInstance, binaryData) FP(Wrapper, TFSMIF_1WrapperInstance, progressData)

/* ---- global, ByteArray (elements are unsigned char), ResultInfoArray ----------------------- */
JF(void, mLogLevel_1set)(JNIEnv *env, jclass jc, jint v) { g_level = v; }
JF(jint, mLogLevel_1get)(JNIEnv *env, jclass jc) { return g_level; }
JF(jlong, new_1ByteArray)(JNIEnv *env, jclass jc, jint n) { return (jlong)(intptr_t)nalloc(n > 0 ? (size_t)n : 1); }
JF(void, delete_1ByteArray)(JNIEnv *env, jclass jc, jlong p) { nfree(p); }
JF(jshort, ByteArray_1getitem)(ARGS, jint i) { return p ? ((unsigned char *)(intptr_t)p)[i] : 0; }
JF(void, ByteArray_1setitem)(ARGS, jint i, jshort v) { if (p) ((unsigned char *)(intptr_t)p)[i] = (unsigned char)v; }
JF(jlong, ByteArray_1cast)(ARGS) { return p; }
JF(jlong, ByteArray_1frompointer)(JNIEnv *env, jclass jc, jlong p) { return p; }
JF(jlong, new_1ResultInfoArray)(JNIEnv *env, jclass jc, jint n)
{ return (jlong)(intptr_t)nalloc(sizeof(ResultInfo) * (n > 0 ? (size_t)n : 1)); }
JF(void, delete_1ResultInfoArray)(JNIEnv *env, jclass jc, jlong p) { nfree(p); }
JF(jlong, ResultInfoArray_1getitem)(ARGS, jint i) { return p ? p + (jlong)i * (jlong)sizeof(ResultInfo) : 0; }
JF(void, ResultInfoArray_1setitem)(ARGS, jint i, jlong v, jobject vo)
{ ResultInfo *a = R(p), *s = R(v); if (a && s) a[i] = *s; }
JF(jlong, ResultInfoArray_1cast)(ARGS) { return p; }
JF(jlong, ResultInfoArray_1frompointer)(ARGS) { return p; }

/* ---- test modes ----------------------------------------------------------------------------
 * SetFsrTestMode, SetEtypeTestMode and SetDtypeTestMode keep a target, an error and a count. While
 * the count lasts, the entry point for the target returns that error instead of doing its work,
 * and uses up one count. The FSR mode applies to every call, the E and D modes to the calls for
 * their backend. Targets naming the real engine's protocol steps are kept and never match. */
enum { OP_RESET, OP_CONNECT, OP_DISCONNECT, OP_START, OP_GETRESULT, OP_CANCEL, OP_SETMODEL, OPN };
static const int g_top[3][OPN] = {              /* each mode's target number for each operation */
    { 4, 5, 6, 7, 10, 9, 12 },                  /* FSR: TestMessageType */
    { 1, 2, 3, 4, 6, 7, 8 },                    /* E: EtestEtype */
    { 4, 5, 6, 7, 9, 10, 11 }                   /* D: EtestMsgDtype */
};

/* The error for a call of op on backend type (0 for both, as reset), or -1: do the work. */
static jint tfail(Eng *e, int op, int type)
{
    jint rc = -1;
    int m;
    LK;
    for (m = 0; m <= T_D && rc < 0; m++) {
        TMode *t = &e->tm[m];
        if ((m == 0 || m == type || !type) && t->count > 0 && t->target == g_top[m][op]) {
            t->count--;
            rc = t->err;
        }
    }
    UL;
    return rc;
}
#define TFAIL(op, type) do { jint trc = tfail(e, op, type); if (trc >= 0) return trc; } while (0)

static jint tset(Eng *e, int m, int target, int err, int64_t count)
{
    LK; e->tm[m].target = target; e->tm[m].err = err; e->tm[m].count = count; UL;
    return 1;                                   /* FsrBoolean true */
}

/* ---- API: the W forms and GetModuleInfo -------------------------------------------------------- */
#define JW(n, ...) JF(jint, fsmif_1##n##W)(JNIEnv *env, jclass jc, jlong h, jobject ho, ##__VA_ARGS__)

JF(jint, fsmif_1GetModuleInfo)(JNIEnv *env, jclass jc, jlong mi, jobject mo)
{
    ModuleInfo *m = R(mi);
    if (!m) return E_PARAM;
    pthread_mutex_lock(&g_tlock);
    if (!g_fsfe.f.version) { sset(&g_fsfe.f.version, "stand-in 1.0"); sset(&g_fsfe.f.config, "none"); }
    pthread_mutex_unlock(&g_tlock);
    sset(&m->version, "FSR stand-in 1.0 (recognises no speech)");
    sset(&m->fsspVersion, "none");
    sset(&m->lsrNames, "E,D");
    m->fsfeInfo = &g_fsfe.f;
    return RET_OK;
}

JF(jstring, fsmif_1GetAvailableCodecsW)(JNIEnv *env, jclass jc) { return (*env)->NewStringUTF(env, "PCM, ADPCM"); }
JF(jint, fsmif_1SetLogLevelW)(JNIEnv *env, jclass jc, jint l) { g_level = l; return RET_OK; }

JF(jint, fsmif_1CreateW)(JNIEnv *env, jclass jc, jint id, jlong h, jobject ho, jlong mq, jlong cp,
                         jobject cpo, jint lvl)
{
    CreateParam *c = R(cp);
    Eng *e;
    int i;
    if (!h) return E_HANDLE;
    cache(env);
    if ((e = calloc(1, sizeof *e)) == NULL) return E_MEMORY;
    pthread_mutex_init(&e->mu, NULL);
    pthread_cond_init(&e->cv, NULL);
    e->id = id;
    e->refs = 1;
    e->fsr = e->st[T_E] = e->st[T_D] = ST_IDLE;
    e->charSet = 1;
    if (c) { e->maxSpeech = c->maxSpeechTime; sset(&e->codec, c->codec); }
    g_level = lvl;
    pthread_mutex_lock(&g_lock);
    for (i = 1; i < ENGN && g_eng[i]; i++) ;
    if (i < ENGN) {
        g_gen = g_gen % 1000000 + 1;
        e->slot = i;
        e->tok = g_gen * ENGN + i;               /* 1..0x7fffffff, also the audio handle */
        g_eng[i] = e;
    }
    pthread_mutex_unlock(&g_lock);
    if (i >= ENGN) { eng_free(e); return E_NORES; }
    ((Handle *)(intptr_t)h)->eng = e;
    LOG("CreateW id=%d tok=%d maxSpeechTime=%lld", id, e->tok, (long long)e->maxSpeech);
    return RET_OK;
}

JW(Destroy)
{
    jobject com;
    ENG;
    quiesce(env, e);
    e->closing = 1;                             /* no upcall for this id from now on */
    com = e->com;
    e->com = NULL;
    UL;
    if (com) { fscif(env, M_DESTROY, com); (*env)->DeleteGlobalRef(env, com); }
    pthread_mutex_lock(&g_lock);
    g_eng[e->slot] = NULL;
    pthread_mutex_unlock(&g_lock);
    ((Handle *)(intptr_t)h)->eng = NULL;
    LOG("DestroyW id=%d", e->id);
    eng_put(e);
    return RET_OK;
}

JW(Reset)
{
    int t;
    ENG;
    TFAIL(OP_RESET, 0);
    quiesce(env, e);
    for (t = T_E; t <= T_D; t++) {
        if (e->st[t] == ST_START || e->st[t] == ST_RESULT || e->st[t] == ST_CANCEL) e->st[t] = ST_READY;
        res_clear(e, t);
    }
    e->fsr = ST_IDLE;
    upd(e);
    UL;
    return RET_OK;
}

JW(ConnectSession, jint type, jlong di, jobject dio)
{
    DtypeInfo *d = R(di);
    jobject com, old = NULL;
    jshort rc = -1;
    ENG;
    if (type != T_E && type != T_D) return E_PARAM;
    TFAIL(OP_CONNECT, type);
    if (type == T_D && (!d || !d->backend)) return E_PARAM;
    LK;
    if (e->st[type] != ST_IDLE) { UL; return E_OPER; }
    if (type == T_E) {
        e->st[T_E] = ST_READY;
        upd(e);
        ntf_cd(env, e, EV_CONNECT, T_E, RET_OK);
        UL;
        return RET_OK;
    }
    e->st[T_D] = ST_CONNECT;
    sset(&e->backend, d->backend);
    e->port = d->portNo;
    e->limit = d->connectLimit;
    if (e->comBad) { old = e->com; e->com = NULL; e->comBad = 0; }
    UL;
    cache(env);
    if (old) { fscif(env, M_DESTROY, old); (*env)->DeleteGlobalRef(env, old); }
    if (!e->com && g_mid[M_CREATE]) {           /* debug off: HttpCom would log via android.util.Log */
        jobject c = (*env)->CallStaticObjectMethod(env, g_cls[C_FSC], g_mid[M_CREATE], (jlong)e->tok, JNI_FALSE);
        if (exc(env)) c = NULL;
        if (c) { e->com = (*env)->NewGlobalRef(env, c); (*env)->DeleteLocalRef(env, c); }
        LOG("FSCIF.create(%d) -> %s", e->tok, e->com ? "ok" : "null");
    }
    if ((com = e->com) != NULL && g_mid[M_CONNECT]) {
        jstring b = (*env)->NewStringUTF(env, e->backend), ph = jsget(env, e->proxyHost);
        rc = (*env)->CallStaticShortMethod(env, g_cls[C_FSC], g_mid[M_CONNECT], com, b, e->port, ph,
                                           e->proxyPort, (jint)e->limit);
        if (exc(env)) rc = 9;
        LOG("FSCIF.connect(%s, %d, %s, %d, %d) -> %d", e->backend, e->port,
            e->proxyHost ? e->proxyHost : "-", e->proxyPort, (int)e->limit, (int)rc);
        (*env)->DeleteLocalRef(env, b);
        if (ph) (*env)->DeleteLocalRef(env, ph);
    }
    if (rc == 0 || rc == 1) return RET_ASYNC;   /* CompleteConnect follows from fscifCompleteConnect */
    LK;
    if (e->st[T_D] == ST_CONNECT) {
        e->st[T_D] = ST_IDLE;
        e->comBad = e->com != NULL;
        upd(e);
        ntf_cd(env, e, EV_CONNECT, T_D, rc < 0 ? E_NORES : fret(rc));
    }
    UL;
    return RET_ASYNC;
}

JW(DisconnectSession, jint type)
{
    jshort rc;
    ENG;
    if (type != T_E && type != T_D) return E_PARAM;
    TFAIL(OP_DISCONNECT, type);
    LK;
    if (e->st[type] != ST_READY) { UL; return E_OPER; }
    if (type == T_E || !e->com) {
        e->st[type] = ST_IDLE;
        upd(e);
        ntf_cd(env, e, EV_DISCONNECT, type, RET_OK);
        UL;
        return RET_OK;
    }
    e->st[T_D] = ST_DISCON;
    UL;
    rc = fscif(env, M_DISC, e->com);
    if (rc == 0 || rc == 1) return RET_ASYNC;   /* CompleteDisconnect follows */
    LK;
    if (e->st[T_D] == ST_DISCON) {
        e->st[T_D] = ST_IDLE;
        upd(e);
        ntf_cd(env, e, EV_DISCONNECT, T_D, RET_OK);
    }
    UL;
    return RET_OK;
}

JW(StartRecognition, jint type, jlong vc, jobject vco, jlong sp, jobject spo)
{
    VoiceControl *v = R(vc);
    StartParam *s = R(sp);
    int m, rc;
    ENG;
    if (type != T_E && type != T_D) return E_PARAM;
    TFAIL(OP_START, type);
    LK;
    if (e->fsr != ST_READY || e->st[type] != ST_READY) { UL; return E_OPER; }
    e->type = type;
    e->autoStart = v ? v->autoStart : 0;
    e->autoStop = v ? v->autoStop : 0;
    e->vadOff = v ? v->vadOffTime : 0;
    e->charSet = s ? s->charSet : 1;
    e->progress = s ? s->dTypeResultProgress : 0;
    e->len = e->scanned = e->nz = e->lastNz = e->speechAt = e->zeroRun = 0;
    e->sum = 0;
    e->speech = e->asSent = e->evOk = e->waitResp = 0;
    res_clear(e, type);
    e->fsr = e->st[type] = ST_START;
    e->audioOn = 1;
    m = e->ioMode;
    UL;
    LOG("StartRecognitionW type=%d mode=%d autoStart=%d autoStop=%d vadOffTime=%d", type, m,
        e->autoStart, e->autoStop, e->vadOff);
    /* Names for openDevice's fsrAud_Get*FileName callbacks are already stored. */
    rc = aud(env, e, M_MODE, m);
    if (!rc) rc = aud(env, e, M_RTIME, FRAME_MS);
    if (!rc) rc = aud(env, e, M_RATE, RATE);
    if (!rc) rc = aud(env, e, M_OPEN, e->tok);
    if (!rc) rc = aud(env, e, M_RSTART, 0);
    if (rc) {
        aud(env, e, M_CLOSE, 0);
        LK;
        e->audioOn = 0;
        e->fsr = e->st[type] = ST_READY;
        UL;
        return E_NORES;
    }
    ntf(env, e, EV_START, RET_OK);
    LK;
    e->evOk = 1;                                /* audio events only after CompleteStart */
    UL;
    return RET_OK;
}

JW(StopRecognition)
{
    ENG;
    LK;
    if (e->fsr != ST_START) { UL; return E_OPER; }
    e->fsr = ST_STOP;
    e->st[e->type] = ST_RESULT;
    e->audioOn = 0;
    UL;
    do_stop(env, e, 0);
    return RET_OK;
}

JW(CancelRecognition)
{
    int t;
    ENG;
    TFAIL(OP_CANCEL, e->type);
    LK;
    t = e->type;
    if (e->fsr == ST_START) {
        e->fsr = ST_CANCEL;
        e->st[t] = ST_CANCEL;
        e->audioOn = 0;
        UL;
        audio_stop(env, e);
    } else if (e->fsr == ST_RESULT) {           /* D: answer still pending; drop it */
        e->waitResp = 0;
        UL;
        fscif(env, M_CANCEL, e->com);
    } else { UL; return E_OPER; }               /* nothing running (or an auto-stop is) */
    LK;
    e->fsr = ST_READY;
    if (conn(e->st[t])) e->st[t] = ST_READY;
    UL;
    ntf(env, e, EV_CANCEL, RET_OK);
    return RET_OK;
}

static jint fill(JNIEnv *env, Eng *e, jint type, jlong n, jlong da, int bin)
{
    DataArea *d = R(da);
    Res *r;
    if (type != T_E && type != T_D) return E_PARAM;
    if (!d) return E_PARAM;
    LK;
    r = &e->res[type];
    if (n < 1 || n > r->count) { UL; return E_NODATA; }
    d->size = bin ? 0 : r->tlen;
    d->data = bin ? EMPTY : (jlong)(intptr_t)r->txt;
    UL;
    return RET_OK;
}

JW(GetSessionResult, jint type, jlong n, jlong da, jobject dao) { ENG; TFAIL(OP_GETRESULT, type); return fill(env, e, type, n, da, 0); }
JW(GetSessionAdditionalResult, jint type, jlong n, jlong da, jobject dao) { ENG; return fill(env, e, type, n, da, 1); }

JW(GetSessionResultStatus, jint type, jlong ss, jobject sso)
{
    SRStatus *s = R(ss);
    ENG;
    if (!s || (type != T_E && type != T_D)) return E_PARAM;
    s->count = e->res[type].count;
    s->resultState = g_rs[e->slot][type].rec.resultState;
    return RET_OK;
}

JW(SetModelData, jint type, jlong total, jint last, jbyteArray b)
{
    ENG;
    TFAIL(OP_SETMODEL, type);
    LK;
    e->mlen += b ? (*env)->GetArrayLength(env, b) : 0;   /* counted, not kept */
    if (last) { ntf_cd(env, e, EV_SETMODEL, type, RET_OK); e->mlen = 0; }
    UL;
    return RET_OK;
}

static jint status(Eng *e, jlong si)
{
    StateInfo *s = R(si);
    if (!s) return E_PARAM;
    LK; s->fsrState = e->fsr; s->eTypeState = e->st[T_E]; s->dTypeState = e->st[T_D]; UL;
    return RET_OK;
}

JW(GetStatus, jlong si, jobject sio) { ENG; return status(e, si); }
JW(GetStatusReal, jlong si, jobject sio) { ENG; return status(e, si); }

JW(SetRecFileName, jlong da, jobject dao)
{
    char *n;
    ENG;
    if ((n = da ? dacopy(da) : NULL) == NULL && da) return E_PARAM;
    LK; free(e->recName); e->recName = n; e->ioMode = n ? 1 : 0; UL;
    return RET_OK;
}

JW(SetPcmFileName, jlong da, jobject dao)
{
    char *n;
    ENG;
    if ((n = dacopy(da)) == NULL) return E_PARAM;
    LK; free(e->pcmName); e->pcmName = n; e->ioMode = 2; UL;
    return RET_OK;
}

/* Progress (D with dTypeResultProgress): one item, the server's answer, kept until the next one. */
JW(SetProgressResult, jlong rp, jobject rpo)
{
    Progress *r = R(rp);
    ENG;
    if (!r) return E_PARAM;
    LK;
    g_prog[e->slot].ri.textLength = e->prog.tlen;
    g_prog[e->slot].ri.binaryLength = 0;
    g_prog[e->slot].ri.numberInfo = 1;
    r->count = e->prog.count;
    r->result = &g_prog[e->slot].ri;
    UL;
    return RET_OK;
}

/* Item idx (1-based) of the progress, or with idx 0 the whole progress text: the same text. */
static jint pfill(Eng *e, jlong idx, jlong da, int bin)
{
    DataArea *d = R(da);
    if (!d) return E_PARAM;
    LK;
    if (!e->prog.count || idx > e->prog.count) { UL; return E_NODATA; }
    d->size = bin ? 0 : e->prog.tlen;
    d->data = bin ? EMPTY : (jlong)(intptr_t)e->prog.txt;
    UL;
    return RET_OK;
}

JW(GetProgressResult, jlong idx, jlong da, jobject dao) { ENG; return idx < 1 ? E_NODATA : pfill(e, idx, da, 0); }
JW(GetProgressAdditionalResult, jlong idx, jlong no, jlong da, jobject dao) { ENG; return idx < 1 ? E_NODATA : pfill(e, idx, da, 1); }
JW(GetProgressText, jlong da, jobject dao) { ENG; return pfill(e, 0, da, 0); }
JW(ResetProgressData) { ENG; return RET_OK; }
JW(SetTerminalInfo, jlong ti, jobject tio) { ENG; return RET_OK; }
JW(SetVoiceParameter, jlong vp, jobject vpo) { ENG; return RET_OK; }
JW(SetVoiceModel, jlong da, jobject dao) { ENG; return RET_OK; }
JW(SetEngineParameter, jstring s) { ENG; return RET_OK; }
JW(GetCapability, jlong c, jobject co) { ENG; return E_OPER; }
JW(GetCustomInfo, jlong c, jobject co) { ENG; return E_OPER; }
JW(SetEtypeTestMode, jlong c, jobject co)
{
    EtypeCntl *t = R(c);
    ENG;
    return t ? tset(e, T_E, t->testOn ? t->msgNo : 0, t->errorNo, t->count) : 0;
}
JW(SetDtypeTestMode, jlong c, jobject co) { TestCntl *t = R(c); ENG; return t ? tset(e, T_D, t->testMsg, t->ret, t->param) : 0; }
JW(SetFsrTestMode, jlong c, jobject co) { TestCntl *t = R(c); ENG; return t ? tset(e, 0, t->testMsg, t->ret, t->param) : 0; }

JW(SetProxy, jstring host, jint port)
{
    ENG;
    LK; jsset(env, &e->proxyHost, host); e->proxyPort = port; UL;
    return RET_OK;
}

/* ---- the 33 plain (non-W) forms: no Java caller ------------------------------------------------ */
#define UN(rt, rv, n, ...) JF(rt, fsmif_1##n)(JNIEnv *env, jclass jc, __VA_ARGS__) { return rv; }
#define HH jlong h, jobject ho
UN(jlong, 0, Create, HH, jlong cb, jobject cbo, jlong cp, jobject cpo)
UN(jint, E_OPER, Destroy, HH)
UN(jint, E_OPER, Reset, HH)
UN(jint, E_OPER, ConnectSession, HH, jint t, jlong di, jobject dio)
UN(jint, E_OPER, DisconnectSession, HH, jint t)
UN(jint, E_OPER, StartRecognition, HH, jint t, jlong vc, jobject vco, jlong sp, jobject spo)
UN(jint, E_OPER, StopRecognition, HH)
UN(jint, E_OPER, CancelRecognition, HH)
UN(jint, E_OPER, GetSessionResult, HH, jint t, jlong n, jlong ti, jobject tio)
UN(jint, E_OPER, GetSessionAdditionalResult, HH, jint t, jlong n, jlong da, jobject dao)
UN(jint, E_OPER, SetModelData, HH, jint t, jlong da, jobject dao)
UN(jint, E_OPER, ResetModelData, HH, jint t)
UN(jint, E_OPER, GetStatus, HH, jlong si, jobject sio)
UN(jint, E_OPER, GetCapability, HH, jlong c, jobject co)
UN(jint, E_OPER, GetCustomInfo, HH, jlong c, jobject co)
JF(jlong, fsmif_1GetAvailableCodecs)(JNIEnv *env, jclass jc) { return 0; }
UN(jint, E_OPER, SetProgressResult, HH, jlong da, jobject dao, jlong rp, jobject rpo)
UN(jint, E_OPER, GetProgressResult, HH, jlong i, jlong ti, jobject tio)
UN(jint, E_OPER, GetProgressAdditionalResult, HH, jlong i, jlong da, jobject dao)
UN(jint, E_OPER, ResetProgressData, HH)
UN(jint, E_OPER, GetProgressText, jlong da, jobject dao, jlong ti, jobject tio)
UN(jint, E_OPER, SetTerminalInfo, HH, jlong ti, jobject tio)
UN(jint, E_OPER, SetProxy, HH, jstring s, jint port)
UN(jint, E_OPER, SetVoiceParameter, HH, jlong vp, jobject vpo)
UN(jint, E_OPER, SetEtypeTestMode, HH, jlong c, jobject co)
UN(void, , GetEtypeTestMode, HH, jlong c, jobject co)
UN(jint, E_OPER, SetTestControl_1Dtype, HH, jlong c, jobject co)
UN(jint, E_OPER, ResetTestControl_1Dtype, HH)
UN(jint, E_OPER, SetTestControl_1FSR, HH, jlong c, jobject co)
UN(jint, E_OPER, ResetTestControl_1FSR, HH)
UN(jstring, NULL, GetFsspSessionId, HH)
UN(jint, E_OPER, GetFsspResponseCode, HH)
UN(jint, E_OPER, GetStatusReal, HH, jlong si, jobject sio)

/* ==== FSRAUDIFJNI: the Java audio side ============================================================ */
#define JA(rt, n) JNIEXPORT rt JNICALL Java_com_brimeto_fsr_device_FSRAUDIFJNI_##n

JA(jlong, new_1TAUD_1Handle)(JNIEnv *env, jclass jc) { return (jlong)(intptr_t)nalloc(16); }
JA(void, delete_1TAUD_1Handle)(JNIEnv *env, jclass jc, jlong p) { nfree(p); }

/* One buffer from the Java audio thread. Only posts events; an auto-stop goes to a worker
 * thread, because audioRecordStop joins this very thread. */
JA(void, fsrAud_1NotifyWaveIn)(JNIEnv *env, jclass jc, jlong t, jobject ho, jbyteArray a, jlong n, jint ar)
{
    Eng *e = eng_get(t);
    int lvl = -1, as = 0, stop = 0, peak = 0;
    jsize al;
    if (!e) return;
    al = a ? (*env)->GetArrayLength(env, a) : 0;
    if (n > al) n = al;
    LK;
    if (e->audioOn && n > 0 && e->len + (size_t)n > e->cap) {
        size_t c = e->cap ? e->cap : 65536;
        unsigned char *q;
        while (c < e->len + (size_t)n) c *= 2;
        if ((q = realloc(e->pcm, c)) != NULL) { e->pcm = q; e->cap = c; }
    }
    if (e->audioOn && n > 0 && e->len + (size_t)n <= e->cap) {
        (*env)->GetByteArrayRegion(env, a, 0, (jsize)n, (jbyte *)e->pcm + e->len);
        e->len += (size_t)n;
        for (; e->scanned < e->len / 2; e->scanned++) {
            int s = (int16_t)(e->pcm[2 * e->scanned] | e->pcm[2 * e->scanned + 1] << 8);
            if (!s) { e->zeroRun++; continue; }
            if (!e->speech) { e->speech = 1; e->speechAt = e->scanned; }
            e->nz++;
            e->sum += s;
            e->lastNz = e->scanned + 1;
            e->zeroRun = 0;
            if ((s < 0 ? -s : s) > peak) peak = s < 0 ? -s : s;
        }
        if (e->evOk) {
            lvl = peak * 100 / 32767 > 100 ? 100 : peak * 100 / 32767;
            if (e->autoStart && e->speech && !e->asSent) e->asSent = as = 1;
            if (e->autoStop && e->speech && e->fsr == ST_START) {
                if (e->zeroRun > 0 && e->zeroRun >= (size_t)e->vadOff * (RATE / 1000)) stop = EV_STOP_SILENCE;
                else if (e->maxSpeech > 0 && (int64_t)(e->scanned - e->speechAt) >= e->maxSpeech * (RATE / 1000))
                    stop = EV_STOP_TIMEOUT;
            }
            if (stop) {                         /* claim the stop; the worker runs it */
                e->fsr = ST_STOP;
                e->st[e->type] = ST_RESULT;
                e->audioOn = 0;
                e->busy++;
                pthread_mutex_lock(&g_lock);
                e->refs++;
                pthread_mutex_unlock(&g_lock);
            }
        }
    }
    UL;
    if (ar) LOG("fsrAud_NotifyWaveIn: audio result %d", (int)ar);
    if (lvl >= 0) ntf(env, e, EV_LEVEL, lvl);
    if (as) ntf(env, e, EV_AUTOSTART, 0);
    if (stop) spawn(e, stop);
    eng_put(e);
}

static jstring aud_name(JNIEnv *env, jlong t, int out)
{
    Eng *e = eng_get(t);
    jstring s;
    if (!e) return NULL;
    LK; s = jsget(env, out ? e->recName : e->pcmName); UL;
    eng_put(e);
    return s;
}

JA(jstring, fsrAud_1GetInputFileName)(JNIEnv *env, jclass jc, jlong t, jobject ho) { return aud_name(env, t, 0); }
JA(jstring, fsrAud_1GetOutputFileName)(JNIEnv *env, jclass jc, jlong t, jobject ho) { return aud_name(env, t, 1); }

/* ==== FSCIFJNI: completions of the D backend's HTTP transport (arrive on HttpCom's threads) ======= */
#define JC(n) JNIEXPORT void JNICALL Java_com_brimeto_fsr_httpCom_FSCIFJNI_##n

JC(fscifCompleteReset)(JNIEnv *env, jclass jc, jlong t, jshort code) { LOG("fscifCompleteReset %d", code); }

JC(fscifCompleteConnect)(JNIEnv *env, jclass jc, jlong t, jshort code)
{
    Eng *e = eng_get(t);
    if (!e) return;
    LOG("fscifCompleteConnect %d", code);
    LK;
    if (e->st[T_D] == ST_CONNECT) {
        e->st[T_D] = fret(code) == RET_OK ? ST_READY : ST_IDLE;
        e->comBad = e->st[T_D] == ST_IDLE;      /* HttpCom stays in CONNECTING: recreate it */
        upd(e);
        ntf_cd(env, e, EV_CONNECT, T_D, fret(code));
    }
    UL;
    eng_put(e);
}

JC(fscifCompleteDisconnect)(JNIEnv *env, jclass jc, jlong t, jshort code)
{
    Eng *e = eng_get(t);
    if (!e) return;
    LOG("fscifCompleteDisconnect %d", code);
    LK;
    if (e->st[T_D] == ST_DISCON) {
        e->st[T_D] = ST_IDLE;
        upd(e);
        ntf_cd(env, e, EV_DISCONNECT, T_D, fret(code));
    }
    UL;
    eng_put(e);
}

/* The answer to the utterance: its body is the one result text (code 0), else no result. */
JC(fscifCompleteResponse)(JNIEnv *env, jclass jc, jlong t, jshort code, jbyteArray body)
{
    Eng *e = eng_get(t);
    jsize n = body ? (*env)->GetArrayLength(env, body) : 0;
    jbyte *b;
    char *q;
    if (!e) return;
    LOG("fscifCompleteResponse %d (%d bytes)", code, (int)n);
    LK;
    if (e->waitResp && !e->closing) {
        e->waitResp = 0;
        if (fret(code) == RET_OK) {
            b = n ? (*env)->GetByteArrayElements(env, body, NULL) : NULL;
            res_set(e, T_D, RS_NORMAL, b, b ? (size_t)n : 0, 1);
            if (e->progress && (q = malloc((size_t)n + 1)) != NULL) {   /* also the one progress item */
                if (b) memcpy(q, b, (size_t)n);
                q[b ? n : 0] = 0;
                free(e->prog.txt);
                e->prog.txt = q;
                e->prog.tlen = b ? n : 0;
                e->prog.count = 1;
                ntf(env, e, EV_PROGRESS, 1);    /* before the result events */
            }
            if (b) (*env)->ReleaseByteArrayElements(env, body, b, JNI_ABORT);
        } else res_set(e, T_D, code == 4 ? RS_NETTIMEOUT : RS_BACKEND, NULL, 0, 0);
        finish(env, e);
    } else UL;
    eng_put(e);
}

JC(fscifNotifyAbort)(JNIEnv *env, jclass jc, jlong t, jshort code)
{
    Eng *e = eng_get(t);
    jint k;
    if (!e) return;
    if ((k = tok_new()) != 0) {
        g_slot[k].a.threadName = "FSCIF";
        g_slot[k].a.code = fret(code) == RET_OK ? E_ABNORMAL : fret(code);
        ntf(env, e, EV_ABORT, k);
        tok_free(k);
    }
    eng_put(e);
}
