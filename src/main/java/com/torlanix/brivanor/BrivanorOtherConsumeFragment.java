/*
 * Lists other consumption records in the same record layout the consume-record fragment uses.
 * onCreate pulls a serializable list from the arguments. onCreateView gives the RecyclerView a
 * vertical linear layout manager. onActivityCreated, running after both, sets a fixed page title
 * and binds an adapter over the list.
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
import app.bootstrap.StringRes2;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.brivanor.models.MemberConsumeInfo;

import java.util.List;

import memberviews.OtherConsumeAdapter;

public class BrivanorOtherConsumeFragment extends ActionBarFragment {

    public RecyclerView recyclerView;
    public List<MemberConsumeInfo> consumeList;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setActionBarTitle(StringRes2.brivanor_consume_point_pagetitle);

        // recyclerView is already set here because onCreateView runs before onActivityCreated.
        OtherConsumeAdapter mAdapter = new OtherConsumeAdapter(consumeList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = this.getArguments();

        // The list is stored as a Serializable and cast unchecked. An absent key gives null, and
        // the adapter receives that null. A value of another type under this key fails the cast.
        consumeList = (List<MemberConsumeInfo>) bundle.getSerializable("brivanor.other.comsume.data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutResources.brivanor_cosume_record_layout, container, false);

        recyclerView = view.findViewById(IdRes2.member_custom_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return view;
    }
}
