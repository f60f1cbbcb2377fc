/*
 * A clickable text span that opens the phone dialer with the clicked TextView's whole text as the
 * number, or shows a long toast when no app can handle the dial intent.
 */
package app.clicks;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.resources.ErrorStringRes;

import util.ToastUtils;

public class PhoneNumberSpan extends ClickableSpan {
    @Override
    public void onClick(View widget) {
        if (widget instanceof TextView) {
            CharSequence phoneNumer = ((TextView) widget).getText();
            Context context = widget.getContext();
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // Text that already contains tel: anywhere is parsed as it stands, and other text gets
            // the scheme in front, so 0223 becomes tel:0223.
            if(phoneNumer.toString().contains("tel:")){
                intent.setData(Uri.parse(phoneNumer.toString()));
            } else {
                intent.setData(Uri.parse("tel:" + phoneNumer));
            }
            // A null resolveActivity result means no dialer exists, and startActivity would then
            // throw ActivityNotFoundException.
            if (context.getPackageManager().resolveActivity(intent,
                    PackageManager.MATCH_DEFAULT_ONLY) != null) {
                context.startActivity(intent);
            } else {
                ToastUtils.show(context, context.getString(ErrorStringRes.no_dialing_function_message), Toast.LENGTH_LONG);
            }
        }
    }
}
