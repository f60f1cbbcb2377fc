/*
 * Builds each sub-category cell in code as a vertical column, with a square, centre-cropped
 * picture above a centred title, and fills it from the item's title and picture URL. A tap hands
 * the cell's position to the base adapter's select.
 */
package subcategory

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import image.ImageLoader
import m4.DensityUtils

/** Sub-categories as a picture over their name. */
class SubCategoryImageAdapter(private val context: Context) : SubCategoryAdapter() {

    /**
     * Keeps the picture and title views so binding can reach them without searching inside root.
     */
    private class Holder(val root: LinearLayout, val image: ImageView, val title: TextView) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * One edge of the square picture, from dpToPx(56f); the padding reuses it, so a value of
         * 112 gives 14 on every side.
         */
        val size = DensityUtils.dpToPx(56f, context.resources.displayMetrics)
        val image = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        val title = TextView(context).apply { gravity = Gravity.CENTER_HORIZONTAL }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(size / 8, size / 8, size / 8, size / 8)
            addView(image)
            addView(title)
        }
        return Holder(root, image, title)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as Holder).title.text = item.title
        ImageLoader.getInstance(context).loadImage(item.picUrl, holder.image)
        // The position is read when the tap happens, not when the cell is bound, so it stays right
        // after items before this one move.
        holder.itemView.setOnClickListener { select(holder.bindingAdapterPosition) }
    }
}
