/*
 * Lists chart periods as single-choice radio rows and checks the row whose id equals
 * selectedWeekId. Checking a row's radio reports that period to the listener. Tapping a row makes
 * its touch handler check the radio, so both paths end in the same callback. A null list is
 * treated as empty.
 */
package com.raldebex.app.adapter.top_charts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.adapter.tools.ui.ViewHolderTouchHandler;
import com.raldebex.app.databinding.LayoutItemWeekCompactChartsBinding;
import com.raldebex.app.interfaces.RecyclerViewChartPeriodInfoCompactItemListener;
import com.raldebex.app.objects.charts.period.ChartPeriodInfoCompact;

import java.util.List;

public class AdapterChartPeriodCompactInfoCharts extends RecyclerView.Adapter<AdapterChartPeriodCompactInfoCharts.ViewHolder> {
    private final Context context;
    private RecyclerViewChartPeriodInfoCompactItemListener listener;

    private List<ChartPeriodInfoCompact> chartPeriodInfoCompacts;
    /**
     * Id of the period shown as checked; null means no row is checked.
     */
    private Integer selectedWeekId;

    public AdapterChartPeriodCompactInfoCharts(Context context,
                                               RecyclerViewChartPeriodInfoCompactItemListener listener,
                                               List<ChartPeriodInfoCompact> chartPeriodInfoCompacts) {
        this(context, listener, chartPeriodInfoCompacts, null);
    }

    public AdapterChartPeriodCompactInfoCharts(Context context,
                                               RecyclerViewChartPeriodInfoCompactItemListener listener,
                                               List<ChartPeriodInfoCompact> chartPeriodInfoCompacts,
                                               Integer selectedWeekId) {
        this.context = context;
        this.listener = listener;
        this.chartPeriodInfoCompacts = chartPeriodInfoCompacts;
        this.selectedWeekId = selectedWeekId;
    }

    /**
     * Inflates without attaching to parent, because RecyclerView attaches the row itself.
     */
    @NonNull
    @Override
    public AdapterChartPeriodCompactInfoCharts.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutItemWeekCompactChartsBinding binding =
                LayoutItemWeekCompactChartsBinding.inflate(LayoutInflater.from(context), parent, false);

        return new AdapterChartPeriodCompactInfoCharts.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterChartPeriodCompactInfoCharts.ViewHolder holder,
                                 int position) {
        if( chartPeriodInfoCompacts != null ){
            final ChartPeriodInfoCompact chartPeriodInfoCompact = chartPeriodInfoCompacts.get(position);

            holder.binding.txtMain.setText(chartPeriodInfoCompact.getDateStringForShow());

            // Holders are recycled, so the previous item's listener is removed before the checked
            // state is restored; otherwise setChecked could report the old period as a new
            // selection.
            holder.binding.rdBtnMain.setOnCheckedChangeListener(null);
            // Checked only when an id is selected and equals this item's id; a null selectedWeekId
            // leaves every row unchecked.
            holder.binding.rdBtnMain.setChecked(selectedWeekId != null &&
                    selectedWeekId.equals(chartPeriodInfoCompact.getId()));
            holder.binding.rdBtnMain.setOnCheckedChangeListener((compoundButton, isChecked)-> {
                // Only changes to checked are reported; unchecking a row calls nothing.
                if( isChecked && this.listener != null )
                    this.listener.onRecyclerViewItemClick(chartPeriodInfoCompact);
            });

            // Replaced on every bind so that a tap checks the radio of the item now bound. That
            // fires the listener above only if the radio was not already checked.
            holder.touchHandler.setOnClickRunnable(() -> holder.binding.rdBtnMain.setChecked(true));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so onBindViewHolder is never asked for a position.
        return chartPeriodInfoCompacts == null ? 0 : chartPeriodInfoCompacts.size();
    }

    public Context getContext() {
        return context;
    }

    public RecyclerViewChartPeriodInfoCompactItemListener getListener() {
        return listener;
    }

    public AdapterChartPeriodCompactInfoCharts setListener(RecyclerViewChartPeriodInfoCompactItemListener listener) {
        this.listener = listener;
        return this;
    }

    public List<ChartPeriodInfoCompact> getChartPeriodInfoCompacts() {
        return chartPeriodInfoCompacts;
    }

    public AdapterChartPeriodCompactInfoCharts setChartPeriodInfoCompacts(List<ChartPeriodInfoCompact> chartPeriodInfoCompacts) {
        this.chartPeriodInfoCompacts = chartPeriodInfoCompacts;
        return this;
    }

    public Integer getSelectedWeekId() {
        return selectedWeekId;
    }

    public AdapterChartPeriodCompactInfoCharts setSelectedWeekId(Integer selectedWeekId) {
        this.selectedWeekId = selectedWeekId;
        return this;
    }

    /**
     * Holds the row binding and a touch handler created once per holder with no runnables;
     * onBindViewHolder supplies the click runnable for each item.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final LayoutItemWeekCompactChartsBinding binding;

        private final ViewHolderTouchHandler touchHandler;

        public ViewHolder(LayoutItemWeekCompactChartsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            touchHandler = new ViewHolderTouchHandler(binding.getRoot());
        }
    }
}
