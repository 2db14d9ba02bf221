/*
 * Shows one row per image URL, each with the image and an EditText for a written review of it.
 * Typed text is stored in the contents map under the row's position as a decimal string, so
 * callers read the reviews back through getContents. Holders are recycled, so every bind follows a
 * set order. It first detaches the watcher left by an earlier row, then restores this row's saved
 * text, and only then attaches a new watcher. This keeps the restored text from overwriting
 * another row's entry.
 */
package com.zaltalio.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zaltalio.shop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EvaluationAdapter extends RecyclerView.Adapter<EvaluationAdapter.EvaluationHolder> {

    private Context context;
    /**
     * This list sets the row count. Position n shows imageUrls.get(n) and owns the key "n" in
     * contents.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Public, and also replaceable through setContents. It holds text only for rows whose text has
     * changed, so an untouched row has no key.
     */
    public Map<String, String> contents = new HashMap<>();

    public EvaluationAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        contents.clear();
    }

    public Map<String, String> getContents() {
        return contents;
    }

    public void setContents(Map<String, String> contents) {
        this.contents = contents;
    }

    @Override
    public EvaluationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EvaluationHolder(LayoutInflater.from(context).inflate(R.layout.item_evaluation, parent, false));
    }

    @Override
    public void onBindViewHolder(EvaluationHolder holder, int position) {
        // Falls back to empty_home_two if the image fails to load, crops it to fill the view, and
        // caches the source data on disk.
        Glide.with(context).load(imageUrls.get(position)).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.empty_home_two).crossFade().centerCrop().into(holder.mIvEvaluation);
        // The old watcher must be removed before setText. Otherwise setting this row's text would
        // fire that watcher and store the text under the earlier row's key.
        if (holder.mTextWatcher != null) {
            holder.mEtEvaluation.removeTextChangedListener(holder.mTextWatcher);
        }
        // For position 3 this looks up "3". A missing key gives null, and the EditText then shows
        // empty text.
        holder.mEtEvaluation.setText(contents.get(position + ""));
        holder.mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores under the position this watcher was created with, so edits in row 2 go to
                // key "2".
                contents.put(position + "", s.toString());
            }
        };
        holder.mEtEvaluation.addTextChangedListener(holder.mTextWatcher);
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    class EvaluationHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_evaluation)
        ImageView mIvEvaluation;
        @BindView(R.id.edit_evaluation)
        EditText mEtEvaluation;
        @BindView(R.id.la_des_star)
        LinearLayout la_des_star;
        @BindView(R.id.tv_describe)
        TextView tv_describe;
        @BindView(R.id.la_add_photo)
        LinearLayout la_add_photo;
        @BindView(R.id.recycler_photos)
        RecyclerView recycler_photos;
        @BindView(R.id.ll_logistics)
        LinearLayout ll_logistics;
        @BindView(R.id.tv_describe_logistics)
        TextView tv_describe_logistics;
        @BindView(R.id.ll_attitude)
        LinearLayout ll_attitude;
        @BindView(R.id.tv_describe_attitude)
        TextView tv_describe_attitude;
        /**
         * The watcher currently attached to mEtEvaluation, kept so the next bind can detach it. It
         * is null until the first bind.
         */
        TextWatcher mTextWatcher;

        public EvaluationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
