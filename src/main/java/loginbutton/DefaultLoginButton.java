/*
 * A login button styled with ThemeManager's primary text color and button background. It uses the
 * checksum next-step text and has no icon.
 */
package loginbutton;

import android.content.Context;
import android.graphics.drawable.Drawable;

import loginres.LoginStringRes;
import theme.ThemeManager;

public class DefaultLoginButton extends BaseLoginButton {
 public DefaultLoginButton(Context context) {
  super(context);
 }

 @Override
 public int getTextColor() {
  return ThemeManager.getInstance().getPrimaryTextColor();
 }

 @Override
 public int getTextRes() {
  return LoginStringRes.login_checksum_nextstep;
 }

 @Override
 public Drawable getBackground() {
  return ThemeManager.getInstance().getButtonBackground(this.context);
 }

 /**
  * Zero means no icon, and subclasses keep it unless they override this method.
  */
 @Override
 public int getIcon() {
  return 0;
 }
}
