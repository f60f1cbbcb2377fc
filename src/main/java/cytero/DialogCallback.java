/*
 * Holds the owning controller, a detail id and a dialog type for a ShopHomeDialogFragment
 * listener; it adds no behavior of its own.
 */
package cytero;

import com.torlanix.views.ShopHomeDialogFragment;

public class DialogCallback implements ShopHomeDialogFragment.Listener {

    public final long detailId;
    public final CyteroDialogController.DialogType type;
    public final CyteroDialogController owner;

    public DialogCallback(CyteroDialogController owner, long detailId, CyteroDialogController.DialogType type) {
        this.owner = owner;
        this.detailId = detailId;
        this.type = type;
    }
}
