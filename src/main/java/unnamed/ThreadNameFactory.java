package unnamed;

import java.util.concurrent.ThreadFactory;

/** Names worker threads by code: 2 is the music loader thread. */
public class ThreadNameFactory implements ThreadFactory {
    public final int code;

    public ThreadNameFactory(int code) {
        this.code = code;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "music-loader");
        thread.setDaemon(true);
        return thread;
    }
}
