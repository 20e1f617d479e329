/*
 * Shared base for this package's single-layout RecyclerView adapters. Subclasses supply the layout
 * id and a bind step, and may override onPick to update their own state before the shared click
 * callback fires. setParams replaces the whole list and triggers a full redraw.
 */
package com.elvomex.baipuwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvomex.baipuwang.model.InterfaceBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 本包列表适配器的共同部分：每项用 layoutId 生成一行，由 bind 填写；setParams 换数据。
 * back 不为 null 时，点一行先 onPick(位置)，再回调 back.onResponse(该项)
 */
abstract class ItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int layoutId;
    private final InterfaceBack back;
    /**
     * Package-visible so that subclasses can read items in onPick; it starts empty, so
     * getItemCount is 0 before the first setParams.
     */
    List<T> list = new ArrayList<>();

    ItemAdapter(Context context, int layoutId, InterfaceBack back) {
        this.context = context;
        this.layoutId = layoutId;
        this.back = back;
    }

    /**
     * Stores the caller's list reference; it must not be null, because getItemCount calls size on
     * it.
     */
    public void setParams(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    abstract void bind(View view, T item, int position);

    void onPick(int position) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An anonymous ViewHolder is enough because bind looks its views up by id on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, list.get(position), position);
        if (back != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's current position at click time rather than the bound
                    // position, so clicks stay correct after items shift.
                    int p = holder.getAdapterPosition();
                    onPick(p);
                    back.onResponse(list.get(p));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
