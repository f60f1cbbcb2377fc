/*
 * Serves a store's employees to a list view. The row count, the items and the row ids all come
 * from the list passed in, which is held by reference, so changes made to it show once
 * notifyDataSetChanged is called. Each row is the platform's single-line text layout showing the
 * employee's FullName.
 */
package app.referee;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlanix.data.model.referee.RefereeEmployeeListInfo;

import java.util.ArrayList;

/** The employees of a store, one name per row. */
public class RefereeEmployeeAdapter extends BaseAdapter {

    public final ArrayList<RefereeEmployeeListInfo> employees;
    private final LayoutInflater inflater;

    public RefereeEmployeeAdapter(Context context, ArrayList<RefereeEmployeeListInfo> employees) {
        this.inflater = LayoutInflater.from(context);
        this.employees = employees;
    }

    @Override
    public int getCount() {
        return employees.size();
    }

    @Override
    public Object getItem(int position) {
        return employees.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the employee's Id, so an item click listener's id argument is that Id.
        return employees.get(position).Id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. A new one is inflated against parent without
        // attaching, so its layout params fit the list and the list adds it only once.
        View view = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(employees.get(position).FullName);
        return view;
    }
}
