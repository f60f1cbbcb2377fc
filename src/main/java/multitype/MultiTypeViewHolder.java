package multitype;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a {@link MultiTypeAdapter}: made from the registered layout, given its item on each
 * bind.
 */
public abstract class MultiTypeViewHolder<T> extends RecyclerView.ViewHolder {

    public MultiTypeViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(T item, int position);
}
