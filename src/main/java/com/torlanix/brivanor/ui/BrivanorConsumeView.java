/*
 * Shows one purchase-detail row: an icon, a main consume text, an optional subtitle and a gray
 * chevron arrow. The layout is inflated into this RelativeLayout, and the constructor looks up the
 * four child views once into public fields that the setters then update.
 */
package com.torlanix.brivanor.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;

import vl.ChevronDrawable;

public class BrivanorConsumeView extends RelativeLayout {
	public ImageView iconView;
	public TextView subTitleView;
	public TextView shopConsumeView;
	public ImageView arrowView;
	
	public BrivanorConsumeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Passing this as the root with attach set to true adds the inflated children directly to
		// this view, so the id lookups below search this view's own subtree.
		View view = LayoutInflater.from(this.getContext()).inflate(LayoutResources.brivanor_consume_view, this, true);
		
		iconView = ((ImageView) view.findViewById(IdRes2.brivanor_buydetail_shop));
		subTitleView = ((TextView) view.findViewById(IdRes2.brivanor_buydetail_shop_consume_subtitle));
		shopConsumeView = ((TextView) view.findViewById(IdRes2.brivanor_buydetail_shop_consume));
		arrowView = ((ImageView) view.findViewById(IdRes2.brivanor_buydetail_arrow));
		
	    // The arrow image is drawn in code with a fixed gray color instead of being loaded from a
	    // resource.
	    ChevronDrawable resIcon = new ChevronDrawable(Color.parseColor("#999999"));
		arrowView.setImageDrawable(resIcon);

	}

	public void setArrowShow(boolean show){
		if(show){
			arrowView.setVisibility(View.VISIBLE);
		}else{
			arrowView.setVisibility(View.GONE);
		}
	}
	
	public void setIcon(int res){
		iconView.setImageDrawable(this.getContext().getResources().getDrawable(res));
	}
	
	public void setShopConsume(String name){
		shopConsumeView.setText(name);
	}
	
	public void setSpannableShopConsume(SpannableStringBuilder builder){
		shopConsumeView.setText(builder, TextView.BufferType.SPANNABLE);
	}
	
	/**
	 * A null or empty subtitle hides the view with GONE, so the row gives up its space; any other
	 * value shows the view and sets the text.
	 */
	public void setSubTitle(String subtitle){
		if(subtitle==null || subtitle.isEmpty()){
			subTitleView.setVisibility(View.GONE);
		}else{
			subTitleView.setVisibility(View.VISIBLE);
			subTitleView.setText(subtitle);
		}
	}
}
