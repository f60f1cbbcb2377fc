package com.torlanix.web;

import android.os.Bundle;

import a6.LineConfig;

/** The member menu's question form ("…args.QuestionInsert"): the shop's web page for a new question. */
public class QuestionInsertFragment extends WebViewWithControlsFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.url = LineConfig.getQuestionInsertUrl();
        this.title = this.getString(com.torlanix.R.string.brivanor_question);
        super.onCreate(savedInstanceState);
        this.setToolbarTitle(this.title);
    }
}
