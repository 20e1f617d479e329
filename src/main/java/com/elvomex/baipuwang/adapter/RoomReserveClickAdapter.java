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
 * 已选场次：场地名和时段
 */
public class RoomReserveClickAdapter extends RecyclerView.Adapter<RoomReserveClickAdapter.ViewHolder> {
    private final Context context;
    private List<GetBookingBoardBean.ItemArr> list = new ArrayList<>();

    public RoomReserveClickAdapter(Context context) {
        this.context = context;
    }

    public void setParams(List<GetBookingBoardBean.ItemArr> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_room_reserve_click, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GetBookingBoardBean.ItemArr item = list.get(position);
        holder.tvDeskName.setText(item.getDeskName());
        holder.tvTime.setText(item.getBusinessBegins() + "-" + item.getBusinessEnds());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDeskName;
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            tvDeskName = itemView.findViewById(R.id.tv_desk_name);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
