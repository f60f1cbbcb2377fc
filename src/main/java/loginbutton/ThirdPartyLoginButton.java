/*
 * A button style for a third-party login whose label comes from the caller instead of a string
 * resource. It draws white text on the third-party background and has no icon.
 */
package loginbutton;

import android.content.Context;
import android.graphics.drawable.Drawable;

import buttonstyle.ButtonStyle;
import app.bootstrap.ColorResources;
import app.bootstrap.DrawableResources;

public class ThirdPartyLoginButton implements ButtonStyle {
 public final Context context;
 public final String text;

 /**
  * The text is stored as given, with no resource lookup, so getText returns a null str unchanged.
  */
 public ThirdPartyLoginButton(Context context, String str) {
  this.context = context;
  this.text = str;
 }

 @Override
 public int getTextColor() {
  return this.context.getResources().getColor(ColorResources.cms_color_white);
 }

 @Override
 public Drawable getBackground() {
  return this.context.getDrawable(DrawableResources.bg_login_thirdparty_btn);
 }

 @Override
 public String getText() {
  return this.text;
 }

 @Override
 public int getIcon() {
  return 0;
 }
}
