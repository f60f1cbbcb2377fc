/*
 * Shows a consumption-record list. onCreate reads two parcelable member lists and a title from the
 * fragment arguments. onCreateView inflates the layout and gives the RecyclerView a vertical
 * linear layout manager. onActivityCreated runs after both, sets the action bar title and attaches
 * an adapter built from both lists, so it relies on the fields the earlier callbacks set.
 */
package com.torlanix.brivanor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.brivanor.models.MemberConsumeInfo;

import java.util.ArrayList;

import memberviews.MemberConsumeAdapter;

public class BrivanorConsumeRecordFragment extends ActionBarFragment {

    public ArrayList<MemberConsumeInfo> customMembers;
    public ArrayList<MemberConsumeInfo> otherMembers;
    public RecyclerView recyclerView;
    public String title;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarTitle(title);
        // Argument order matters: the custom list comes first, then the host activity, then the
        // other list.
        MemberConsumeAdapter adapter = new MemberConsumeAdapter(customMembers, this.getActivity(), otherMembers);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments bundle. A key missing from that bundle leaves its list or title null.
        Bundle bundle = this.getArguments();
        customMembers = bundle.getParcelableArrayList("brivanor.cosumerecord.custommember.data");
        otherMembers = bundle.getParcelableArrayList("brivanor.cosumerecord.othermember.data");
        title = bundle.getString("brivanor.cosumerecord.title");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.brivanor_cosume_record_layout, container, false);
        recyclerView = view.findViewById(IdRes2.member_custom_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }
}
