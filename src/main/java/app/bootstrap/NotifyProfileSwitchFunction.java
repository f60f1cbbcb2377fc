/*
 * Turns a fetched push-profile list into the request that saves it, inside an RxJava chain.
 * fromIndex decides the case. Zero or below switches every profile on and saves. A fromIndex lower
 * than toIndex passes both indices and the list to MainActivity.enableNotifyProfilesUpTo before
 * saving. Otherwise nothing is sent.
 */
package app.bootstrap;

import com.torlanix.MainActivity;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.notify.NotifyProfile;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.Objects;

public final class NotifyProfileSwitchFunction
        implements Function<NotifyProfileReturnCode, Flowable<ReturnCode>> {

    public final MainActivity activity;
    public final int fromIndex;
    public final int toIndex;

    public NotifyProfileSwitchFunction(MainActivity activity, int fromIndex, int toIndex) {
        this.activity = activity;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    @Override
    public Flowable<ReturnCode> apply(NotifyProfileReturnCode profiles) {
        Flowable<ReturnCode> flowable;
        MainActivity activity = this.activity;
        int fromIndex = this.fromIndex;
        int toIndex = this.toIndex;
        Objects.requireNonNull(activity);
        // For example, fromIndex 0 takes this branch, fromIndex 2 with toIndex 5 takes the middle
        // one, and 5 with 5 takes the empty one.
        if (fromIndex <= 0) {
            Iterator<NotifyProfile> iterator = profiles.Data.APPPushProfileList.iterator();
            while (iterator.hasNext()) {
                iterator.next().switchValue = true;
            }
            flowable = TorlaNixApiClient.setPushProfile(profiles);
        } else if (fromIndex < toIndex) {
            // The list is changed in place, so the profiles object sent next carries those
            // changes.
            activity.enableNotifyProfilesUpTo(fromIndex, toIndex, profiles.Data.APPPushProfileList);
            flowable = TorlaNixApiClient.setPushProfile(profiles);
        } else {
            // Flowable.empty completes without emitting, so downstream onNext never runs in this
            // case.
            flowable = Flowable.empty();
        }
        return flowable;
    }
}
