/*
 * Builds a horizontal-style list of 22 camera filter choices, where each row shows a text label
 * and a live CameraView preview with one filter from the library's Filters enum applied.
 * onBindViewHolder maps a fixed row position to a label and filter, and wires a click that hands
 * the chosen Filters constant to a listener. Previews are opened during binding and again on
 * attach for the first three rows, and closed for every row on detach. Context, frame bitmap and
 * listener are shared fields that can be swapped through chained setters after construction.
 */
package com.raldebex.app.adapter.dubsmash;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.interfaces.RecyclerViewFilterItemListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.filter.Filters;

/**
 * RecyclerView adapter whose item set is hard-coded: the row count and the position-to-filter
 * table live in code, not in a backing list, so adding or removing a filter means changing both
 * getItemCount and the switch together.
 */
public class AdapterFiltersPrime_Dubsmash extends RecyclerView.Adapter<AdapterFiltersPrime_Dubsmash.ViewHolder> {

    private static final String TAG = "AdapterFilters_Dubsmash";

    /**
     * Used only to obtain the LayoutInflater when view holders are created, so replacing it
     * affects rows inflated afterwards, not ones already on screen.
     */
    private Context context;
    /**
     * May be null; every click handler checks it at click time before calling into it.
     */
    private RecyclerViewFilterItemListener listener;

    /**
     * Bitmap handed in by the caller and returned by getFrame; binding in this adapter does not
     * read it.
     */
    private Bitmap frame;

    /**
     * Stores the three references as given with no null checks; passing a null listener simply
     * makes row taps do nothing.
     */
    public AdapterFiltersPrime_Dubsmash(Context context, Bitmap frame, RecyclerViewFilterItemListener listener) {
        this.context = context;
        this.frame = frame;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; attaching
        // here would make the view get added twice and throw.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_filter_prime, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Position is the only key for choosing a row's content: for example position 5 gives the
        // label "CrossProcess" and Filters.CROSS_PROCESS, position 21 gives "Vignette". Positions
        // outside 0 to 21 match no case and leave the recycled row showing whatever it held
        // before.
        switch (position) {
            case 0:
                // Each case is wrapped separately so a failure while configuring one row's camera
                // preview is printed and swallowed instead of crashing the list; the row then
                // keeps whatever parts were set before the exception.
                try {
                    viewHolder.txtMain.setText("None");
                    // newInstance creates a fresh filter object on every bind, so recycled rows
                    // never share a filter instance with another row.
                    viewHolder.cameraView.setFilter(Filters.NONE.newInstance());
                    // Rows 0 to 2 open their preview as soon as they are bound, in addition to the
                    // open issued when they are attached to the window.
                    viewHolder.cameraView.open();
                    // The click handler is reassigned on every bind so a recycled row never keeps
                    // the handler of the filter it showed before. The listener receives the
                    // Filters enum constant, not the instance applied to the preview, so the
                    // receiver must create its own instance.
                    viewHolder.itemView.setOnClickListener(view -> {
                        if (listener != null)
                            listener.onRecyclerViewItemClick(Filters.NONE);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    viewHolder.txtMain.setText("AutoFix");
                    viewHolder.cameraView.setFilter(Filters.AUTO_FIX.newInstance());
                    viewHolder.cameraView.open();
                    viewHolder.itemView.setOnClickListener(view -> {
                        if (listener != null)
                            listener.onRecyclerViewItemClick(Filters.AUTO_FIX);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    viewHolder.txtMain.setText("BlackAndWhite");
                    viewHolder.cameraView.setFilter(Filters.BLACK_AND_WHITE.newInstance());
                    viewHolder.cameraView.open();
                    viewHolder.itemView.setOnClickListener(view -> {
                        if (listener != null)
                            listener.onRecyclerViewItemClick(Filters.BLACK_AND_WHITE);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    // From this row onward the filter is set on the preview but open() is not
                    // called here, and the attach callback also only opens positions 0 to 2.
                    viewHolder.txtMain.setText("Brightness");
                    viewHolder.cameraView.setFilter(Filters.BRIGHTNESS.newInstance());
                    viewHolder.itemView.setOnClickListener(view -> {
                        if (listener != null)
                            listener.onRecyclerViewItemClick(Filters.BRIGHTNESS);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    viewHolder.txtMain.setText("Contrast");
                    viewHolder.cameraView.setFilter(Filters.CONTRAST.newInstance());
                    viewHolder.itemView.setOnClickListener(view -> {
                        if (listener != null)
                            listener.onRecyclerViewItemClick(Filters.CONTRAST);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    viewHolder.txtMain.setText("CrossProcess");
                    viewHolder.cameraView.setFilter(Filters.CROSS_PROCESS.newInstance());
                    viewHolder.itemView.setOnClickListener(view -> {
                        if (listener != null)
                            listener.onRecyclerViewItemClick(Filters.CROSS_PROCESS);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    viewHolder.txtMain.setText("Documentary");
                    viewHolder.cameraView.setFilter(Filters.DOCUMENTARY.newInstance());
                    viewHolder.itemView.setOnClickListener(view -> {
                        if (listener != null)
                            listener.onRecyclerViewItemClick(Filters.DOCUMENTARY);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                try {
                    viewHolder.txtMain.setText("Duotone");
                    viewHolder.cameraView.setFilter(Filters.DUOTONE.newInstance());
                    viewHolder.itemView.setOnClickListener(view -> {
                        if (listener != null)
                            listener.onRecyclerViewItemClick(Filters.DUOTONE);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                try {
                    viewHolder.txtMain.setText("FillLight");
                    viewHolder.cameraView.setFilter(Filters.FILL_LIGHT.newInstance());
                    viewHolder.itemView.setOnClickListener(view -> {
                        if (listener != null)
                            listener.onRecyclerViewItemClick(Filters.FILL_LIGHT);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Same pattern as the other cases: label, filter, then click handler, each step
            // guarded by the surrounding try block.
            case 9:
                try {
                    viewHolder.txtMain.setText("Gamma");
                    viewHolder.cameraView.setFilter(Filters.GAMMA.newInstance());
                    viewHolder.itemView.setOnClickListener(view -> {
                        if (listener != null)
                            listener.onRecyclerViewItemClick(Filters.GAMMA);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                try {
                    viewHolder.txtMain.setText("Grain");
                    viewHolder.cameraView.setFilter(Filters.GRAIN.newInstance());
                    viewHolder.itemView.setOnClickListener(view -> {
                        if (listener != null)
                            listener.onRecyclerViewItemClick(Filters.GRAIN);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 11:
                try {
                    viewHolder.txtMain.setText("Grayscale");
                    viewHolder.cameraView.setFilter(Filters.GRAYSCALE.newInstance());
                    viewHolder.itemView.setOnClickListener(view -> {
                        if (listener != null)
                            listener.onRecyclerViewItemClick(Filters.GRAYSCALE);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 12:
                try {
                    viewHolder.txtMain.setText("Hue");
                    viewHolder.cameraView.setFilter(Filters.HUE.newInstance());
                    viewHolder.itemView.setOnClickListener(view -> {
                        if (listener != null)
                            listener.onRecyclerViewItemClick(Filters.HUE);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 13:
                try {
                    viewHolder.txtMain.setText("InvertColors");
                    viewHolder.cameraView.setFilter(Filters.INVERT_COLORS.newInstance());
                    viewHolder.itemView.setOnClickListener(view -> {
                        if (listener != null)
                            listener.onRecyclerViewItemClick(Filters.INVERT_COLORS);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 14:
                try {
                    viewHolder.txtMain.setText("Lomoish");
                    viewHolder.cameraView.setFilter(Filters.LOMOISH.newInstance());
                    viewHolder.itemView.setOnClickListener(view -> {
                        if (listener != null)
                            listener.onRecyclerViewItemClick(Filters.LOMOISH);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 15:
                try {
                    viewHolder.txtMain.setText("Posterize");
                    viewHolder.cameraView.setFilter(Filters.POSTERIZE.newInstance());
                    viewHolder.itemView.setOnClickListener(view -> {
                        if (listener != null)
                            listener.onRecyclerViewItemClick(Filters.POSTERIZE);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 16:
                try {
                    viewHolder.txtMain.setText("Saturation");
                    viewHolder.cameraView.setFilter(Filters.SATURATION.newInstance());
                    viewHolder.itemView.setOnClickListener(view -> {
                        if (listener != null)
                            listener.onRecyclerViewItemClick(Filters.SATURATION);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 17:
                try {
                    viewHolder.txtMain.setText("Sepia");
                    viewHolder.cameraView.setFilter(Filters.SEPIA.newInstance());
                    viewHolder.itemView.setOnClickListener(view -> {
                        if (listener != null)
                            listener.onRecyclerViewItemClick(Filters.SEPIA);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 18:
                try {
                    viewHolder.txtMain.setText("Sharpness");
                    viewHolder.cameraView.setFilter(Filters.SHARPNESS.newInstance());
                    viewHolder.itemView.setOnClickListener(view -> {
                        if (listener != null)
                            listener.onRecyclerViewItemClick(Filters.SHARPNESS);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 19:
                try {
                    viewHolder.txtMain.setText("Temperature");
                    viewHolder.cameraView.setFilter(Filters.TEMPERATURE.newInstance());
                    viewHolder.itemView.setOnClickListener(view -> {
                        if (listener != null)
                            listener.onRecyclerViewItemClick(Filters.TEMPERATURE);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 20:
                try {
                    viewHolder.txtMain.setText("Tint");
                    viewHolder.cameraView.setFilter(Filters.TINT.newInstance());
                    viewHolder.itemView.setOnClickListener(view -> {
                        if (listener != null)
                            listener.onRecyclerViewItemClick(Filters.TINT);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Last case; its index must stay equal to getItemCount() minus one or the final row
            // would bind to nothing.
            case 21:
                try {
                    viewHolder.txtMain.setText("Vignette");
                    viewHolder.cameraView.setFilter(Filters.VIGNETTE.newInstance());
                    viewHolder.itemView.setOnClickListener(view -> {
                        if (listener != null)
                            listener.onRecyclerViewItemClick(Filters.VIGNETTE);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
        // getAdapterPosition returns RecyclerView.NO_POSITION, which is -1, while the holder's
        // position is not yet known, so the lower bound keeps such holders from opening a camera.
        int position = viewHolder.getAdapterPosition();
        // Only positions 0, 1 and 2 reopen their preview when scrolled back into view, matching
        // the three cases that open during binding.
        if (position >= 0 && position <= 2)
            viewHolder.cameraView.open();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
        // Closes the preview for every detached row regardless of position, so each open made by
        // binding or attaching is paired with a close when the row leaves the window.
        viewHolder.cameraView.close();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns the adapter so calls can be chained; the new context is used only for rows inflated
     * after this call.
     */
    public AdapterFiltersPrime_Dubsmash setContext(Context context) {
        this.context = context;
        return this;
    }

    public Bitmap getFrame() {
        return frame;
    }

    /**
     * Chainable; replaces the stored bitmap without rebinding any rows.
     */
    public AdapterFiltersPrime_Dubsmash setFrame(Bitmap frame) {
        this.frame = frame;
        return this;
    }

    public RecyclerViewFilterItemListener getListener() {
        return listener;
    }

    /**
     * Chainable; because each click lambda reads the listener field when tapped, a new listener
     * takes effect on rows already bound without a rebind.
     */
    public AdapterFiltersPrime_Dubsmash setListener(RecyclerViewFilterItemListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        // Fixed count that must equal the number of cases in onBindViewHolder's switch, 0 through
        // 21.
        return 22;
    }

    /**
     * Non-static inner class, so each holder keeps an implicit reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtMain;
        CameraView cameraView;
        /**
         * Holds the same view that RecyclerView.ViewHolder already exposes as itemView; this field
         * hides the inherited one inside the adapter, and both refer to the inflated row.
         */
        View itemView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            this.itemView = itemView;

            // Both ids must exist in layout_item_filter_prime; if one is missing the field is null
            // and the first call on it during binding throws, which the per-case try block catches
            // and prints.
            txtMain = itemView.findViewById(R.id.txtMain);
            cameraView = itemView.findViewById(R.id.cameraViewMain);
        }
    }
}
