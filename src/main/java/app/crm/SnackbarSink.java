/*
 * Declares a single callback that is handed a ReplaySubject carrying SnackbarMessage values.
 */
package app.crm;

import io.reactivex.subjects.ReplaySubject;

public interface SnackbarSink {

    void emitSnackbar(ReplaySubject<SnackbarMessage> snackbarMessageSubject);
}
