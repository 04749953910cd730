package anda.travel.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * RxJava helpers.
 */
public final class RxUtil {

    private RxUtil() {
    }

    /**
     * Runs the work on the io scheduler and delivers the results on the main thread.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        // subscribeOn sets where the source runs. observeOn moves everything after it onto the
        // main thread.
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
