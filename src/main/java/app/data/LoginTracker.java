/*
 * Process-wide login state: flags and a token kept on a lazily created singleton. Status, name,
 * alias and release are forwarded to an optional VipMemberCallback delegate.
 */
package app.data;

import app.brivanor.login.VipMemberCallback;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import java.util.List;
import salepage.SalePageItem;

public class LoginTracker {
    /**
     * Created on the first getInstance call with double-checked locking; volatile makes other
     * threads see the object only once it is fully built.
     */
    public static volatile LoginTracker instance;

    public boolean loggedIn = false;
    public boolean pendingLogin = false;
    public String userToken = "";
    /**
     * May be null. In that case every forwarding method below does nothing, and getStatus returns
     * -1.
     */
    public VipMemberCallback delegate;
    /** Hears of a finished login: the member's VIP data, then the member's favourite list. */
    public LoginListener loginListener;

    public interface LoginListener {
        void setLoginSuccess(VipMemberDataRoot vipMemberDataRoot);

        void onGetFavoriteList3Result(List<SalePageItem> salePageList);
    }

    public static LoginTracker getInstance() {
        if (instance == null) {
            synchronized (LoginTracker.class) {
                if (instance == null) {
                    instance = new LoginTracker();
                }
            }
        }
        return instance;
    }

    public int getStatus() {
        if (delegate != null) {
            return delegate.getStatus();
        }
        return -1;
    }

    public void setName(String name) {
        if (delegate != null) {
            delegate.setName(name);
        }
    }

    public void setAlias(String alias) {
        if (delegate != null) {
            delegate.setAlias(alias);
        }
    }

    public void release() {
        if (delegate != null) {
            delegate.release();
        }
    }
}
