/*
 * A RecyclerView adapter for the reward point list. It turns each BindCardResult's getType into a
 * view holder and layout, then hands the item to that holder's bind. The public items list is read
 * directly on every count, type and bind query.
 */
package rewardpoint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.bootstrap.LayoutResources;

import pointitem.BindCardResult;

import java.util.ArrayList;

public class RewardPointAdapter extends RecyclerView.Adapter {
 public ArrayList<BindCardResult> items = new ArrayList<>();

 @Override
 public int getItemCount() {
  return this.items.size();
 }

 @Override
 public int getItemViewType(int i) {
  return this.items.get(i).getType();
 }

 /**
  * Each holder's bind casts the item to its own item class. An item whose getType does not match
  * its class therefore throws ClassCastException there.
  */
 @Override
 public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
  ((RewardPointViewHolder)viewHolder).bind(this.items.get(i), i);
 }

 @Override
 public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
  LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
  RewardPointViewHolder rewardNumberViewHolder;
  // Type 0 gets the time header and type 2 the bottom text row. Type 1 or any other value gets a
  // reward number cell.
  if (viewType != 0) {
   if (viewType != 1) {
    if (viewType != 2) {
     View view = from.inflate(LayoutResources.reward_point_recycleview_layout, viewGroup, false);
     rewardNumberViewHolder = new RewardPointViewHolder.RewardNumberViewHolder(view);
    } else {
     View view = from.inflate(LayoutResources.reward_my_point_bottom_text_item, viewGroup, false);
     rewardNumberViewHolder = new RewardPointViewHolder.BottomTextViewHolder(view);
    }
   } else {
    View view = from.inflate(LayoutResources.reward_point_recycleview_layout, viewGroup, false);
    rewardNumberViewHolder = new RewardPointViewHolder.RewardNumberViewHolder(view);
   }
  } else {
   View view = from.inflate(LayoutResources.reward_my_point_top_item, viewGroup, false);
   rewardNumberViewHolder = new RewardPointViewHolder.TimeViewHolder(view);
  }
  return rewardNumberViewHolder;
 }
}
