package core;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the launcher screen: a plain activity that sets its own content view, as the
 * launcher does in onCreate.
 */
public class ThemedActivity extends AppCompatActivity {
}
