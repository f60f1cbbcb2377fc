package com.torlanix.web;

/** The web page screen of Cosmed shops, whose pages may ask for a phone number from contacts. */
public class CosmedWebViewWithControlsFragment extends WebViewWithGetContactsJSInterfaceFragment {
}
