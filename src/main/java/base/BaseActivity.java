package base;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. A subclass names its layout in getLayoutId(); onCreate sets it as
 * the content view before the subclass looks its views up.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** The layout resource this screen shows. */
    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    /** Registers a result launcher for the given contract; the callback gets its result. */
    public final <I, O> ActivityResultLauncher<I> S(ActivityResultContract<I, O> contract,
            ActivityResultCallback<O> callback) {
        return registerForActivityResult(contract, callback);
    }
}
