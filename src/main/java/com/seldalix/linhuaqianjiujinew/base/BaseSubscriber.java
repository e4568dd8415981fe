/*
 * Sorts each HttpResult into success or failure by its code, so subclasses never see a raw result
 * or a Throwable.
 */
package com.seldalix.linhuaqianjiujinew.base;

import com.seldalix.linhuaqianjiujinew.retrofit.HttpResult;

import rx.Subscriber;

/**
 * Hands a result with the success code to onSuccess; a refused result, or a call that failed, goes
 * to onFail with its message.
 */
public abstract class BaseSubscriber<T extends HttpResult> extends Subscriber<T> {

    protected abstract void onSuccess(T t);

    protected abstract void onFail(String msg);

    @Override
    public void onNext(T t) {
        if (t.code == HttpResult.SUCCESS) {
            onSuccess(t);
        } else {
            onFail(t.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        // String.valueOf turns a null message into "null" instead of passing null.
        onFail(String.valueOf(e.getMessage()));
    }

    /**
     * Nothing to do when the stream ends; results were already handled in onNext.
     */
    @Override
    public void onCompleted() {
    }
}
