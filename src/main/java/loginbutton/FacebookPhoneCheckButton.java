/*
 * A Facebook-styled button that changes only its text, to the phone-check next step, and drops the
 * icon by returning zero.
 */
package loginbutton;

import android.content.Context;

import loginres.LoginStringRes;

public class FacebookPhoneCheckButton extends FacebookLoginButton {
 public FacebookPhoneCheckButton(Context context) {
  super(context);
 }

 @Override
 public int getTextRes() {
  return LoginStringRes.login_fb_phonecheck_nextstep;
 }

 @Override
 public int getIcon() {
  return 0;
 }
}
