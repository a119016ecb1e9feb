package com.calrevo.gdgps.utils;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * For retryWhen: retries a failed call up to maxRetries times, then hands on the error.
 */
public class RetryWhenProcess implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private final long maxRetries;

    public RetryWhenProcess(long maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        // Each error is paired with the next number of 1..maxRetries+1. While attempt <=
        // maxRetries, the emitted number makes retryWhen resubscribe at once, with no delay; at
        // attempt maxRetries+1 the error itself is passed on. For example, with maxRetries 2 the
        // first two errors retry and the third fails the call.
        return errors.zipWith(Observable.range(1, (int) maxRetries + 1), new Func2<Throwable, Integer, Observable<?>>() {
            @Override
            public Observable<?> call(Throwable throwable, Integer attempt) {
                return attempt > maxRetries ? Observable.error(throwable) : Observable.just(attempt);
            }
        }).flatMap(new Func1<Observable<?>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<?> o) {
                // Flattening turns the wrapped value or error into a real emission, which is what
                // retryWhen reacts to.
                return o;
            }
        });
    }
}
