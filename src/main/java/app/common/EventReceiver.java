package app.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.player2.BaseTask;

/**
 * The receiver a BaseTask registers for its intent filter (kind 1): each broadcast makes the task
 * reset.
 */
public final class EventReceiver extends BroadcastReceiver {
    public final int kind;
    public final BaseTask task;

    public EventReceiver(int kind, BaseTask task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        task.reset();
    }
}
