/*
 * Renders a shop's introduction from a ShopIntroduceData passed in the fragment arguments. The
 * HTML summary goes into a non-interactive WebView, and the supplier's name, phone and address
 * fill text views, plus the registration number for country tw. A GestureDetector watches touches
 * on the WebView; on a confirmed single tap, ShopSummaryTapListener opens
 * ShopInformationWebActivity with the same summary. Censoring swaps the WebView for a blurred
 * image, and some country settings hide the supplier block.
 */
package com.torlanix.shopinformation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.data.model.shopintroduction.ShopIntroduceData;
import com.torlanix.web.ShopInformationWebActivity;

import config.AppConfig;

import locale.CountryCodeProvider;

import censor.CensorUtils;

import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;
import app.bootstrap.StringRes2;
import app.ui.tradesorder.ViewUtils;

import formatter.BankListFormatter;

public class ShopInformationWebFragment extends RetrofitActionBarFragment {

    /**
     * Created only when shop data is present; the WebView's touch listener forwards every event to
     * it.
     */
    public GestureDetector gestureDetector;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.shop_info_webview_layout, container, false);

        WebView shopInfoWebView = view.findViewById(IdRes2.shop_info_webview);
        ImageView shopInfoBlurIV = view.findViewById(IdRes2.shop_info_blur_iv);
        // When censored only the blur image is visible, otherwise only the WebView, so exactly one
        // of the two shows.
        if (CensorUtils.isCensored()) {
            shopInfoBlurIV.setVisibility(View.VISIBLE);
            shopInfoWebView.setVisibility(View.GONE);
        } else {
            shopInfoBlurIV.setVisibility(View.GONE);
            shopInfoWebView.setVisibility(View.VISIBLE);
        }

        LinearLayout supplierLayout = view.findViewById(IdRes2.shop_info_supplier_layout);
        TextView supplierName = view.findViewById(IdRes2.shop_info_supplier_name);
        TextView supplierPhone = view.findViewById(IdRes2.shop_info_supplier_phone);
        TextView supplierAddress = view.findViewById(IdRes2.shop_info_supplier_address);

        Bundle bundle = getArguments();
        // If this argument is absent, the web content, tap handling and supplier texts all stay
        // unset, though the country check below still runs.
        ShopIntroduceData shopIntroduceData = bundle.getParcelable("com.torlanix.shopintroduction.shop.introduction");

        if (null != shopIntroduceData) {
            // The tap listener holds the same summary string that is loaded below, so a tap opens
            // the full view of exactly this content.
            gestureDetector = new GestureDetector(getActivity(), new ShopSummaryTapListener(getActivity(), shopIntroduceData.getShopSummary()));
            shopInfoWebView.getSettings().setSupportZoom(false);
            shopInfoWebView.getSettings().setBuiltInZoomControls(false);
            shopInfoWebView.getSettings().setJavaScriptEnabled(false);
            // A null base URL with an explicit text/html UTF-8 type loads the summary as inline
            // HTML, with JavaScript already turned off.
            shopInfoWebView.loadDataWithBaseURL(null, shopIntroduceData.getShopSummary(), "text/html", "UTF-8", null);

            shopInfoWebView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    gestureDetector.onTouchEvent(event);
                    // Returning false leaves the event unconsumed, so the detector only observes
                    // and the WebView still receives the touch.
                    return false;
                }
            });
            ViewUtils.setWebViewEnabled(shopInfoWebView, Boolean.FALSE);

            String name = getString(StringRes2.shop_info_supplier_name, shopIntroduceData.getSupplierName());
            String phone = getString(StringRes2.shop_info_supplier_company_phone, shopIntroduceData.getSupplierCompanyPhone());
            String city = shopIntroduceData.getSupplierCompanyCity();
            String district = shopIntroduceData.getSupplierCompanyDistrict();
            // City, district and street address fill the three placeholders of the address format
            // string in that order.
            String address = getString(StringRes2.shop_info_supplier_company_address, city, district, shopIntroduceData.getSupplierCompanyAddress());

            supplierName.setText(name);
            supplierPhone.setText(phone);
            supplierAddress.setText(address);
            // The registration row appears only for country tw with a non-null, non-empty number;
            // otherwise it keeps its inflated visibility.
            if (AppConfig.INSTANCE.getCountry().equalsIgnoreCase("tw")
                    && shopIntroduceData.getSupplierRegistrationNumber() != null
                    && !shopIntroduceData.getSupplierRegistrationNumber().isEmpty()) {

                String registrationNumber = getString(StringRes2.shop_info_supplier_registration_number,
                        shopIntroduceData.getSupplierRegistrationNumber());
                TextView supplierRegistrationNumber = view.findViewById(IdRes2.shop_info_supplier_registration_number);
                supplierRegistrationNumber.setVisibility(View.VISIBLE);
                supplierRegistrationNumber.setText(registrationNumber);
            }

        }

        // This check sits outside the data branch, so the supplier block is hidden for config
        // country px or device country hk even when no shop data arrived.
        if (AppConfig.INSTANCE.getCountry().equalsIgnoreCase("px")
                || new CountryCodeProvider(requireContext()).getCountryCode().equalsIgnoreCase("hk")) {
            // HK: 國別為 HK 時隱藏供應商區塊
            // PX: 國別為 PX 時隱藏供應商區塊
            supplierLayout.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Opens the full summary page on a confirmed single tap, which GestureDetector reports only
     * once a double tap is ruled out.
     */
    public static class ShopSummaryTapListener extends GestureDetector.SimpleOnGestureListener {
        public String summary;
        public Context context;

        public ShopSummaryTapListener(Context context, String summary) {
            this.summary = summary;
            this.context = context;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (BankListFormatter.isNullOrEmpty(summary)) {
                // An empty summary leaves the tap unhandled and opens nothing.
                return false;
            }

            Intent intent = new Intent(context, ShopInformationWebActivity.class);
            Bundle bundle = new Bundle();
            // The summary is sent as a string extra under this key.
            bundle.putString("com.torlanix.product.productplus.webviewContent", summary);
            intent.putExtras(bundle);
            context.startActivity(intent);
            return true;
        }
    }

}
