/*
 * Base for login button styles. The constructor resolves the subclass's getTextRes string once
 * through the context, and getText returns that cached text.
 */
package loginbutton;

import android.content.Context;

import androidx.annotation.StringRes;

import buttonstyle.ButtonStyle;

public abstract class BaseLoginButton implements ButtonStyle {
 public final Context context;
 public final String text;

 public BaseLoginButton(Context context) {
  this.context = context;
  this.text = context.getString(getTextRes());
 }

 @StringRes
 public abstract int getTextRes();

 @Override
 public String getText() {
  return this.text;
 }
}
