/*
 * Lists customer records as numbered rows showing name, phone, talk level, follow-up count and
 * remark, with no header or footer rows. onBindItemViewHolder reads each value from fixed map keys
 * and turns the numeric id and count into integer strings. Each row's operation label opens
 * FollowUpActivity through the owning SearchInformationActivity with startActivityForResult. It
 * passes the customer id and the row position under request code UPDATE_ITEM.
 */
package com.miretia.xiaoerbao.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miretia.xiaoerbao.R;
import com.miretia.xiaoerbao.ui.FollowUpActivity;
import com.miretia.xiaoerbao.ui.SearchInformationActivity;

import java.util.List;
import java.util.Map;

public class SearchInforAdapter extends HeaderViewRecyclerAdapter {

    /**
     * Typed as SearchInformationActivity rather than Context because startActivityForResult is
     * called on it.
     */
    private SearchInformationActivity context;
    private List<Map<String, Object>> items;
    /**
     * Request code for the follow-up screen, so its result reaches the activity tagged with this
     * value.
     */
    public static final int UPDATE_ITEM = 2;
    private int position;

    public SearchInforAdapter(List<Map<String, Object>> items, SearchInformationActivity context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemViewCount() {
        return items.size();
    }

    @Override
    public int getHeaderViewCount() {
        // No header or footer rows are counted, and the header and footer factories below return
        // null.
        return 0;
    }

    @Override
    public int getFooterViewCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with a null parent, so layout parameters on the row layout's root are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.search_infor_vertical_adapter, null);
        SearchInforViewHolder searchInforViewHolder = new SearchInforViewHolder(view);
        return searchInforViewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup viewGroup, int viewType) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        Map<String, Object> json = items.get(position);
        SearchInforViewHolder searchInforViewHolder = (SearchInforViewHolder) viewHolder;
        // These casts need String or null values; a value of another type throws
        // ClassCastException, while null shows as empty text.
        String name = (String) json.get("CName");
        String phone = (String) json.get("CPhoneNumber");
        String content = (String) json.get("TRemark");
        String ctalkLevel = (String) json.get("CTalkLevel");

        // CId arrives as a double and is turned into an integer string: 123.0 becomes "123", and
        // 1.0E7 becomes "10000000". A missing or non-Double value throws here.
        final String intCid = String.valueOf((long) (double) json.get("CId"));

        // Converted the same way as CId: 3.0 shows as "3".
        String intCount = String.valueOf((long) (double) json.get("counts"));

        // Serial numbers are 1-based: position 0 shows "1".
        String number = String.valueOf(position + 1);
        searchInforViewHolder.tvSerialNumber.setText(number);
        searchInforViewHolder.tvCustomeName.setText(name);
        searchInforViewHolder.tvCustomerPhone.setText(phone);
        searchInforViewHolder.tvCustomerLevel.setText(ctalkLevel);
        searchInforViewHolder.tvFollowUpTimes.setText(intCount);
        searchInforViewHolder.tvFollowUpContent.setText(content);
        searchInforViewHolder.tvOperation.setText("跟进");

        // A fresh listener per bind captures this row's intCid and position, both final so the
        // inner class can read them.
        searchInforViewHolder.tvOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FollowUpActivity.class);
                intent.putExtra("cid", intCid);
                // The adapter position at bind time, sent so the follow-up screen's result can be
                // tied to this row.
                intent.putExtra("position", position);
                context.startActivityForResult(intent, UPDATE_ITEM);
            }
        });

    }

    public class SearchInforViewHolder extends RecyclerView.ViewHolder {
        TextView tvSerialNumber;
        TextView tvCustomeName;
        TextView tvCustomerPhone;
        TextView tvCustomerLevel;
        TextView tvFollowUpTimes;
        TextView tvFollowUpContent;
        TextView tvOperation;

        public SearchInforViewHolder(View itemView) {
            super(itemView);
            tvSerialNumber = (TextView) itemView.findViewById(R.id.tv_serial_number);
            tvCustomeName = (TextView) itemView.findViewById(R.id.tv_customer_name);
            tvCustomerPhone = (TextView) itemView.findViewById(R.id.tv_customer_phone);
            tvCustomerLevel = (TextView) itemView.findViewById(R.id.tv_customer_level);
            tvFollowUpTimes = (TextView) itemView.findViewById(R.id.tv_follow_up_times);
            tvFollowUpContent = (TextView) itemView.findViewById(R.id.tv_follow_up_content);
            tvOperation = (TextView) itemView.findViewById(R.id.tv_operation);
        }
    }
}
