package com.telriro.luoxima.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler that holds its activity or fragment weakly and passes each message on to
 * {@link #handleMessage(Object, Message)} while the owner is still there.
 */
public abstract class ActivityHandler<T> extends Handler {

    private final WeakReference<T> ownerRef;

    public ActivityHandler(T owner) {
        ownerRef = new WeakReference<T>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        T owner = ownerRef.get();
        if (owner != null) {
            handleMessage(owner, msg);
        }
    }

    protected abstract void handleMessage(T owner, Message msg);
}
