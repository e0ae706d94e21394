/*
 * Runs a BaseTask in three stages picked by mode. Mode 0 calls onPreExecute on the current thread,
 * then hands a mode 1 copy to the task's resource, which must be a ThreadPoolExecutor. Mode 1 runs
 * doInBackground on that pool and posts the result through getMainHandler as a mode 2 runnable.
 * Mode 2 passes that result to onPostExecute.
 */
package app.player2;

import android.util.Log;

import java.util.concurrent.ThreadPoolExecutor;

public final class AsyncTaskRunnable implements Runnable {
    public final int mode;
    public final BaseTask task;
    public final Object result;

    public AsyncTaskRunnable(BaseTask task, int mode) {
        this.mode = mode;
        this.task = task;
        this.result = null;
    }

    public AsyncTaskRunnable(BaseTask task, Object result) {
        this.mode = 2;
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                BaseTask task = this.task;
                task.onPreExecute();
                ((ThreadPoolExecutor) task.resource).execute(new AsyncTaskRunnable(task, 1));
                return;
            case 1:
                BaseTask current = this.task;
                current.getClass();
                try {
                    String result = current.doInBackground();
                    current.getMainHandler().post(new AsyncTaskRunnable(current, result));
                    return;
                } catch (Exception e) {
                    // An exception from doInBackground is only logged, so onPostExecute is never
                    // called for that run.
                    Log.e("AsyncTaskExecutor", "Error executing task", e);
                    return;
                }
            case 2:
            default:
                this.task.onPostExecute(result);
                return;
        }
    }
}
