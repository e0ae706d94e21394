package app.data;

/**
 * Receives a check that answers with one status: showLoading before it, onLoadResult with "1" on
 * success or another value.
 */
public interface LoadListener {
    void showLoading();

    void onLoadResult(String response);
}
