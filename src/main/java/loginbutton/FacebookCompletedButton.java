/*
 * A variant of the default button with white text, the Facebook login background and the Facebook
 * checksum-completed text. It keeps the inherited zero icon.
 */
package loginbutton;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.bootstrap.ColorResources;
import app.bootstrap.DrawableResources;
import loginres.LoginStringRes;

public class FacebookCompletedButton extends DefaultLoginButton {
 public FacebookCompletedButton(Context context) {
  super(context);
 }

 /**
  * The color is read from the button's own context resources, not through ThemeManager as the
  * parent does.
  */
 @Override
 public int getTextColor() {
  return this.context.getResources().getColor(ColorResources.cms_color_white);
 }

 @Override
 public int getTextRes() {
  return LoginStringRes.login_fb_checksum_completed;
 }

 @Override
 public Drawable getBackground() {
  return this.context.getDrawable(DrawableResources.bg_facebook_login_btn);
 }
}
