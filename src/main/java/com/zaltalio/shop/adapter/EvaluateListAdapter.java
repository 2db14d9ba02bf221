/*
 * Renders a ListView of evaluation rows from ShopOrder objects, each with a star rating and a
 * photo grid. The user name comes from expressCompany, the text from payNo, the specification line
 * from remark, the date from createTime and the round avatar from expressNo. Each row's views are
 * looked up once and kept in a holder stored in the view's tag, and every getView rebinds text,
 * date, avatar, rating and grid from scratch. The star value and photo URLs are the same fixed
 * values for every row rather than values read from the ShopOrder.
 */
package com.zaltalio.shop.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltalio.shop.R;
import com.zaltalio.shop.model.ShopOrder;
import com.zaltalio.shop.myview.FullyGridLayoutManager;
import com.zaltalio.shop.myview.RatingBarView;
import com.zaltalio.shop.util.CircleCrop;
import com.zaltalio.shop.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class EvaluateListAdapter extends BaseAdapter {

    private List<ShopOrder> comments;
    private Context context;
    private LayoutInflater inflater;

    public EvaluateListAdapter(List<ShopOrder> list, Context context) {
        this.context = context;
        comments = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopOrder comment = comments.get(position);
        EvaluateViewHolder holder = null;
        // A new row inflates adapter_evaluate_details and finds all seven child views; a recycled
        // row takes its holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_evaluate_details, parent, false);
            holder = new EvaluateViewHolder();
            holder.description = ((TextView) convertView.findViewById(R.id.adapter_comment_des));
            holder.userName = ((TextView) convertView.findViewById(R.id.adapter_comment_name));
            holder.image = ((ImageView) convertView.findViewById(R.id.adapter_comment_img));
            holder.date = (TextView) convertView.findViewById(R.id.adapter_comment_date);
            holder.specifications = (TextView) convertView.findViewById(R.id.adapter_comment_specifications);
            holder.ratingBar = (RatingBarView) convertView.findViewById(R.id.rb_show);
            holder.photoList = (RecyclerView) convertView.findViewById(R.id.recycler_show_photo);
            convertView.setTag(holder);
        } else {
            holder = (EvaluateViewHolder) convertView.getTag();
        }

        // The grid always receives these three fixed image URLs, whichever comment the row shows.
        List<String> list = new ArrayList<>();
        list.add("https://images.example/test/store/18store/goods/20170811133401/e4c7d44b-71c9-4961-91b6-7c8f58a70ed2.jpg");
        list.add("https://images.example/test/store/18store/goods/20170809182737/18542da5-9904-47dd-968a-2b0623c762ca.jpg");
        list.add("https://images.example/test/store/18store/goods/20170809140415/c60434ed-6445-42ef-bcf8-897b16ddc33c.jpg");
        // A new photo adapter and layout manager are built on every getView, replacing whatever
        // grid a recycled row showed before.
        final EvaluationPhotosAdapter adapter = new EvaluationPhotosAdapter(context, list, 0);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(context, 3);
        holder.photoList.setLayoutManager(manager);
        holder.photoList.setAdapter(adapter);

        // Every row gets the same star value, 3, and the rating view is made non-clickable.
        holder.ratingBar.setStar(3, false);
        holder.ratingBar.setClickable(false);

        holder.userName.setText(comment.getExpressCompany());
        holder.description.setText(comment.getPayNo());
        // Visibility is set on both branches because a recycled row keeps the state left by the
        // comment it showed before.
        if (comment.getRemark() == null) {
            holder.specifications.setVisibility(View.GONE);
        } else {
            holder.specifications.setVisibility(View.VISIBLE);
            holder.specifications.setText(comment.getRemark());
        }

        // createTime must be a decimal count of milliseconds. A null or non-numeric value is
        // logged, and the date text is cleared.
        try {
            holder.date.setText(DateUtil.formatLongMillis(Long.valueOf(comment.getCreateTime())));
        } catch (Exception e) {
            e.printStackTrace();
            holder.date.setText("");
        }

        // Effectively final copy so the anonymous Glide target can use it.
        EvaluateViewHolder finalHolder = holder;
        // The avatar is loaded from the expressNo URL, circle-cropped, with the default head as a
        // placeholder and a cross-fade on arrival.
        com.bumptech.glide.Glide
                .with(context)
                .load(comment.getExpressNo())
                .transform(new CircleCrop(context))
                .placeholder(R.mipmap.member_default_head)
                .crossFade()
                .into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(holder.image) {

                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
                        super.onResourceReady(resource, transition);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable drawable) {
                        // The fallback request goes into the ImageView directly rather than
                        // through this target, so its own failure does not re-enter onLoadFailed.
                        super.onLoadFailed(e, drawable);
                        // fall back to the default avatar when the image fails to load
                        com.bumptech.glide.Glide.with(context)
                                .load(Integer.valueOf(R.mipmap.member_default_head))
                                .transform(new CircleCrop(context))
                                .placeholder(R.mipmap.member_default_head)
                                .into(finalHolder.image);
                    }
                });
        return convertView;
    }

    class EvaluateViewHolder {
        public TextView description;
        public TextView userName;
        public ImageView image;
        public TextView date;
        public TextView specifications;
        public RatingBarView ratingBar;
        public RecyclerView photoList;
    }

}
