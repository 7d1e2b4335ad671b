/*
 * Shows project maps in a RecyclerView either as compact tiles or as detail rows, and marks those
 * whose projectid is in the supplied selection set. getItemViewType picks one layout for the whole
 * list from the mode set by setType and from the list size. onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder fills it from fixed map keys. Row clicks are forwarded
 * with the bound position to the listener from setOnItemClickListener, which only reaches rows
 * bound after it is set. The items list and selection set are held by reference, so callers change
 * them and then notify the adapter.
 */
package com.miretia.xiaoerbao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miretia.xiaoerbao.R;
import com.miretia.xiaoerbao.utils.PromptHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProjectRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Map<String, Object>> items;

    private Context context;

    /**
     * The set passed to the constructor replaces this initial one; membership is tested with each
     * map's projectid turned into a string.
     */
    private Set<String> dataSelected = new HashSet<>();

    /**
     * Each adapter keeps its own listener, so it goes with the adapter and its screen.
     */
    public OnItemClickListener mOnItemClickListener;

    public static final int MAX_NUM_IN_DETAIL = 5;  // 详情模式最多显示的项目数量
    public static final int DETAIL = 1;
    public static final int TITLE = 2;
    /**
     * Defaults to TITLE, so tiles are used until setType(DETAIL) is called.
     */
    private int type = TITLE;


    public ProjectRecyclerAdapter(Context context, List<Map<String, Object>> items, Set<String> dataSelected) {
        this.context = context;
        this.items = items;
        this.dataSelected = dataSelected;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder recyclerHolder = null;
        // viewType comes from getItemViewType; any value other than TITLE or DETAIL leaves the
        // returned holder null.
        if (viewType == TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ll_project_item, parent, false);
            recyclerHolder = new gridViewHolder(view);
        } else if (viewType == DETAIL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ll_project_item_detail, parent, false);
            recyclerHolder = new linearHolder(view);
        }
        return recyclerHolder;
    }

    /**
     * Context.getDrawable, used for the selection icon below, needs API 21, which this annotation
     * records.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The size and null checks make an empty list or a null entry skip filling, leaving the
        // holder as it was last bound; a missing key still throws on toString.
        if (holder instanceof gridViewHolder && items.size() > 0 && items.get(position) != null) {
            gridViewHolder gridViewHolder = (gridViewHolder) holder;
            gridViewHolder.tvProject.setText(items.get(position).get("projectname").toString());
            if (dataSelected.contains(items.get(position).get("projectid").toString())) {
                gridViewHolder.llProject.setBackgroundResource(R.drawable.blue_btn_shape);
                gridViewHolder.tvProject.setTextColor(Color.WHITE);
            } else {
                gridViewHolder.llProject.setBackgroundResource(R.drawable.white_btn_shape);
                gridViewHolder.tvProject.setTextColor(Color.BLACK);
            }
        } else if (holder instanceof linearHolder && items.size() > 0 && items.get(position) != null) {
            linearHolder linearHolder = (linearHolder) holder;
            linearHolder.tvProjectName.setText(items.get(position).get("projectname").toString());
            linearHolder.tvReleaseTime.setText(items.get(position).get("inTime").toString());
            linearHolder.tvAddress.setText(items.get(position).get("address").toString());
            linearHolder.tvDeveloper.setText(items.get(position).get("developersN").toString());
            linearHolder.tvCooperation.setText(items.get(position).get("coopmode").toString());

            // R.string.tao is used as a format pattern filled with housesN first and
            // SaleHousesNforMonth second, so its placeholders must follow that order; housesN 120
            // and a monthly count of 8 are passed as 120, 8.
            String surplusHouse = context.getString(R.string.tao);
            String month = items.get(position).get("SaleHousesNforMonth").toString();
            String all = items.get(position).get("housesN").toString();
            surplusHouse = String.format(surplusHouse, all, month);
            linearHolder.tvSurplusHouse.setText(surplusHouse);

            // In detail mode selection is shown by the select or unselect icon, not by the blue
            // background used on tiles.
            if (dataSelected.contains(items.get(position).get("projectid").toString())) {
                linearHolder.ivSelect.setImageDrawable(context.getDrawable(R.mipmap.page_xeb_list_btn_select));
            } else {
                linearHolder.ivSelect.setImageDrawable(context.getDrawable(R.mipmap.page_xeb_list_btn_nsel));
            }
        }

        if (mOnItemClickListener != null) {
            // A new listener is set on each bind and captures the position of that bind, so it is
            // replaced whenever the view is rebound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the mode and the list size, not on the row. Region browsing (TITLE)
        // always gives tiles, as the fragment lays it out in a grid. A search gives detail rows
        // for 5 items or fewer, and tiles beyond that.
        if (type == TITLE || items.size() > MAX_NUM_IN_DETAIL) {
            // Worked case: in DETAIL mode a list of 5 items gives DETAIL for every position and a
            // list of 6 gives TITLE for every position.
            return TITLE;
        } else {
            return DETAIL;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    /**
     * Holder for the tile layout: the project name text and the container whose background marks
     * selection.
     */
    public class gridViewHolder extends RecyclerView.ViewHolder {
        TextView tvProject;
        LinearLayout llProject;

        public gridViewHolder(View itemView) {
            super(itemView);
            tvProject = (TextView) itemView.findViewById(R.id.tv_project);
            llProject = (LinearLayout) itemView.findViewById(R.id.ll_project);
        }
    }

    /**
     * Holder for the detail layout, with one view per field shown and an icon for the selection
     * state.
     */
    public class linearHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivSelect;
        TextView tvProjectName;
        TextView tvReleaseTime;
        TextView tvAddress;
        TextView tvDeveloper;
        TextView tvCooperation;
        TextView tvSurplusHouse;

        public linearHolder(View itemView) {
            super(itemView);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
            tvProjectName = (TextView) itemView.findViewById(R.id.tv_project_name);
            tvReleaseTime = (TextView) itemView.findViewById(R.id.tv_release_time);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tvDeveloper = (TextView) itemView.findViewById(R.id.tv_developer);
            tvCooperation = (TextView) itemView.findViewById(R.id.tv_cooperation);
            tvSurplusHouse = (TextView) itemView.findViewById(R.id.tv_surplus_house);
        }

        @Override
        public void onClick(View v) {
            PromptHelper.displayMessage(context, "message", Toast.LENGTH_SHORT);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getItemCount());
            }

        }
    }
}
