/*
 * A shared base binds BindCardResult items for the reward point list, with three holders: a header
 * with two date texts, a balance footer with styled text and a tappable number cell. Each bind
 * casts the item to its own class, so the adapter must pair each view type with a matching item.
 * Number cells recolor their background through setBackgroundStyle and forward taps to the item's
 * clickAction.
 */
package rewardpoint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import appcontext.AppContextHolder;

import app.bootstrap.ColorResources;
import app.bootstrap.IdRes2;
import app.bootstrap.StringRes2;

import pointitem.BindCardResult;
import pointitem.MyPointBalanceItem;
import pointitem.MyPointDateItem;
import pointitem.MyPointGiftItem;

import themeres.ThemeColorResources;

import m4.DensityUtils;

public abstract class RewardPointViewHolder<T extends BindCardResult> extends RecyclerView.ViewHolder {
 /**
  * Field initializers run after super(view), so itemView is already set when the context is read.
  */
 public Context context = super.itemView.getContext();

 public RewardPointViewHolder(View view) {
  super(view);
 }

 public abstract void bind(T t, int i);

 /**
  * The first color argument is the stroke and the second is the fill. The stroke width is 3 dp,
  * converted with the context's display metrics.
  */
 public void setBackgroundStyle(GradientDrawable gradientDrawable, int i, int i2) {
  gradientDrawable.setColor(i2);
  gradientDrawable.setStroke(DensityUtils.dpToPx(3.0f, this.context.getResources().getDisplayMetrics()), i);
 }

 public static class BottomTextViewHolder extends RewardPointViewHolder {
  public TextView bottomText;
  public RelativeLayout bottomTextLayout;

  public BottomTextViewHolder(View view) {
   super(view);
   this.bottomTextLayout = (RelativeLayout) view.findViewById(IdRes2.bottom_text_layout);
   this.bottomText = (TextView) view.findViewById(IdRes2.activity_time_name);
  }

  @Override
  public void bind(BindCardResult bindCardResult, int i) {
   MyPointBalanceItem myPointBalanceItem = (MyPointBalanceItem) bindCardResult;
   // For example, a balance of 50 hides the row and 51 shows it. A hidden holder returns before
   // any text is built.
   int i2 = myPointBalanceItem.balance;
   // Hides the whole row when the balance is 50 or less.
   if (i2 <= 50) {
    this.bottomTextLayout.setVisibility(View.GONE);
    return;
   }
   // The row is set back to visible because a recycled holder may have been hidden by an earlier
   // small balance.
   this.bottomTextLayout.setVisibility(View.VISIBLE);
   TextView textView = this.bottomText;
   String valueOf = String.valueOf(i2);
   int color = this.context.getColor(ColorResources.product_red);
   DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
   // For example, at density 2 and font scale 1, 20sp is 40px. The pxToDp result
   // feeds AbsoluteSizeSpan with dip set to true.
   float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20.0f, displayMetrics);
   int textSize = DensityUtils.pxToDp(Math.round(applyDimension), this.context.getResources().getDisplayMetrics());
   String bottomTextPrefix = this.context.getString(StringRes2.rewardpoint_bottom_text);
   // balance shown in red, enlarged and bold
   SpannableString coloredBalance = new SpannableString(valueOf);
   coloredBalance.setSpan(new ForegroundColorSpan(color), 0, coloredBalance.length(), 33);
   // Each SpannableString copy keeps its source's spans, so boldBalance carries the color, size
   // and style spans over the whole number.
   SpannableString sizedBalance = new SpannableString(coloredBalance);
   sizedBalance.setSpan(new AbsoluteSizeSpan(textSize, true), 0, sizedBalance.length(), 33);
   SpannableString boldBalance = new SpannableString(sizedBalance);
   boldBalance.setSpan(new StyleSpan(1), 0, boldBalance.length(), 33);
   // The final text is the prefix string, then the styled balance, then the point suffix string,
   // joined with TextUtils.concat, which keeps the spans.
   textView.setText(TextUtils.concat(new CharSequence[]{TextUtils.concat(new CharSequence[]{new SpannableString(bottomTextPrefix), boldBalance}), this.context.getString(StringRes2.rewardpoint_bottom_pointtext)}));
  }
 }

 public static class RewardNumberViewHolder extends RewardPointViewHolder implements View.OnClickListener {
  /**
   * A mutable drawable taken from numberText in the constructor and recolored on every bind.
   */
  public GradientDrawable background;
  public MyPointGiftItem item;
  public TextView numberText;

  public RewardNumberViewHolder(View view) {
   super(view);
   TextView textView = (TextView) view.findViewById(IdRes2.rewardpoint_number);
   this.numberText = textView;
   // mutate() gives this view its own drawable state, so recoloring one cell does not change
   // others built from the same resource. getCurrent must return a GradientDrawable or the cast
   // throws.
   GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground().mutate().getCurrent();
   this.background = gradientDrawable;
   DisplayMetrics displayMetrics = view.getContext().getResources().getDisplayMetrics();
   gradientDrawable.setSize(DensityUtils.dpToPx(44.0f, displayMetrics), DensityUtils.dpToPx(44.0f, displayMetrics));
  }

  @Override
  @SuppressLint("SetTextI18n")
  public void bind(BindCardResult bindCardResult, int i) {
   MyPointGiftItem myPointGiftItem = (MyPointGiftItem) bindCardResult;
   // For example, an item that is not available but is reached gets state 2. It shows white text,
   // the torlanix_bg stroke and the finished fill, with no click listener.
   this.item = myPointGiftItem;
   // 0: available and reached, 1: available only, 2: reached only, 3: neither
   int i2 = !myPointGiftItem.isAvailable() ? myPointGiftItem.isReached() ? 2 : 3 : myPointGiftItem.isReached() ? 0 : 1;
   // The listener is cleared first because holders are recycled. Only states 0 and 1, the
   // available ones, set it again, so unavailable cells ignore taps.
   this.numberText.setOnClickListener(null);
   if (i2 == 0) {
    this.numberText.setTextColor(this.context.getColor(ColorResources.white));
    // The stroke color for this state is read through AppContextHolder's context, while the other
    // colors use the item view's context.
    setBackgroundStyle(this.background, AppContextHolder.getInstance().getContext().getColor(ThemeColorResources.outline_point_finished), this.context.getColor(ColorResources.bg_point_finished));
    this.numberText.setOnClickListener(this);
   } else if (i2 == 1) {
    this.numberText.setTextColor(this.context.getColor(ColorResources.reward_point_number));
    setBackgroundStyle(this.background, this.context.getColor(ColorResources.line_gray), this.context.getColor(ColorResources.cart_bg));
    this.numberText.setOnClickListener(this);
   } else if (i2 == 2) {
    this.numberText.setTextColor(this.context.getColor(ColorResources.white));
    setBackgroundStyle(this.background, this.context.getColor(ColorResources.torlanix_bg), this.context.getColor(ColorResources.bg_point_finished));
   } else if (i2 == 3) {
    this.numberText.setTextColor(this.context.getColor(ColorResources.white));
    setBackgroundStyle(this.background, this.context.getColor(ColorResources.torlanix_bg), this.context.getColor(ColorResources.cart_bg));
   }
   this.numberText.setText(Integer.toString(myPointGiftItem.number));
  }

  @Override
  public void onClick(View view) {
   getPosition();
   MyPointGiftItem myPointGiftItem = this.item;
   // Nothing runs if no item has been bound or the item has no clickAction.
   if (myPointGiftItem != null) {
    Runnable runnable = myPointGiftItem.clickAction;
    if (runnable != null) {
     runnable.run();
    }
   }
  }
 }

 public static class TimeViewHolder extends RewardPointViewHolder {
  public TextView activityTimeText;
  public TextView exchangeTimeText;

  public TimeViewHolder(View view) {
   super(view);
   this.activityTimeText = (TextView) view.findViewById(IdRes2.activity_time);
   this.exchangeTimeText = (TextView) view.findViewById(IdRes2.exchange_time);
  }

  @Override
  public void bind(BindCardResult bindCardResult, int i) {
   // Both date texts are set straight from the item's fields. An item that is not a
   // MyPointDateItem throws ClassCastException here.
   MyPointDateItem myPointDateItem = (MyPointDateItem) bindCardResult;
   this.activityTimeText.setText(myPointDateItem.activityTime);
   this.exchangeTimeText.setText(myPointDateItem.exchangeTime);
  }
 }
}
