/*
 * Backs a horizontal picker of 22 camera filters. Every row shows the same frame bitmap with a
 * text label, and tapping a row reports a matching CameraView Filters constant to a listener. The
 * adapter keeps one piece of shared state, selectedPosition. Binding reads it to choose between a
 * bold label on the tinted background and a normal label on the low-tinted one. Each row's click
 * handler writes it and then calls notifyDataSetChanged, so every row is bound again and only one
 * row stays highlighted. The context, frame and listener come from the constructor and can be
 * swapped later through the chained setters.
 */
package com.raldebex.app.adapter.dubsmash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;
import com.raldebex.app.interfaces.RecyclerViewFilterItemListener;
import com.otaliastudios.cameraview.filter.Filter;
import com.otaliastudios.cameraview.filter.Filters;

/**
 * Positions are fixed and not backed by a data list. Position N always shows the label and sends
 * the Filters constant written in case N of onBindViewHolder. Adding, removing or reordering a
 * filter means editing that case, shifting the case numbers and the selectedPosition literals
 * after it, and updating getItemCount together.
 */
public class AdapterFilters_Dubsmash extends RecyclerView.Adapter<AdapterFilters_Dubsmash.ViewHolder> {


    private static final String TAG = "AdapterFilters_Dubsmash";
    /**
     * Used in two places: the LayoutInflater in onCreateViewHolder and the drawable lookups in
     * every bind. Replacing it through setContext affects only holders created or bound
     * afterwards.
     */
    private Context context;
    /**
     * May be null. Clicks then still move the highlight, because each handler checks for null
     * before calling it but sets selectedPosition and rebinds either way.
     */
    private RecyclerViewFilterItemListener listener;
    /**
     * The same Bitmap reference is set on every row's image view. The adapter never changes or
     * filters it, so all 22 previews show identical pixels and differ only by label and highlight.
     */
    private Bitmap frame;

    /**
     * Holds the adapter position, 0 to 21, of the highlighted row. It starts at 0, so the "None"
     * row is highlighted on the first layout before any tap. Only the click handlers in
     * onBindViewHolder assign it.
     */
    private int selectedPosition = 0;

    /**
     * Only stores the three references. Nothing is inflated or bound until the RecyclerView asks
     * for holders, so a null context fails later in onCreateViewHolder, not here.
     */
    public AdapterFilters_Dubsmash(Context context, Bitmap frame, RecyclerViewFilterItemListener listener) {
        this.context = context;
        this.frame = frame;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the inflated root take layout params
        // that suit the RecyclerView without adding it to the parent. The RecyclerView attaches
        // the view itself, and attaching it here as well would make that later add fail because
        // the view would already have a parent.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_filter, parent, false));
    }

    /**
     * Holders are recycled between positions, so each case sets the label, typeface style,
     * background, image and click handler again. A holder last used for another position keeps
     * none of its old text or highlight. A position outside 0 to 21 would match no case and keep
     * whatever the recycled holder showed; getItemCount keeps positions inside that range.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        switch (position) {

            case 0://none

                // Any exception thrown while binding, such as a missing drawable or a null view
                // from findViewById, is caught and printed. The row then stays partly bound
                // instead of crashing the list.
                try {
                    // For example, with selectedPosition at its initial 0 this branch runs for the
                    // "None" row, and every other case takes its else branch on the same pass.
                    if (selectedPosition == 0) {
                        // Requests the bold style on top of the label's current typeface. The
                        // selected row is shown by the bold label together with the stronger
                        // tinted background on the next line.
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.BOLD);
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_tinted));
                    } else {
                        // Unselected rows get the low-tinted background and a NORMAL style
                        // request, which overwrites the highlight a recycled holder may still
                        // carry from the previously selected row.
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_low_tinted));
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.NORMAL);
                    }
                    holder.txtMain.setText("None");
                    // The preview is the shared unfiltered frame. Only the label tells the rows
                    // apart.
                    holder.imgMain.setImageBitmap(frame);
                    // The handler captures the literal 0 rather than reading the holder's position
                    // at click time. That matches because the rows never move, and rebinding
                    // installs a new handler each time the holder is bound.
                    holder.itemView.setOnClickListener(view -> {
                        // The selection is stored before the listener runs. Any notification the
                        // listener triggers therefore already sees the new highlighted position.
                        selectedPosition = 0;
                        if (listener != null) {
                            // Passes the Filters enum constant, not a Filter instance. Turning it
                            // into an instance is left to the listener.
                            listener.onRecyclerViewItemClick(Filters.NONE);
                        }
                        // Rebinds all 22 rows, not only the tapped one. The row that was
                        // highlighted before has to re-evaluate selectedPosition and drop its bold
                        // label and tinted background. Notifying only the clicked row would leave
                        // two rows highlighted.
                        notifyDataSetChanged();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // Worked case: with "None" selected, tapping this row sets selectedPosition to 1,
            // sends Filters.AUTO_FIX, and the rebind turns row 0 normal and this row bold.
            case 1://AUTO_FIX

                try {
                    if (selectedPosition == 1) {
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.BOLD);
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_tinted));
                    } else {
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_low_tinted));
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.NORMAL);
                    }
                    holder.txtMain.setText("Auto Fix");
                    holder.imgMain.setImageBitmap(frame);
                    holder.itemView.setOnClickListener(view -> {
                        selectedPosition = 1;
                        if (listener != null) {
                            listener.onRecyclerViewItemClick(Filters.AUTO_FIX);
                        }
                        notifyDataSetChanged();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // Only the number in the comparison, the label text, the number assigned on click and
            // the Filters constant differ from the case above. Those four must stay in agreement
            // with the case number.
            case 2://BLACK_AND_WHITE

                try {
                    if (selectedPosition == 2) {
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.BOLD);
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_tinted));
                    } else {
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_low_tinted));
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.NORMAL);
                    }
                    holder.txtMain.setText("Black & White");
                    holder.imgMain.setImageBitmap(frame);
                    holder.itemView.setOnClickListener(view -> {
                        selectedPosition = 2;
                        if (listener != null) {
                            listener.onRecyclerViewItemClick(Filters.BLACK_AND_WHITE);
                        }
                        notifyDataSetChanged();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // Trace: when selectedPosition is 3, the comparison below is true only here. A tap on
            // row 3 while it is already selected still calls the listener with Filters.BRIGHTNESS
            // and rebinds every row, so repeated taps send repeated callbacks.
            case 3://BRIGHTNESS

                try {
                    if (selectedPosition == 3) {
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.BOLD);
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_tinted));
                    } else {
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_low_tinted));
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.NORMAL);
                    }
                    holder.txtMain.setText("Brightness");
                    holder.imgMain.setImageBitmap(frame);
                    holder.itemView.setOnClickListener(view -> {
                        selectedPosition = 3;
                        if (listener != null) {
                            listener.onRecyclerViewItemClick(Filters.BRIGHTNESS);
                        }
                        notifyDataSetChanged();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 4://CONTRAST

                try {
                    if (selectedPosition == 4) {
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.BOLD);
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_tinted));
                    } else {
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_low_tinted));
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.NORMAL);
                    }
                    holder.txtMain.setText("Contrast");
                    holder.imgMain.setImageBitmap(frame);
                    holder.itemView.setOnClickListener(view -> {
                        selectedPosition = 4;
                        if (listener != null) {
                            listener.onRecyclerViewItemClick(Filters.CONTRAST);
                        }
                        notifyDataSetChanged();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // If the four values in a case disagree, for example assigning 6 here while sending
            // CROSS_PROCESS, the listener gets one filter while the highlight jumps to another
            // row.
            case 5://CROSS_PROCESS

                try {
                    if (selectedPosition == 5) {
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.BOLD);
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_tinted));
                    } else {
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_low_tinted));
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.NORMAL);
                    }
                    holder.txtMain.setText("Cross Process");
                    holder.imgMain.setImageBitmap(frame);
                    holder.itemView.setOnClickListener(view -> {
                        selectedPosition = 5;
                        if (listener != null) {
                            listener.onRecyclerViewItemClick(Filters.CROSS_PROCESS);
                        }
                        notifyDataSetChanged();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 6://DOCUMENTARY

                try {
                    if (selectedPosition == 6) {
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.BOLD);
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_tinted));
                    } else {
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_low_tinted));
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.NORMAL);
                    }
                    holder.txtMain.setText("Documentary");
                    holder.imgMain.setImageBitmap(frame);
                    holder.itemView.setOnClickListener(view -> {
                        selectedPosition = 6;
                        if (listener != null) {
                            listener.onRecyclerViewItemClick(Filters.DOCUMENTARY);
                        }
                        notifyDataSetChanged();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // Tapping this row moves selectedPosition from its old value to 7. On the rebind, the
            // row that held the old value compares unequal and takes the low-tinted, normal
            // branch.
            case 7://DUOTONE

                try {
                    if (selectedPosition == 7) {
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.BOLD);
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_tinted));
                    } else {
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_low_tinted));
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.NORMAL);
                    }
                    holder.txtMain.setText("Duotone");
                    holder.imgMain.setImageBitmap(frame);
                    holder.itemView.setOnClickListener(view -> {
                        selectedPosition = 7;
                        if (listener != null) {
                            listener.onRecyclerViewItemClick(Filters.DUOTONE);
                        }
                        notifyDataSetChanged();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 8://FILL_LIGHT

                try {
                    if (selectedPosition == 8) {
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.BOLD);
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_tinted));
                    } else {
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_low_tinted));
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.NORMAL);
                    }
                    holder.txtMain.setText("Fill Light");
                    holder.imgMain.setImageBitmap(frame);
                    holder.itemView.setOnClickListener(view -> {
                        selectedPosition = 8;
                        if (listener != null) {
                            listener.onRecyclerViewItemClick(Filters.FILL_LIGHT);
                        }
                        notifyDataSetChanged();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // The listener receives Filters.GAMMA. The adapter does not track which filter is
            // active beyond this row index.
            case 9://GAMMA

                try {
                    if (selectedPosition == 9) {
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.BOLD);
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_tinted));
                    } else {
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_low_tinted));
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.NORMAL);
                    }
                    holder.txtMain.setText("Gamma");
                    holder.imgMain.setImageBitmap(frame);
                    holder.itemView.setOnClickListener(view -> {
                        selectedPosition = 9;
                        if (listener != null) {
                            listener.onRecyclerViewItemClick(Filters.GAMMA);
                        }
                        notifyDataSetChanged();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 10://GRAIN

                try {
                    if (selectedPosition == 10) {
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.BOLD);
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_tinted));
                    } else {
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_low_tinted));
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.NORMAL);
                    }
                    holder.txtMain.setText("Grain");
                    holder.imgMain.setImageBitmap(frame);
                    holder.itemView.setOnClickListener(view -> {
                        selectedPosition = 10;
                        if (listener != null) {
                            listener.onRecyclerViewItemClick(Filters.GRAIN);
                        }
                        notifyDataSetChanged();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // Row 11 is selected only when selectedPosition equals 11 exactly. No other comparison
            // or range check decides the highlight.
            case 11://GRAYSCALE

                try {
                    if (selectedPosition == 11) {
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.BOLD);
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_tinted));
                    } else {
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_low_tinted));
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.NORMAL);
                    }
                    holder.txtMain.setText("Grayscale");
                    holder.imgMain.setImageBitmap(frame);
                    holder.itemView.setOnClickListener(view -> {
                        selectedPosition = 11;
                        if (listener != null) {
                            listener.onRecyclerViewItemClick(Filters.GRAYSCALE);
                        }
                        notifyDataSetChanged();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 12://HUE

                try {
                    if (selectedPosition == 12) {
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.BOLD);
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_tinted));
                    } else {
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_low_tinted));
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.NORMAL);
                    }
                    holder.txtMain.setText("Hue");
                    holder.imgMain.setImageBitmap(frame);
                    holder.itemView.setOnClickListener(view -> {
                        selectedPosition = 12;
                        if (listener != null) {
                            listener.onRecyclerViewItemClick(Filters.HUE);
                        }
                        notifyDataSetChanged();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // Invert Colors keeps the same layout and the same unmodified frame as every other
            // row; only its label and sent constant are its own.
            case 13://INVERT_COLORS

                try {
                    if (selectedPosition == 13) {
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.BOLD);
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_tinted));
                    } else {
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_low_tinted));
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.NORMAL);
                    }
                    holder.txtMain.setText("Invert Colors");
                    holder.imgMain.setImageBitmap(frame);
                    holder.itemView.setOnClickListener(view -> {
                        selectedPosition = 13;
                        if (listener != null) {
                            listener.onRecyclerViewItemClick(Filters.INVERT_COLORS);
                        }
                        notifyDataSetChanged();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 14://LOMOISH

                try {
                    if (selectedPosition == 14) {
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.BOLD);
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_tinted));
                    } else {
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_low_tinted));
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.NORMAL);
                    }
                    holder.txtMain.setText("Lomoish");
                    holder.imgMain.setImageBitmap(frame);
                    holder.itemView.setOnClickListener(view -> {
                        selectedPosition = 14;
                        if (listener != null) {
                            listener.onRecyclerViewItemClick(Filters.LOMOISH);
                        }
                        notifyDataSetChanged();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // When this case sets selectedPosition to 15 and notifies, cases 0 to 14 and 16 to 21
            // all fall into their else branches on the next pass.
            case 15://POSTERIZE

                try {
                    if (selectedPosition == 15) {
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.BOLD);
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_tinted));
                    } else {
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_low_tinted));
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.NORMAL);
                    }
                    holder.txtMain.setText("Posterize");
                    holder.imgMain.setImageBitmap(frame);
                    holder.itemView.setOnClickListener(view -> {
                        selectedPosition = 15;
                        if (listener != null) {
                            listener.onRecyclerViewItemClick(Filters.POSTERIZE);
                        }
                        notifyDataSetChanged();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 16://SATURATION

                try {
                    if (selectedPosition == 16) {
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.BOLD);
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_tinted));
                    } else {
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_low_tinted));
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.NORMAL);
                    }
                    holder.txtMain.setText("Saturation");
                    holder.imgMain.setImageBitmap(frame);
                    holder.itemView.setOnClickListener(view -> {
                        selectedPosition = 16;
                        if (listener != null) {
                            listener.onRecyclerViewItemClick(Filters.SATURATION);
                        }
                        notifyDataSetChanged();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // The exception catch in each case covers only that case's own binding, so a failure
            // here leaves the other rows unaffected.
            case 17://SEPIA

                try {
                    if (selectedPosition == 17) {
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.BOLD);
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_tinted));
                    } else {
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_low_tinted));
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.NORMAL);
                    }
                    holder.txtMain.setText("Sepia");
                    holder.imgMain.setImageBitmap(frame);
                    holder.itemView.setOnClickListener(view -> {
                        selectedPosition = 17;
                        if (listener != null) {
                            listener.onRecyclerViewItemClick(Filters.SEPIA);
                        }
                        notifyDataSetChanged();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 18://SHARPNESS

                try {
                    if (selectedPosition == 18) {
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.BOLD);
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_tinted));
                    } else {
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_low_tinted));
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.NORMAL);
                    }
                    holder.txtMain.setText("Sharpness");
                    holder.imgMain.setImageBitmap(frame);
                    holder.itemView.setOnClickListener(view -> {
                        selectedPosition = 18;
                        if (listener != null) {
                            listener.onRecyclerViewItemClick(Filters.SHARPNESS);
                        }
                        notifyDataSetChanged();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // The listener receives Filters.TEMPERATURE, and this index stays the only record of
            // the selection.
            case 19://TEMPERATURE

                try {
                    if (selectedPosition == 19) {
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.BOLD);
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_tinted));
                    } else {
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_low_tinted));
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.NORMAL);
                    }
                    holder.txtMain.setText("Temperature");
                    holder.imgMain.setImageBitmap(frame);
                    holder.itemView.setOnClickListener(view -> {
                        selectedPosition = 19;
                        if (listener != null) {
                            listener.onRecyclerViewItemClick(Filters.TEMPERATURE);
                        }
                        notifyDataSetChanged();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 20://TINT

                try {
                    if (selectedPosition == 20) {
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.BOLD);
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_tinted));
                    } else {
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_low_tinted));
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.NORMAL);
                    }
                    holder.txtMain.setText("Tint");
                    holder.imgMain.setImageBitmap(frame);
                    holder.itemView.setOnClickListener(view -> {
                        selectedPosition = 20;
                        if (listener != null) {
                            listener.onRecyclerViewItemClick(Filters.TINT);
                        }
                        notifyDataSetChanged();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // Last valid position. Its number, 21, is one less than the count returned by
            // getItemCount.
            case 21://VIGNETTE

                try {
                    if (selectedPosition == 21) {
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.BOLD);
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_tinted));
                    } else {
                        holder.layoutContainer.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_low_radius_stroked_low_tinted));
                        holder.txtMain.setTypeface(holder.txtMain.getTypeface(), Typeface.NORMAL);
                    }
                    holder.txtMain.setText("Vignette");
                    holder.imgMain.setImageBitmap(frame);
                    holder.itemView.setOnClickListener(view -> {
                        selectedPosition = 21;
                        if (listener != null) {
                            listener.onRecyclerViewItemClick(Filters.VIGNETTE);
                        }
                        notifyDataSetChanged();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Ending this last case with break keeps no effect, since nothing follows it in
                // the switch, but matches the other cases.
                break;

        }


    }

    /**
     * A non-static inner class, so every holder keeps a reference to its adapter. The three child
     * views are looked up once per inflated row, and the ids must exist in layout_item_filter. A
     * missing id leaves the field null, and the next bind then throws inside the try block.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Declares its own field alongside the inherited RecyclerView.ViewHolder.itemView. The
         * constructor assigns both the same view, so handlers set through either reference land on
         * the same row.
         */
        View itemView;
        FrameLayout layoutContainer;
        ImageViewRoundedSquaredCustom imgMain;
        TextView txtMain;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            layoutContainer = itemView.findViewById(R.id.layoutContainer);
            txtMain = itemView.findViewById(R.id.txtMain);
            imgMain = itemView.findViewById(R.id.imgMain);
        }
    }

    /**
     * Returns the context currently used for inflating rows and resolving drawables.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Returns this so calls can chain. Rows already bound keep their drawables until they are
     * bound again.
     */
    public AdapterFilters_Dubsmash setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Returns the bitmap reference shown in every row's preview.
     */
    public Bitmap getFrame() {
        return frame;
    }

    /**
     * Does not notify the adapter, so rows on screen keep the old bitmap. The caller must call
     * notifyDataSetChanged for them to show the new one.
     */
    public AdapterFilters_Dubsmash setFrame(Bitmap frame) {
        this.frame = frame;
        return this;
    }

    /**
     * May return null, since the constructor and setListener accept null and clicks skip the
     * callback in that case.
     */
    public RecyclerViewFilterItemListener getListener() {
        return listener;
    }

    /**
     * Returns this for chaining. The next tap uses the new listener, because each handler reads
     * the field when it runs rather than capturing it at bind time.
     */
    public AdapterFilters_Dubsmash setListener(RecyclerViewFilterItemListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Calls getClass on the argument, so filter must not be null; a null argument throws a
     * NullPointerException on the first comparison.
     */
    public AdapterFilters_Dubsmash setSelectedFilter(Filter filter) {

        if (filter.getClass().equals(Filters.NONE)) {

        } else if (filter.getClass().equals(Filters.AUTO_FIX)) {

        } else if (filter.getClass().equals(Filters.BLACK_AND_WHITE)) {

        } else if (filter.getClass().equals(Filters.AUTO_FIX)) {

        } else if (filter.getClass().equals(Filters.AUTO_FIX)) {

        } else if (filter.getClass().equals(Filters.AUTO_FIX)) {

        } else if (filter.getClass().equals(Filters.AUTO_FIX)) {

        } else if (filter.getClass().equals(Filters.AUTO_FIX)) {

        } else if (filter.getClass().equals(Filters.AUTO_FIX)) {

        } else if (filter.getClass().equals(Filters.AUTO_FIX)) {

        } else if (filter.getClass().equals(Filters.AUTO_FIX)) {

        }

        // Returns this adapter so the call can chain like the setters above.
        return this;
    }

    /**
     * The count of 22 has to equal the number of switch cases, 0 to 21. A larger value would
     * create rows that bind nothing, and a smaller one would hide the last filters.
     */
    @Override
    public int getItemCount() {
        return 22;
    }
}
