package com.elvomex.baipuwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.bean.DateBean;
import com.elvomex.baipuwang.model.InterfaceBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 日期条：点击一项即选中它，并回调 onResponse(DateBean)
 */
public class DateAdapter extends RecyclerView.Adapter<DateAdapter.ViewHolder> {
    private final Context context;
    private final InterfaceBack back;
    private List<DateBean> list = new ArrayList<>();
    private int check = -1;

    public DateAdapter(Context context, InterfaceBack back) {
        this.context = context;
        this.back = back;
    }

    public void setParams(List<DateBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setCheck(int position) {
        check = position;
        notifyDataSetChanged();
    }

    /** 选中的日期，没有选中时为 null */
    public DateBean getDate() {
        return check >= 0 && check < list.size() ? list.get(check) : null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_date, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        DateBean bean = list.get(position);
        holder.tvWeek.setText(bean.getWeek());
        holder.tvDate.setText(bean.getAllDate().substring(5));
        holder.itemView.setSelected(position == check);
        holder.itemView.setBackgroundColor(position == check ? 0xFF1E88E5 : 0xFFFFFFFF);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = holder.getAdapterPosition();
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
        TextView tvWeek;
        TextView tvDate;

        ViewHolder(View itemView) {
            super(itemView);
            tvWeek = itemView.findViewById(R.id.tv_week);
            tvDate = itemView.findViewById(R.id.tv_date);
        }
    }
}
