/*
 * Shows report records as rows of project, status, customer name and phone, reporter name and
 * report time, with no header or footer rows. onBindItemViewHolder reads each field from fixed map
 * keys. It colours the status blue for four listed success states and grey for anything else, and
 * shows the viewcode line only when a code is present. Each row view is inflated once per holder,
 * and the view lookups are cached in VReportViewHolder.
 */
package com.miretia.xiaoerbao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretia.xiaoerbao.R;

import java.util.List;
import java.util.Map;

public class VReportAdapter extends HeaderViewRecyclerAdapter {

    private Context context;
    private List<Map<String, Object>> items;

    public VReportAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewCount() {
        return items.size();
    }

    @Override
    public int getHeaderViewCount() {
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
        View view = LayoutInflater.from(context).inflate(R.layout.vr_report_adapter, null);
        VReportViewHolder vReportViewHolder = new VReportViewHolder(view);
        return vReportViewHolder;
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
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Each value is cast to String: a missing key gives null, which shows as empty text, while
        // a non-string value throws ClassCastException.
        Map<String, Object> json = items.get(position);
        String realName = (String) json.get("realname");
        String projectName = (String) json.get("projectname");
        String usrphone = (String) json.get("usrphone");
        String uname = (String) json.get("uname");
        String rtime = (String) json.get("rtime");
        String viewcode = (String) json.get("viewcode");
        String rstatus = (String) json.get("rstatus");

        VReportViewHolder vReportViewHolder = (VReportViewHolder) viewHolder;
        vReportViewHolder.tvProjectName.setText(projectName);
        vReportViewHolder.tvAuditStatus.setText(rstatus);
        vReportViewHolder.tvCustomerName.setText(uname);
        vReportViewHolder.tvCustomerPhone.setText(usrphone);
        vReportViewHolder.tvReportName.setText(realName);
        vReportViewHolder.tvReporttime.setText(rtime);

        // Calling equals on the constant lets a null status fall safely to the grey branch, as
        // does any status outside the four listed strings.
        if ("报备成功".equals(rstatus) || "带看成功".equals(rstatus) || "认购审核成功".equals(rstatus) || "已结佣金".equals(rstatus)) {
            vReportViewHolder.tvAuditStatus.setTextColor(Color.rgb(35, 146, 253));
        } else {
            vReportViewHolder.tvAuditStatus.setTextColor(Color.rgb(179, 179, 179));
        }

        // TextUtils.isEmpty treats both null and an empty string as absent. GONE hides the
        // container without keeping its space, and VISIBLE has to be set again in the other branch
        // because a recycled row may arrive hidden.
        if (!TextUtils.isEmpty(viewcode)) {
            vReportViewHolder.llTapeNumber.setVisibility(View.VISIBLE);
            // The code is appended directly after the label, with no separator between them.
            vReportViewHolder.tvTapeNumber.setText("带看编号" + viewcode);
        } else {
            vReportViewHolder.llTapeNumber.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up each row view once per inflated layout, so binding only sets values.
     */
    public class VReportViewHolder extends RecyclerView.ViewHolder {
        TextView tvProjectName;
        TextView tvAuditStatus;
        TextView tvCustomerName;
        TextView tvCustomerPhone;
        TextView tvReportName;
        TextView tvReporttime;
        TextView tvTapeNumber;
        LinearLayout llTapeNumber;

        public VReportViewHolder(View itemView) {
            super(itemView);
            tvProjectName = (TextView) itemView.findViewById(R.id.tv_project_name);
            tvAuditStatus = (TextView) itemView.findViewById(R.id.tv_audit_status);
            tvCustomerName = (TextView) itemView.findViewById(R.id.tv_customer_name);
            tvCustomerPhone = (TextView) itemView.findViewById(R.id.tv_customer_phone);
            tvReportName = (TextView) itemView.findViewById(R.id.tv_report_name);
            tvReporttime = (TextView) itemView.findViewById(R.id.tv_report_time);
            tvTapeNumber = (TextView) itemView.findViewById(R.id.tv_tape_number);
            llTapeNumber = (LinearLayout) itemView.findViewById(R.id.ll_tape_number);
        }
    }
}
