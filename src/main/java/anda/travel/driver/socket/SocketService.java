/*
 * Keeps one TCP connection to the backend open on a reader thread and does later writes on a
 * single writer thread. The reader connects, writes the first line, and then turns each line it
 * reads into one of four things: the ready flag, an order event, a stored message or a stored
 * dispatch. When reading ends or fails, it clears the socket and the ready flag and retries after
 * a pause. Location requests posted on the EventBus become lines queued on the writer, which first
 * sends a login if the stored token has changed. Screens reach the static instance and ready
 * listener through start and release.
 */
package anda.travel.driver.socket;

import anda.travel.driver.api.ApiConfig;
import anda.travel.driver.common.Application;
import anda.travel.driver.data.analyze.AnalyzeRepository;
import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.entity.AndaMessageEntity;
import anda.travel.driver.data.entity.UploadOrderEntity;
import anda.travel.driver.data.message.MessageRepository;
import anda.travel.driver.data.offline.OfflineRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.data.user.local.UserLocalSource;
import anda.travel.driver.event.OrderEvent;
import anda.travel.driver.module.vo.DispatchVO;
import anda.travel.driver.socket.utils.LocUtils;
import anda.travel.utils.Logger;
import anda.travel.utils.SP;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the connection to the backend's socket ({@link ApiConfig#getSocketHost()} and
 * {@link ApiConfig#getSocketPort()}): plain TCP, one JSON object per line. The first line is
 * {"type":"login","token":...}, or {"type":"hello"} before a login; the server's
 * {"type":"ready"} makes the connection ready. Positions of an ongoing order go out as
 * {"type":"location",...}. Pushed lines: {"type":"push","opCode":...,"orderUuid":...} becomes an
 * OrderEvent, {"type":"message","data":{...}} a system message, {"type":"dispatch","data":{...}}
 * the current dispatch (data null: none). A dropped connection is opened again after a pause.
 * Once ready, the duty log is uploaded when it is due.
 */
public class SocketService extends Service {

    /**
     * Told once, on the main thread, when the socket is connected and ready.
     */
    public interface OnReadyListener {
        void onReady();
    }

    /**
     * Milliseconds allowed for the TCP connect; past that, connect throws and the loop retries.
     */
    private static final int CONNECT_TIMEOUT = 5000;
    /**
     * Milliseconds the reader sleeps between a dropped connection and the next attempt. A server
     * that refuses at once is therefore retried about every 3 s, not in a tight loop.
     */
    private static final long RETRY_DELAY = 3000;

    /**
     * Set in onCreate. It is cleared in onDestroy only if it still points at this service, so a
     * newer instance is not wiped.
     */
    private static SocketService instance;
    /**
     * Static, so start can set it before the service exists. notifyReady clears it after one call,
     * so each listener fires at most once.
     */
    private static OnReadyListener readyListener;

    @Inject
    UserRepository mUserRepository;
    @Inject
    DutyRepository mDutyRepository;
    @Inject
    MessageRepository mMessageRepository;
    @Inject
    DispatchRepository mDispatchRepository;
    @Inject
    OfflineRepository mOfflineRepository;
    @Inject
    AnalyzeRepository mAnalyzeRepository;
    @Inject
    SP mSP;

    /**
     * Ready callbacks go through this handler, so listeners run on the main thread even though the
     * ready line arrives on the reader thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One thread runs queued logins and sends in the order they were queued.
     */
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    /**
     * Cleared in onDestroy. The reader loop checks it between lines and before each reconnect.
     */
    private volatile boolean running;
    /**
     * True from the server's ready line until the connection drops. The main thread reads it in
     * start, hence volatile.
     */
    private volatile boolean ready;
    /**
     * The open connection, or null while connecting or after a drop. Senders read it once into a
     * local so a concurrent clear cannot change it partway through a send.
     */
    private volatile Socket socket;
    /**
     * The token sent on the current connection: empty or null after a hello. loginIfNeeded
     * compares the stored token with it.
     */
    private volatile String loggedInToken;
    private Thread reader;

    /**
     * Starts the service; the listener is called when the socket is ready (at once when it
     * already is).
     */
    public static void start(Context context, OnReadyListener listener) {
        readyListener = listener;
        // The listener is called right away (posted to the main thread) only when the running
        // service has already seen the ready line. Otherwise it waits for the next ready line.
        if (instance != null && instance.ready && instance.getApplicationContext() == context.getApplicationContext()) {
            instance.notifyReady();
        }
        // Called every time, so onStartCommand runs and can log in a driver who logged in after
        // the socket connected.
        context.startService(new Intent(context, SocketService.class));
    }

    public static SocketService getInstance() {
        return instance;
    }

    /**
     * Drops the ready listener, so the screen that gave it can go.
     */
    public static void release() {
        readyListener = null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Injection happens before the reader thread starts, so onLine never sees unset
        // repositories.
        Application.getAppComponent().inject(this);
        EventBus.getDefault().register(this);
        LocUtils.getInstance().start(this);
        running = true;
        reader = new Thread(this::connectLoop, "socket-reader");
        reader.setDaemon(true);
        reader.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // a driver who logged in since the socket connected logs in on it now
        if (!writer.isShutdown()) {
            // Queued on the writer, which keeps the socket write off the main thread and in order
            // with other sends.
            writer.execute(() -> {
                Socket s = socket;
                try {
                    if (s != null) {
                        loginIfNeeded(s);
                    }
                } catch (IOException e) {
                    Logger.e("SocketService", "login: " + e.getMessage());
                }
            });
        }
        // START_STICKY asks the system to recreate the service after it is killed; onCreate then
        // connects again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Flags are cleared before the socket closes. Closing makes the reader's blocked readLine
        // fail, and the loop then sees running is false and ends without sleeping.
        running = false;
        ready = false;
        EventBus.getDefault().unregister(this);
        closeSocket();
        // After shutdown, new sends are turned away by the isShutdown checks.
        writer.shutdown();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private String getToken() {
        return mSP.getString(UserLocalSource.KEY_TOKEN);
    }

    private void connectLoop() {
        while (running) {
            // try-with-resources closes the socket on every way out, including a failed connect or
            // a read error.
            try (Socket s = new Socket()) {
                s.connect(new InetSocketAddress(ApiConfig.getSocketHost(), ApiConfig.getSocketPort()), CONNECT_TIMEOUT);
                // Published only after connect succeeds, so senders never see an unconnected
                // socket.
                socket = s;
                String token = getToken();
                JSONObject first = new JSONObject();
                if (TextUtils.isEmpty(token)) {
                    first.put("type", "hello");
                } else {
                    first.put("type", "login");
                    first.put("token", token);
                }
                // A stored token makes the first line a login, so a driver who is already logged
                // in is identified at once; otherwise the first line is a hello.
                writeLine(s, first);
                // Recording the token here keeps loginIfNeeded from sending the same login again
                // on this connection.
                loggedInToken = token;
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                String line;
                // readLine returns null when the server closes the connection, which ends this
                // loop and leads to a reconnect.
                while (running && (line = in.readLine()) != null) {
                    onLine(line);
                }
            } catch (IOException e) {
                Logger.e("SocketService", "socket: " + e.getMessage());
            } finally {
                // However the connection ended, senders stop using it and the ready state resets
                // until the next ready line.
                socket = null;
                ready = false;
            }
            if (running) {
                try {
                    Thread.sleep(RETRY_DELAY);
                } catch (InterruptedException e) {
                    // An interrupt during the pause ends the loop for good.
                    return;
                }
            }
        }
    }

    private void onLine(String line) {
        JSONObject message;
        try {
            // A line that is not valid JSON is logged and skipped, and the connection stays open.
            message = JSONObject.parseObject(line);
        } catch (RuntimeException e) {
            Logger.e("SocketService", "bad line: " + line);
            return;
        }
        // A null parse result is skipped like a bad line.
        if (message == null) {
            return;
        }
        String type = message.getString("type");
        // Each ready line sets the flag, wakes any waiting listener and checks whether the log
        // upload is due, so this runs again after every reconnect.
        if ("ready".equals(type)) {
            ready = true;
            notifyReady();
            if (mAnalyzeRepository.needUploadLog()) {
                mAnalyzeRepository.uploadLogData();
            }
        } else if ("push".equals(type)) {
            // getIntValue gives 0 when opCode is missing.
            EventBus.getDefault().post(new OrderEvent(message.getIntValue("opCode"), message.getString("orderUuid")));
        } else if ("message".equals(type) && message.getJSONObject("data") != null) {
            mMessageRepository.addMessage(message.getJSONObject("data").toJavaObject(AndaMessageEntity.class));
        } else if ("dispatch".equals(type)) {
            JSONObject data = message.getJSONObject("data");
            // A dispatch line with null data stores null, which clears the current dispatch.
            mDispatchRepository.saveDispatch(data == null ? null : data.toJavaObject(DispatchVO.class));
        }
    }

    private void notifyReady() {
        // The listener is read and cleared on the main thread, so two ready notifications close
        // together still call it only once.
        mainHandler.post(() -> {
            OnReadyListener listener = readyListener;
            if (listener != null) {
                readyListener = null;
                listener.onReady();
            }
        });
    }

    /**
     * Runs on the main thread. It only builds the line and queues it; the writer does the I/O.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(SocketEvent event) {
        switch (event.type) {
            case SocketEvent.UPLOAD_LOCATION:
                // A location request without an UploadOrderEntity payload is dropped.
                if (event.obj instanceof UploadOrderEntity) {
                    send(locationLine((UploadOrderEntity) event.obj));
                }
                break;
            case SocketEvent.STOP_UPLOAD:
                JSONObject stop = new JSONObject();
                stop.put("type", "stop");
                send(stop);
                break;
            default:
                break;
        }
    }

    private static JSONObject locationLine(UploadOrderEntity upload) {
        JSONObject line = new JSONObject();
        line.put("type", "location");
        line.put("orderUuid", upload.orderUuid);
        // Without a current point, the line has no lat or lng keys at all rather than zeros.
        if (upload.currentPoint != null) {
            line.put("lat", upload.currentPoint.latitude);
            line.put("lng", upload.currentPoint.longitude);
        }
        line.put("angle", upload.angle);
        line.put("speed", upload.speed);
        line.put("mileage", upload.mileage);
        line.put("orderStatus", upload.orderStatus);
        line.put("isNavigation", upload.isNavigation);
        line.put("timeStamp", upload.timeStamp);
        return line;
    }

    /**
     * Sends a line from the writer thread; a login made since the connection opened is sent
     * first. Dropped while the socket is down.
     */
    private void send(JSONObject message) {
        // Once the executor is shut down, execute would reject the task, so the line is dropped
        // here instead.
        if (writer.isShutdown()) {
            return;
        }
        writer.execute(() -> {
            // If the connection is down the line is lost, not kept for later.
            Socket s = socket;
            if (s == null) {
                return;
            }
            try {
                loginIfNeeded(s);
                writeLine(s, message);
            } catch (IOException e) {
                Logger.e("SocketService", "send: " + e.getMessage());
            }
        });
    }

    private void loginIfNeeded(Socket s) throws IOException {
        String token = getToken();
        // Logs in only when a token is stored and differs from the one sent on this connection. An
        // empty token sends nothing.
        if (!TextUtils.isEmpty(token) && !token.equals(loggedInToken)) {
            JSONObject login = new JSONObject();
            login.put("type", "login");
            login.put("token", token);
            writeLine(s, login);
            loggedInToken = token;
        }
    }

    private static void writeLine(Socket s, JSONObject message) throws IOException {
        OutputStream out = s.getOutputStream();
        // Locking the socket keeps the reader's first line and the writer's lines from
        // interleaving their bytes.
        synchronized (s) {
            out.write((message.toJSONString() + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }

    /**
     * Closing makes the reader's blocked readLine throw, which ends the current connection.
     */
    private void closeSocket() {
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
    }
}
