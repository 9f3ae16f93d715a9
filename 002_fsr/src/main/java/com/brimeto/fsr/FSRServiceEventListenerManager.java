/*
 * Runs a message loop that turns engine messages into listener callbacks, and keeps per-backend
 * recognition results and a listen timeout. run() takes each message from the inherited queue.
 * While busy, it drops every message except reset and destroy requests, then dispatches by type.
 * NOTIFY messages are logged and may store results or progress, start or cancel a daemon timer,
 * and are passed to the listener together with the caller object. The timer posts a LISTEN_TIMEOUT
 * back to this same handler, where the engine cancel is issued. setEngine must be called before
 * progress or timeout messages arrive, because the handle is used as a lock.
 */
package com.brimeto.fsr;

import com.brimeto.fsr.FSRServiceEnum.BackendType;
import com.brimeto.fsr.FSRServiceEnum.EventType;
import com.brimeto.fsr.FSRServiceEnum.ResultState;
import com.brimeto.fsr.FSRServiceEnum.Ret;
import com.brimeto.fsr.message.Message;
import com.brimeto.fsr.message.MessageHandler;
import com.brimeto.fsr.message.MessageType;
import com.brimeto.fsr.entity.AbortInfoEntity;
import com.brimeto.fsr.entity.RecognizeEntity;
import com.brimeto.fsr.entity.ResultInfoEntity;
import com.brimeto.fsr.entity.event.AbortEvent;
import com.brimeto.fsr.entity.event.ServiceEvent;
import com.brimeto.fsr.entity.event.SessionResult;
import com.brimeto.fsr.jni.EnumConverter;
import com.brimeto.fsr.jni.FsmiFacade;
import com.brimeto.fsr.jni.Handle;
import com.brimeto.fsr.jni.RecognitionProgress;
import com.brimeto.fsr.jni.ResultInfoArray;
import com.brimeto.fsr.jni.ReturnCode;
import com.brimeto.fsr.log.FSRServiceLogger;
import com.brimeto.fsr.log.impl.ConsoleLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * イベントリスナーをコントロールするクラス
 */
public class FSRServiceEventListenerManager extends MessageHandler implements Runnable {

    /**
     * リスナーインターフェース
     */
    private FSRServiceEventListener listener;

    /**
     * コールバックに対するパラメータを保持する。
     */
    private Object caller;

    /**
     * listenTimer がタイムアウトによってキャンセルされたか否か、を表すフラグ。
     */
    private Boolean autoCancelled = false;

    /**
     * タイムアウト時間(ミリ秒)
     */
    private int listenTimeout;

    /**
     * タイマー
     */
    private Timer listenTimer;

    /**
     * エンジンインスタンスのハンドル値
     */
    private Handle engine;

    /**
     * FSRServiceEventListenerManager で保持するバックエンドタイプ
     */
    private BackendType defaultBackend;

    /**
     * マップのキーは {@link BackendType}
     */
    private Map recognizeEntityMap = new HashMap();
    /**
     * Details from NotifySessionResult, keyed by backend; a cancel that finds no result stores a
     * null value, so get returns null in both cases.
     */
    private Map resultInfoMap = new HashMap();
    /**
     * Latest intermediate result read from the engine on NotifyResultProgress; each progress event
     * replaces it and clearResults does not reset it.
     */
    private ResultInfoArray progressInfo;
    /**
     * Count that came with the latest intermediate result, cast to int from the engine's value.
     */
    private int progress;
    
    /**
     * ''busyCount'' が0を超える間はビジー状態
     */
    private int busyCount = 0;

    /**
     * ロガーオブジェクト。
     */
    private FSRServiceLogger logger;

    /**
     * caller is stored as given and passed back as the first argument of every notifyEvent and
     * notifyAbort call; the listener is not checked, so it must be set before events are
     * dispatched.
     */
    public FSRServiceEventListenerManager(final Object caller, final FSRServiceEventListener listener) {
        logger = new FSRServiceLogger(
                new ConsoleLogger(),
                "FSRServiceEventListenerManager");

        this.listener = listener;
        this.caller = caller;
    }

    // ==============================================================================
    // setter/getter
    // ==============================================================================
    /**
     * 認識/音声再生タイムアウト時間を設定する。
     *
     * @param timeout タイムアウト時間(ms)
     */
    public final void setListenTimeout(final int timeout) {
        // A value of zero or less disables the timer, since CompleteStart only schedules it when
        // this is positive; the value is read when the timer starts, so a change affects the next
        // start only.
        this.listenTimeout = timeout;
    }

    /**
     * ログレベルを設定する。
     */
    public final void setManagerLogLevel(final int logLevel) {
        this.logger.getLogger().setLogLevel(logLevel);
    }
    
    /**
     * エンジン(fsr)のハンドルを設定する。
     * @param engine エンジン(fsr)のハンドル。{@link Handle}
     */
    public final void setEngine(final Handle engine) {
        // The handle also serves as the lock around each native call made here; synchronizing on
        // null throws NullPointerException, so it must be set before progress or listen-timeout
        // handling.
        this.engine = engine;
    }

    /**
     * この FSRServiceEventListenerManager クラスのデフォルトバックエンドを設定
     */
    public final void setDefaultBackend(final BackendType defaultBackend) {
        // Used in place of the event's backend for the events listed in resolveBackend, and as the
        // backend of the NotifyAutoCancel sent after a listen timeout.
        this.defaultBackend = defaultBackend;
    }
    
    // ==============================================================================
    // 認識結果取得
    // ==============================================================================
    /**
     * 認識結果を取得する。
     * 認識ごとに保持している為、引数に BackendType を設定する事で
     * どのBackendType から認識した結果か指定する。
     *
     * @param backendType バックエンドタイプ。
     *
     * @return 認識結果
     */
    public final RecognizeEntity getRecognizeEntity(final BackendType backendType) {
        // Returns null when nothing was recorded for the backend, and the CANCEL placeholder when
        // a cancel arrived before any result.
        return (RecognizeEntity)this.recognizeEntityMap.get(backendType);
    }

    /**
     * 認識結果を取得する。(マルチバックエンドの場合の結果詳細)
     * 認識ごとに保持している為、引数に BackendType を設定する事で
     * どのBackendType から認識した結果か指定する。
     *
     * @param backendType バックエンドタイプ。
     *
     * @return マルチバックエンドの場合の結果詳細。
     */
    public final ResultInfoEntity[] getResultInfos(final BackendType backendType) {
        return (ResultInfoEntity[])this.resultInfoMap.get(backendType);
    }

    /**
     * 途中結果を取得する。
     */
    public final ResultInfoArray getProgressInfo() {
        return this.progressInfo;
    }

    /**
     * 途中結果のProgressを取得する。
     */
    public final int getProgress() {
        return this.progress;
    }
    
    /**
     * 認識結果リストをクリアする。
     * 全てのバックエンドの認識結果が削除される。
     *
     * @see #removeResults(BackendType)
     */
    public final void clearResults() {
        // Progress data is left as it is.
        this.recognizeEntityMap.clear();
        this.logger.d("RecognizeEntity was cleared.");
        
        this.resultInfoMap.clear();
        this.logger.d("ResultInfoEntity was cleared.");
    }
    
    /**
     * 認識結果リストの指定された認識結果を削除する。
     *
     * @param backendType バックエンドタイプ。
     *
     * @see #clearResults()
     */
    public final void removeResults(final BackendType backendType) {
        // remove returns null when no entry exists, so only backends that had a result are logged;
        // a stored null details array is removed without a log line.
        final RecognizeEntity removedEntity =
            (RecognizeEntity)this.recognizeEntityMap.remove(backendType);
        if (removedEntity != null) {
            this.logger.d(new StringBuilder()
                .append("RecognizeEntity(BackendType.").append(backendType)
                .append(") was removed.")
                .toString());
        }
        
        final ResultInfoEntity[] removedInfos =
            (ResultInfoEntity[])this.resultInfoMap.remove(backendType);
        if (removedInfos != null) {
            this.logger.d(new StringBuilder()
                .append("ResultInfoEntity(BackendType.").append(backendType)
                .append(") was removed.")
                .toString());
        }
    }

    /**
     * ビジー状態のカウントを加算する。
     * ビジー中は RESET_REQ / DESTORY_REQ 以外のメッセージを読み捨てる。
     */
    public final void beginBusy() {
        // Each call needs a matching RESET_REQ or DESTORY_REQ to undo it. Example: two calls make
        // the count 2, and run() only accepts other messages again after two such requests.
        synchronized (this) {
            busyCount += 1;
        }
    }

    /**
     * ビジー状態でないかを判定する。
     * @return ビジーカウントが0以下の場合はtrue。それ以外の場合はfalse。
     */
    private boolean isIdle() {
        // Locks the same monitor as beginBusy and the decrement in run(), so the count it reads is
        // current.
        boolean idle = false;
        synchronized (this) {
            idle = (busyCount <= 0);
        }
        return idle;
    }

    // ==============================================================================
    // イベントハンドラ
    // ==============================================================================
    @Override
    public void run() {
        this.logger.d("run() start.");

        // Only a handled DESTORY_REQ ends the loop.
        boolean end = false;
        while (!end) {
            Message message;
            message = this.getMessage();
            // A null message is logged and the loop asks again.
            if (message != null) {
                
                final MessageType msgType = message.getType();

                // While busy, a reset or destroy request lowers the count by one, never below
                // zero, and is then handled; every other message is dropped without logging.
                if (this.isIdle()) {
                    // fall through
                } else if (msgType.equals(MessageType.RESET_REQ)
                    || msgType.equals(MessageType.DESTORY_REQ))
                {
                    synchronized (this) {
                        if (busyCount > 0) { busyCount -= 1; }
                    }
                    // fall through
                } else {
                    continue;   // skip message
                }

                switch (msgType) {
                case NOTIFY:
                    {
                        // ========================================
                        // イベントの通知を受け取った
                        // ========================================
                        final ServiceEvent event =
                            (ServiceEvent)message.getData();
                        
                        // For events listed in resolveBackend(), the backend reported by the event is
                        // replaced by the default backend before logging and notifying.
                        BackendType target = resolveBackend(event.getEventType(), event.getBackendType());

                        // イベント内容のログ文字列を組み立てる
                        final StringBuilder detail = new StringBuilder();
                        // Builds the log text: the event name and backend, plus the Ret code for
                        // completion events or the level for NotifyLevel.
                        detail.append(event.getEventType().toString());
                        if (target != null) {
                            detail.append(new StringBuilder()
                                .append("(BackendType.").append(target.toString())
                                .toString());
                        }
                        // The casts assume completion events carry a Ret and NotifyLevel an
                        // Integer; other data would throw ClassCastException here.
                        switch (event.getEventType()) {
                        case CompleteStart:
                        case CompleteConnect:
                        case CompleteDisconnect:
                        case CompleteCancel:
                        case CompleteStop:
                        case CompleteSetModel:
                            detail.append(new StringBuilder()
                                .append(", ").append(((Ret)event.getData()).toString())
                                .toString());
                            break;
                        case NotifyLevel:
                            detail.append(new StringBuilder()
                                .append(", level=").append(((Integer)event.getData()).toString())
                                .toString());
                            break;
                        default:
                            break;
                        }
                        detail.append(")");
                        
                        this.logger.i(new StringBuilder()
                            .append("received:")
                            .append(msgType.toString())
                            .append("(Type").append(target).append(") / ")
                            .append(detail.toString())
                            .toString());
                        
                        // NotifySessionResult is not rewritten by resolveBackend, so the event's
                        // own backend is the key, and a later result for the same backend
                        // overwrites the earlier one.
                        if (event.getEventType().equals(EventType.NotifySessionResult)) {
                            final SessionResult result =
                                (SessionResult)event.getData();
                            BackendType backend = event.getBackendType();
                            
                            // 認識結果をバックエンドごとに保持する
                            this.recognizeEntityMap.put(backend, result.getRecognizeEntity());
                            this.resultInfoMap.put(backend, result.getResultInfos());

                            // 以降のタイマー処理・リスナー通知は行わない
                            continue;
                        } else if (event.getEventType().equals(EventType.NotifyResultProgress)) {
                            //
                            // 途中結果
                            //
                            RecognitionProgress progress = new RecognitionProgress();
                            ReturnCode rc;
                            // The native call fills progress; locking the handle keeps it from
                            // overlapping other native calls that lock the same handle.
                            synchronized (this.engine) {
                            	rc = FsmiFacade.setProgressResult(this.engine, progress);
                            }
                            EnumConverter.fromRetCode(rc);

                            // The engine's pointer is wrapped as a ResultInfoArray; these two
                            // fields then hold this progress until the next progress event.
                            this.progressInfo =
                            	ResultInfoArray.fromPointer(progress.getResult());
                            this.progress =
                            	(int)progress.getCount();
                        } else if (event.getEventType().equals(EventType.CompleteCancel)) {
                            //
                            // 結果が未取得のままキャンセルされたときは結果なしとする
                            //
                            RecognizeEntity e = this.getRecognizeEntity(target);
                            // Only when no result has arrived does a cancel store a CANCEL entity
                            // with zero counts and null details. This lets getRecognizeEntity
                            // return a non-null value after a cancel. A result of this recognition is kept;
                            // the start dropped the previous one.
                            if (e == null) {
                                // The key is the default backend because resolveBackend rewrites
                                // CompleteCancel, so a result stored under a different backend
                                // type does not prevent this placeholder.
                                e = new RecognizeEntity();
                                e.setResultState(ResultState.CANCEL);
                                e.setCount(0L);
                                e.setResponseTime(0L);
                                e.setSpeechTime(0L);
                                this.recognizeEntityMap.put(target, e);
                                this.resultInfoMap.put(target, null);
                            }
                        }

                        // 必要であれば listenTimer を開始/キャンセルする。
                        boolean notifyListener = true;
                        switch (event.getEventType()) {

                        // A start replaces any running timer with a new daemon one, so only one
                        // timeout is pending. For example, with listenTimeout 5000 a
                        // LISTEN_TIMEOUT is posted 5 s after the latest start.
                        case CompleteStart:
                            // 開始時に listenTimer を開始する
                            if (this.listenTimeout > 0) {
                                this.cancelListenTimer();
                                this.logger.d("listenTimer start.");
                                this.listenTimer = new Timer(true);
                                this.listenTimer.schedule(
                                    new ListenTimeoutTask(
                                        this, TimeoutKind.LISTEN, target),
                                    this.listenTimeout);
                            }
                            break;

                        // Each end of recognition or playback stops the timer and, through
                        // cancelListenTimer, clears autoCancelled.
                        case CompleteConnect:
                        case CompleteDisconnect:
                        case CompleteCancel:
                        case CompleteStop:
                        case NotifyAutoStopTimeout:
                        case NotifyAutoStopSilence:
                        case NotifySessionResult:
                        case NotifyEndRecognition:

                            // 認識/再生が終了した場合はlistenTimerをキャンセル
                            this.cancelListenTimer();
                            break;

                        // After a listen timeout has cancelled recognition, the next AutoStart is
                        // hidden from the listener until some later cancelListenTimer call clears
                        // the flag.
                        case NotifyAutoStart:

                            // 自動キャンセル後の AutoStart は通知しない。
                            if ((this.autoCancelled)) {
                                notifyListener = false;
                            } else {
                                this.cancelListenTimer();
                            }
                            break;

                        default:    // fall through
                        }

                        // The listener receives the resolved backend, not necessarily the one the
                        // event carried.
                        if (notifyListener) {
                            this.listener.notifyEvent(
                                this.caller, event.getEventType(),
                                target,
                                event.getData());
                        }
                    }
                    break;

                case ABORT:
                    // Aborts skip the timer and the result maps and go straight to notifyAbort.
                    final AbortEvent abort = (AbortEvent)message.getData();

                    this.logger.i(new StringBuilder()
                        .append("received:")
                        .append(msgType.toString())
                        .append(" / ")
                        .append(abort.toString())
                        .toString());

                    this.listener.notifyAbort(
                        this.caller,
                        abort.getAbortInfo());
                    break;

                case CREATE_REQ:
                    {
                        // ハンドルを返す
                        this.logger.i(new StringBuilder()
                            .append("received:")
                            .append(msgType.toString())
                            .toString());

                        // The reply names this handler as its sender so the requester can post to
                        // it; the request must carry a non-null sender.
                        MessageHandler handler = message.getSender();
                        Message response = new Message();
                        response.setType(MessageType.CREATE_RES);
                        response.setSender(this);

                        handler.postMessage(response);
                    }
                    break;
                case RESET_REQ:
                    this.logger.i(new StringBuilder()
                        .append("received:")
                        .append(msgType.toString())
                        .toString());
                    // A reset only stops the timer and clears autoCancelled; stored results are
                    // kept.
                    this.cancelListenTimer();
                    break;
                case DESTORY_REQ:
                    this.logger.i(new StringBuilder()
                        .append("received:")
                        .append(msgType.toString())
                        .toString());
                    // The loop exits after this pass; stopping the timer keeps the daemon thread
                    // from posting further timeouts.
                    end = true;
                    this.cancelListenTimer();
                    break;
                case LISTEN_TIMEOUT:
                    // ============================================================
                    // 認識/音声出力のタイムアウト
                    // クライアントに通知する前にオーディオ処理を中止する。
                    // そして結果を発行する。
                    // ============================================================
                    this.logger.i(new StringBuilder()
                        .append("received:")
                        .append(msgType.toString())
                        .toString());

                    message.getData();
                    
                    // A null timer means it was cancelled after the task had already posted this
                    // message, for example by a stop handled first, so such late timeouts are
                    // ignored.
                    if (this.listenTimer != null) {
                        this.cancelListenTimer();

                        // 認識/音声出力キャンセル
                        ReturnCode code;
                        Ret retCode;
                        synchronized (this.engine) {
                        	// The engine is told to cancel before the client hears of the timeout.
                        	code = FsmiFacade.cancelRecognition(
                        		this.engine);
                        }
                        retCode = EnumConverter.fromRetCode(code);

                        // RetASync and RetOk both count as an accepted cancel. The flag that hides
                        // the next NotifyAutoStart is set, and the listener gets NotifyAutoCancel
                        // with a TIMEOUT entity whose counts and times are zero.
                        if ((retCode == Ret.RetASync)
                            || (retCode == Ret.RetOk))
                        {
                            // キャンセルリクエスト発行
                            this.autoCancelled = true;
                            final RecognizeEntity entity =
                                new RecognizeEntity();
                            entity.setResultState(ResultState.TIMEOUT);
                            entity.setCount(0L);
                            entity.setResponseTime(0L);
                            entity.setSpeechTime(0L);
                            this.listener.notifyEvent(
                                this.caller,
                                EventType.NotifyAutoCancel,
                                defaultBackend,
                                entity);
                        } else if (retCode == Ret.ErrorOperation) {
                            // fall through
                        } else {
                            // ErrorOperation is ignored without notice; any other code is reported
                            // as ErrorAbnormal, with this class's simple name as the thread name.
                            final AbortInfoEntity ae =
                                new AbortInfoEntity();
                            ae.setCode(Ret.ErrorAbnormal);
                            ae.setThreadName(this.getClass().getSimpleName());
                            this.listener.notifyAbort(this.caller, ae);
                        }
                    }
                    break;
                default:
                    // Other types, RECOGNIZE_TIMEOUT among them, are only logged.
                    this.logger.i(new StringBuilder()
                        .append("received:")
                        .append(msgType.toString())
                        .toString());
                    break;
                }
            } else {
                this.logger.d("message is null!!");
            }
        }
        this.logger.d("run() finished.");
    }

    /**
     * 現在実行中のlistenTimerをキャンセルし、自動キャンセルのフラグをクリアする。
     */
    private void cancelListenTimer() {
        // Timer.cancel discards tasks that have not run yet; it cannot take back a message a task
        // has already posted.
        if (this.listenTimer != null) {
            this.listenTimer.cancel();
            this.listenTimer = null;
            this.logger.d("listenTimer was canceled.");
        }

        // The flag is cleared even when no timer exists, so any event that reaches this method
        // resets it.
        this.autoCancelled = false;
    }

    /**
     * イベントに対応するバックエンドタイプを返す。
     * 一部のイベントではデフォルトバックエンドを返す。
     *
     * @param type type
     * @param source source
     * @return バックエンドタイプ
     */
    private BackendType resolveBackend(EventType type, BackendType source) {
        // The listed events are reported under the default backend whatever the engine sent; the
        // rest, such as NotifySessionResult, CompleteConnect, CompleteDisconnect and
        // CompleteSetModel, keep their own backend.
        switch (type) {
        case CompleteStart:
        case CompleteCancel:
        case CompleteStop:
        case NotifyAutoStopTimeout:
        case NotifyAutoStopSilence:
        case NotifyEndRecognition:
        case NotifyAutoStart:
        case NotifyLevel:
        case NotifyResultProgress:
            source = this.defaultBackend;
            break;
        default:
            break;
        }

        return source;
    }
}
