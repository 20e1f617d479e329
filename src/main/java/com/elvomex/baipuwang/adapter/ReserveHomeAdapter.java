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
 * 预订首页的场地类型列表：名称和当天空闲场次；点击回调 onResponse(ReserveHomeBean)，其 postion 为点击的位置
 */
public class ReserveHomeAdapter extends RecyclerView.Adapter<ReserveHomeAdapter.ViewHolder> {
    private final Context context;
    private final InterfaceBack back;
    private List<ReserveHomeBean> list = new ArrayList<>();

    public ReserveHomeAdapter(Context context, InterfaceBack back) {
        this.context = context;
        this.back = back;
    }

    public void setParams(List<ReserveHomeBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reserve_home, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        ReserveHomeBean bean = list.get(position);
        holder.tvTypeName.setText(bean.getTypeName());
        holder.tvFree.setText("空闲 " + bean.getFreeNum() + " 场次 / " + bean.getDeskNum() + " 个场地");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = holder.getAdapterPosition();
                list.get(p).setPostion(p);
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
        TextView tvFree;

        ViewHolder(View itemView) {
            super(itemView);
            tvTypeName = itemView.findViewById(R.id.tv_type_name);
            tvFree = itemView.findViewById(R.id.tv_free);
        }
    }
}
