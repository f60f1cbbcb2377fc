/*
 * A default-themed login button that changes only its text resource. The text is
 * login_fb_checksum_completed, resolved by the base constructor.
 */
package loginbutton;

import android.content.Context;

import loginres.LoginStringRes;

public class ChecksumCompletedButton extends DefaultLoginButton {
 public ChecksumCompletedButton(Context context) {
  super(context);
 }

 @Override
 public int getTextRes() {
  return LoginStringRes.login_fb_checksum_completed;
 }
}
