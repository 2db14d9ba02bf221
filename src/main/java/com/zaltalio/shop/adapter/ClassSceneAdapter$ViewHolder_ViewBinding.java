/*
 * Connects ClassSceneAdapter.ViewHolder's clickable container, scene image and scene name to their
 * layout ids. The constructor finds each one in the source view and checks its class. unbind
 * clears the three fields and drops the target, and a repeated unbind throws
 * IllegalStateException.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class ClassSceneAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that null is what signals a repeated call.
     */
    private ClassSceneAdapter.ViewHolder target;

    @UiThread
    public ClassSceneAdapter$ViewHolder_ViewBinding(ClassSceneAdapter.ViewHolder target, View source) {
        this.target = target;

        target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
        target.ivScenePic = Utils.findRequiredViewAsType(source, R.id.iv_scene_pic, "field 'ivScenePic'", ImageView.class);
        target.tvSceneName = Utils.findRequiredViewAsType(source, R.id.tv_scene_name, "field 'tvSceneName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassSceneAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_content = null;
        target.ivScenePic = null;
        target.tvSceneName = null;
    }
}
