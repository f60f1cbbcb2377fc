package util;

/** Told when the user goes on from an update prompt without updating. */
public interface UpdateCallback {
    void onContinue();
}
