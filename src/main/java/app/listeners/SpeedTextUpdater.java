/*
 * Runnables that update the network speed screen with a measured value. Both read the needle
 * angles from the activity behind the dispatcher, so those fields must be set before the runnable
 * executes. Mode 0 snaps the needle to the current angle and writes the speed value text. Any
 * other mode animates the needle from the previous angle to the current one and writes the result
 * label.
 */
package app.listeners;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.welmetro.rebuild.R;

import app.media.CallbackDispatcher;
import com.welmetro.rebuild.activity.NetworkSpeedActivity;

// Updates the speed gauge needle and speed text of the network speed screen.
public final class SpeedTextUpdater implements Runnable {
    public final int mode;
    public final CallbackDispatcher owner;
    public final double speed;

    public SpeedTextUpdater(CallbackDispatcher dispatcher, double d, int i) {
        mode = i;
        owner = dispatcher;
        speed = d;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                double currentSpeed = speed;
                CallbackDispatcher speedDispatcher = owner;
                NetworkSpeedActivity networkSpeedActivity = (NetworkSpeedActivity) speedDispatcher.target;

                // This sets the rotation at once with no animation, so each update jumps straight
                // to currentAngle.
                networkSpeedActivity.needleView.setRotation(networkSpeedActivity.currentAngle);
                networkSpeedActivity.speedValueText.setText(
                        networkSpeedActivity.getString(R.string.speed_value_format, NetworkSpeedActivity.formatSpeed(currentSpeed)));
                break;
            default:
                double originalSpeed = speed;
                CallbackDispatcher dispatcher = owner;

                NetworkSpeedActivity activity = (NetworkSpeedActivity) dispatcher.target;
                // The needle pivots around its own centre, at half its width and half its height,
                // from previousAngle to currentAngle.
                RotateAnimation animation = new RotateAnimation(
                        activity.previousAngle,
                        activity.currentAngle,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                );
                animation.setInterpolator(new LinearInterpolator());
                // The needle sweeps at a constant rate for 500 ms; the text below is set at once,
                // not when the animation ends.
                animation.setDuration(500L);
                activity.needleView.startAnimation(animation);
                activity.speedLabelText.setText(
                        activity.getString(R.string.speed_result_format, NetworkSpeedActivity.formatSpeed(originalSpeed)));
                break;
        }
    }
}
