package com.elvomex.baipuwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.bean.GetBookingBoardBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约的场次：场地、日期时段、金额
 */
public class ReserveSubmitAdapter extends RecyclerView.Adapter<ReserveSubmitAdapter.ViewHolder> {
    private final Context context;
    private List<GetBookingBoardBean.ItemArr> list = new ArrayList<>();

    public ReserveSubmitAdapter(Context context) {
        this.context = context;
    }

    public void setParams(List<GetBookingBoardBean.ItemArr> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reserve_submit, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GetBookingBoardBean.ItemArr item = list.get(position);
        holder.tvDesk.setText(item.getDeskName());
        holder.tvTime.setText(item.getBookingDate() + " " + item.getBusinessBegins() + "-" + item.getBusinessEnds());
        holder.tvMoney.setText(item.getMoney() != null ? "¥ " + item.getMoney() : "");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDesk;
        TextView tvTime;
        TextView tvMoney;

        ViewHolder(View itemView) {
            super(itemView);
            tvDesk = itemView.findViewById(R.id.tv_submit_desk);
            tvTime = itemView.findViewById(R.id.tv_submit_time);
            tvMoney = itemView.findViewById(R.id.tv_submit_money);
        }
    }
}
