/*
 * Displays blog posts as rows with an image and a title, and reports a tapped post to a listener.
 * The adapter keeps its own copy of the list: the constructor and updateAuto each build a fresh
 * ArrayList from the caller's list. Later changes to the caller's list therefore do not reach the
 * rows until updateAuto is called again.
 */
package com.raldebex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.customView.ImageViewRoundedSquaredCustom;
import com.raldebex.app.diff_utils.CoreDiffUtils;
import com.raldebex.app.interfaces.RecyclerViewBlogItemListener;
import com.raldebex.app.objects.Blog;

import java.util.ArrayList;
import java.util.List;

public class AdapterBlogList extends RecyclerView.Adapter<AdapterBlogList.ViewHolder>{
    private Context context;
    private List<Blog> blogList;
    private RecyclerViewBlogItemListener listener;

    public AdapterBlogList(Context context, List<Blog> blogList, RecyclerViewBlogItemListener listener) {
        this.context = context;
        this.blogList = new ArrayList<>(blogList);
        this.listener = listener;
    }

    /**
     * Uses diffUtils for auto calculating the difference between two collections efficiently
     * @param newList - new list to update the existing list according to
     */
    public void updateAuto(List<Blog> newList){
        // The diff helper gets the current copy before it is replaced on the next line; swapping
        // the two steps would compare the new list against an equal copy of itself.
        CoreDiffUtils.updateAutoBlog(blogList,newList,this);
        blogList = new ArrayList<>(newList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_blog_list,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            Blog blog = blogList.get(position);

            // The image is loaded from the post's image URL. Any exception thrown while binding
            // this row is caught and printed rather than propagated.
            holder.imgMain.setImageURL(blog.getPost_image());
            holder.txtBlogTitle.setText(blog.getPost_title());

            // The lambda captures the Blog fetched for this bind, so the listener receives the
            // post shown at bind time; a null listener ignores clicks.
            holder.layoutContainer.setOnClickListener(view -> {
                if (listener != null) listener.onRecyclerViewItemClick(blog);
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void setAnimationToView(View view){
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.zoom_in_to_normal);
        view.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        if (blogList == null) return 0;
        else return blogList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        View itemView;
        LinearLayout layoutContainer;
        ImageViewRoundedSquaredCustom imgMain;
        TextView txtBlogTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            layoutContainer = itemView.findViewById(R.id.layoutContainer);
            imgMain = itemView.findViewById(R.id.imgMain);
            txtBlogTitle = itemView.findViewById(R.id.txtBlogTitle);
        }
    }

}
