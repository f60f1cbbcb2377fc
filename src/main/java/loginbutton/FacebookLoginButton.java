/*
 * A Facebook login button style built directly on BaseLoginButton. It has white text, the Facebook
 * background drawable, the main Facebook button text and the Facebook icon, each read from the
 * context or the resource tables.
 */
package loginbutton;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.bootstrap.ColorResources;
import app.bootstrap.DrawableResources;
import loginres.LoginStringRes;

public class FacebookLoginButton extends BaseLoginButton {
 public FacebookLoginButton(Context context) {
  super(context);
 }

 @Override
 public int getTextColor() {
  return this.context.getResources().getColor(ColorResources.cms_color_white);
 }

 @Override
 public int getTextRes() {
  return LoginStringRes.login_main_fbbtn;
 }

 @Override
 public Drawable getBackground() {
  return this.context.getDrawable(DrawableResources.bg_facebook_login_btn);
 }

 /**
  * Returns a drawable resource id, unlike the zero that iconless buttons return.
  */
 @Override
 public int getIcon() {
  return DrawableResources.ic_icon_login_fb;
 }
}
