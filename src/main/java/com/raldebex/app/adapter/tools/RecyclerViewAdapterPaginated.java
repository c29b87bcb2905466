/*
 * Empty abstract adapter base with no members of its own.
 */
package com.raldebex.app.adapter.tools;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewAdapterPaginated<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

}
