package cytero;

import com.torlanix.data.model.cytero.CyteRoDetail;

import java.util.List;

import rxutil.BaseObserver;

/**
 * Stores the cyteRo details and marks them loaded. It then retries selection, which still waits
 * for coupons if those are enabled.
 */
public class CyteroListObserver extends BaseObserver<List<CyteRoDetail>> {

    public final CyteroDialogController manager;

    public CyteroListObserver(CyteroDialogController manager) {
        this.manager = manager;
    }

    @Override
    public void onNext(List<CyteRoDetail> details) {
        manager.details = details;
        manager.detailsLoaded = true;
        manager.showNextDialog();
    }
}
