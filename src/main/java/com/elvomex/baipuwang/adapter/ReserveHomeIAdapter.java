package com.elvomex.baipuwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.bean.ReserveHomeBean;
import com.elvomex.baipuwang.model.InterfaceBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 看板上方的场地类型条：点击一项即选中它，回调 onResponse(ReserveHomeBean)，其 postion 为点击的位置
 */
public class ReserveHomeIAdapter extends RecyclerView.Adapter<ReserveHomeIAdapter.ViewHolder> {
    private final Context context;
    private final InterfaceBack back;
    private List<ReserveHomeBean> list = new ArrayList<>();
    private int check = -1;

    public ReserveHomeIAdapter(Context context, InterfaceBack back) {
        this.context = context;
        this.back = back;
    }

    public void setParams(List<ReserveHomeBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setCheck(int position) {
        check = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reserve_home_i, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.tvTypeName.setText(list.get(position).getTypeName());
        holder.itemView.setSelected(position == check);
        holder.itemView.setBackgroundColor(position == check ? 0xFF1E88E5 : 0xFFFFFFFF);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = holder.getAdapterPosition();
                list.get(p).setPostion(p);
                setCheck(p);
                back.onResponse(list.get(p));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTypeName;

        ViewHolder(View itemView) {
            super(itemView);
            tvTypeName = itemView.findViewById(R.id.tv_type_name);
        }
    }
}
