package multitype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.multitype.ItemClickListener;

/**
 * A list of items of several classes. Each item class is registered with the holder that shows it,
 * the holder's layout and an optional listener for taps on the row; an item takes the first
 * registration its class matches.
 */
public class MultiTypeAdapter<Base> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** One registration; viewType is the item view type its rows get. */
    public static final class Type {
        final Class<?> itemClass;
        final Class<? extends MultiTypeViewHolder> holderClass;
        final int layoutId;
        final ItemClickListener listener;
        public final int viewType;

        Type(Class<?> itemClass, Class<? extends MultiTypeViewHolder> holderClass, int layoutId, ItemClickListener listener, int viewType) {
            this.itemClass = itemClass;
            this.holderClass = holderClass;
            this.layoutId = layoutId;
            this.listener = listener;
            this.viewType = viewType;
        }
    }

    public List<Base> items = new ArrayList<>();

    private final List<Type> types = new ArrayList<>();

    /** The registration of each item class; a class registered again keeps its first one. */
    public final Map<Class<?>, Type> viewHolderPool = new HashMap<>();

    public void register(Class<? extends Base> itemClass, Class<? extends MultiTypeViewHolder> holderClass,
                         @LayoutRes int layoutId, ItemClickListener listener) {
        if (viewHolderPool.containsKey(itemClass)) {
            return;
        }
        Type type = new Type(itemClass, holderClass, layoutId, listener, types.size());
        types.add(type);
        viewHolderPool.put(itemClass, type);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).itemClass.isInstance(item)) {
                return i;
            }
        }
        throw new IllegalStateException("No view holder registered for " + (item == null ? "null" : item.getClass().getName()));
    }

    /** Inflates the registered layout into a new holder; a tap on the row goes to its listener. */
    public MultiTypeViewHolder createHolder(ViewGroup parent, int viewType) {
        Type type = types.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(type.layoutId, parent, false);
        final MultiTypeViewHolder holder;
        try {
            Constructor<? extends MultiTypeViewHolder> constructor = type.holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            holder = constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.holderClass.getName(), e);
        }
        if (type.listener != null) {
            view.setOnClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION && position < items.size()) {
                    type.listener.onClick(items.get(position), position);
                }
            });
        }
        return holder;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MultiTypeViewHolder) holder).bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
