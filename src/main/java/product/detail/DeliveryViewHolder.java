/*
 * Fills the delivery and payment row of the product detail list from a ProductDeliveryEvent. Each
 * type string in event.types is mapped through PayType.from to an icon. Recognised types are added
 * as small ImageViews to the inner layout of ProductDeliveryLayout, up to five of them. Types with
 * no icon mapping, and AliPayHK outside Hong Kong, add nothing and take no slot. An optional
 * free-shipping text is formatted with PriceFormatHelper and shown; otherwise its label is hidden.
 */
package product.detail;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torlanix.product.ProductDeliveryLayout;

import java.util.ArrayList;

import app.bootstrap.DrawableRes2;
import app.bootstrap.IdRes2;

import payment.PayType;

import config.AppConfig;
import config.MemberTierType;

import price.PriceFormatHelper;

import m4.DensityUtils;

import og.ProductDeliveryEvent;

import multitype.MultiTypeViewHolder;

public class DeliveryViewHolder extends MultiTypeViewHolder {
    public ProductDeliveryLayout deliveryLayout;
    public TextView freeShippingText;

    /**
     * Sets a one-unit elevation and looks up the delivery layout and the free-shipping label once,
     * for all later binds.
     */
    public DeliveryViewHolder(View itemView) {
        super(itemView);
        ViewCompat.setElevation(itemView, 1.0f);
        deliveryLayout = itemView.findViewById(IdRes2.viewholder_product_delivery_deliverylayout);
        freeShippingText = itemView.findViewById(IdRes2.viewholder_product_delivery_free_shipping_text_textview);
    }

    @Override
    public void bind(Object data, int position) {
        ProductDeliveryEvent event = (ProductDeliveryEvent) data;
        ArrayList<String> types = event.types;
        // Clears icons left by a previous bind first; without this, rebinding the same holder
        // would append a second set of icons.
        deliveryLayout.deliveryLayout.removeAllViews();
        // When types is null, no icons are shown.
        if (types != null) {
            int size = types.size();
            // Counts icons actually added, not types seen, so skipped types do not use up any of
            // the five slots. Example: seven recognised payment names give five icons. The loop
            // still visits the remaining two but adds nothing for them.
            int shownCount = 0;
            for (int index = 0; index < size; index++) {
                // 最多顯示五個圖示
                if (shownCount < 5) {
                    String type = types.get(index);
                    ImageView iconView = new ImageView(deliveryLayout.context);
                    // Icons are 19dp square with 4dp left and right margins, converted to pixels
                    // with the layout's display metrics. Both values are recomputed for every
                    // type.
                    int iconSize = DensityUtils.dpToPx(19.0f, deliveryLayout.getResources().getDisplayMetrics());
                    int margin = DensityUtils.dpToPx(4.0f, deliveryLayout.getResources().getDisplayMetrics());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
                    params.setMargins(margin, 0, margin, 0);
                    iconView.setLayoutParams(params);
                    iconView.setForegroundGravity(Gravity.CENTER);

                    // Cleared by any case that should add nothing; the view built above is then
                    // dropped instead of being attached.
                    boolean hasIcon = true;
                    switch (PayType.from(type)) {
                        // Each case only picks the drawable. Size and margins come from the params
                        // set above, except in the GooglePay case.
                        case Family:
                            iconView.setImageResource(DrawableRes2.icon_delivery_fami);
                            break;
                        case GlobalPay:
                            iconView.setImageResource(DrawableRes2.icon_delivery_ewallet);
                            break;
                        // These five card types share the credit card icon, so several of them in
                        // the list produce repeated identical icons.
                        case CreditCardOnce:
                        case CreditCardOnce_Razer:
                        case CheckoutDotCom:
                        case CathayPay:
                        case CreditCardOnceStripe:
                            iconView.setImageResource(DrawableRes2.icon_delivery_creditcard);
                            break;
                        case SevenEleven:
                            iconView.setImageResource(DrawableRes2.icon_delivery_711);
                            break;
                        case ATM:
                            iconView.setImageResource(DrawableRes2.icon_delivery_atm);
                            break;
                        case CashOnDelivery:
                            iconView.setImageResource(DrawableRes2.icon_delivery_cashondelivery);
                            break;
                        case LinePay:
                            iconView.setImageResource(DrawableRes2.icon_pay_type_line);
                            break;
                        case PXPay:
                            iconView.setImageResource(DrawableRes2.icon_pay_type_pxpay);
                            break;
                        case JKOPay:
                            iconView.setImageResource(DrawableRes2.icon_pay_type_jkopay);
                            break;
                        case ICashPay:
                            iconView.setImageResource(DrawableRes2.icon_pay_type_icashpay);
                            break;
                        case EasyWallet:
                            iconView.setImageResource(DrawableRes2.icon_pay_type_easywallet);
                            break;
                        case PayMe:
                            iconView.setImageResource(DrawableRes2.ic_icon_pay_type_payme);
                            break;
                        case Aftee:
                            iconView.setImageResource(DrawableRes2.icon_pay_aftee);
                            break;
                        case Atome:
                            iconView.setImageResource(DrawableRes2.icon_pay_atome);
                            break;
                        case CustomOfflinePayment:
                            iconView.setImageResource(DrawableRes2.ic_custom_offline_payment);
                            break;
                        case HiLife:
                            iconView.setImageResource(DrawableRes2.icon_delivery_hilife);
                            break;
                        case PoyaPay:
                            iconView.setImageResource(DrawableRes2.icon_pay_type_poya);
                            break;
                        case AliPayHK:
                            // 僅在香港顯示
                            if (MemberTierType.Companion.from(AppConfig.instance.getCountryCode()) == MemberTierType.Hk) {
                                iconView.setImageResource(DrawableRes2.icon_pay_type_alipayhk);
                            } else {
                                hasIcon = false;
                            }
                            break;
                        case WeChatPayHK:
                            iconView.setImageResource(DrawableRes2.icon_pay_type_wechatpayhk);
                            break;
                        case GooglePay:
                            // Google Pay swaps the 19dp params for 24dp square ones. The new
                            // params carry no margins, so this icon has no 4dp spacing.
                            iconView.setLayoutParams(new LinearLayout.LayoutParams(
                                    DensityUtils.dpToPx(24.0f, deliveryLayout.getResources().getDisplayMetrics()),
                                    DensityUtils.dpToPx(24.0f, deliveryLayout.getResources().getDisplayMetrics())));
                            iconView.setImageResource(DrawableRes2.icon_pay_type_googlepay);
                            break;
                        case BoCPay:
                            iconView.setImageResource(DrawableRes2.icon_pay_type_boc);
                            break;
                        case UnionPay_EftPay:
                            iconView.setImageResource(DrawableRes2.icon_pay_type_unionpay);
                            break;
                        case PXPayPlus:
                            iconView.setImageResource(DrawableRes2.icon_pay_type_pxpayplus);
                            break;
                        case PlusPay:
                            iconView.setImageResource(DrawableRes2.icon_pay_type_pluspay);
                            break;
                        case OnlineBank:
                            iconView.setImageResource(DrawableRes2.icon_pay_type_online_bank);
                            break;
                        case Boost:
                            iconView.setImageResource(DrawableRes2.icon_pay_type_boost);
                            break;
                        case TNG:
                            iconView.setImageResource(DrawableRes2.icon_pay_type_tng);
                            break;
                        case GrabPay:
                            iconView.setImageResource(DrawableRes2.icon_pay_type_grabpay);
                            break;
                        // Every PayType value without a case here is skipped and leaves shownCount
                        // unchanged.
                        default:
                            hasIcon = false;
                            break;
                    }
                    if (hasIcon) {
                        // Icons are attached in the order of event.types, so the first five
                        // recognised types are the ones shown.
                        deliveryLayout.deliveryLayout.addView(iconView);
                        shownCount++;
                    }
                }
            }
        }
        // When the text is null, the label is hidden.
        if (event.freeShippingText != null) {
            freeShippingText.setVisibility(View.VISIBLE);
            freeShippingText.setText(PriceFormatHelper.format(event.freeShippingText));
        } else {
            freeShippingText.setVisibility(View.GONE);
        }
    }
}
