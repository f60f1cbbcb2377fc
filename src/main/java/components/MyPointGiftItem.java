package components;

import android.content.Context;

import buttonstyle.ButtonStyle;
import loginbutton.ChecksumCompletedButton;
import loginbutton.DefaultLoginButton;
import loginbutton.FacebookCompletedButton;
import loginbutton.FacebookLoginButton;
import loginbutton.FacebookPhoneCheckButton;
import loginbutton.LoginRegisterButton;
import loginbutton.ThirdPartyLoginButton;

/** The login screens' buttons, by the step they are on. */
public class MyPointGiftItem {

    public enum Step {
        /** Login or register with a phone number. */
        LoginRegister,
        /** The next step of a phone login. */
        NextStep,
        /** The verification code was accepted. */
        ChecksumCompleted,
        /** Login with Facebook. */
        Facebook,
        /** The phone step of a Facebook login. */
        FacebookPhoneCheck,
        /** A Facebook login finished. */
        FacebookCompleted
    }

    public ButtonStyle create(Context context, Step step) {
        switch (step) {
            case LoginRegister:
                return new LoginRegisterButton(context);
            case ChecksumCompleted:
                return new ChecksumCompletedButton(context);
            case Facebook:
                return new FacebookLoginButton(context);
            case FacebookPhoneCheck:
                return new FacebookPhoneCheckButton(context);
            case FacebookCompleted:
                return new FacebookCompletedButton(context);
            default:
                return new DefaultLoginButton(context);
        }
    }

    /** A third-party login's button, titled with the provider's name. */
    public ButtonStyle createThirdParty(Context context, String name) {
        return new ThirdPartyLoginButton(context, name);
    }
}
