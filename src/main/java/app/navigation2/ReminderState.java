package app.navigation2;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import rx.RxHelper;

/** The threading of a REST call: requested on the io scheduler, answered on the main thread. */
public class ReminderState<T> implements FlowableTransformer<T, T> {

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        return RxHelper.applySchedulers(upstream);
    }
}
