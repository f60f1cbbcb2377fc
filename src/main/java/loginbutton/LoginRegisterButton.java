/*
 * A themed login-and-register button built directly on ButtonStyle rather than BaseLoginButton.
 * Nothing is cached, so getText looks the string up through the context on every call.
 */
package loginbutton;

import android.content.Context;
import android.graphics.drawable.Drawable;

import buttonstyle.ButtonStyle;
import loginres.LoginStringRes;
import theme.ThemeManager;

public class LoginRegisterButton implements ButtonStyle {
 /**
  * The field is not final, so getText and getBackground use whatever context is stored when they
  * run.
  */
 public Context context;

 @Override
 public int getTextColor() {
  return ThemeManager.getInstance().getPrimaryTextColor();
 }

 @Override
 public Drawable getBackground() {
  return ThemeManager.getInstance().getButtonBackground(this.context);
 }

 @Override
 public String getText() {
  return this.context.getString(LoginStringRes.login_main_login_and_register);
 }

 @Override
 public int getIcon() {
  return 0;
 }

 public LoginRegisterButton(Context context) {
  this.context = context;
 }
}
