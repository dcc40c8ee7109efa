/*
 * Connects MycircleSelectphotoActivity's five view fields to views in its layout and releases them
 * again: bind fills them in one pass, and unbind clears them.
 */
package com.quatemex.app.ui.circle;

import android.view.View;

import butterknife.ButterKnife;

import com.quatemex.app.R;

public class MycircleSelectphotoActivity$$ViewBinder<T extends MycircleSelectphotoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Each pair of calls looks the view up by id in source and then casts it to the field's
        // type. The view must exist, or the lookup throws with the quoted field description.
        View view;
        view = finder.findRequiredView(source, R.id.main, "field 'rootView'");
        target.rootView = finder.castView(view, R.id.main, "field 'rootView'");
        view = finder.findRequiredView(source, R.id.mtv_certif_info, "field 'infoMtv'");
        target.infoMtv = finder.castView(view, R.id.mtv_certif_info, "field 'infoMtv'");
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'submitTv'");
        target.submitTv = finder.castView(view, R.id.tv_submit, "field 'submitTv'");
        view = finder.findRequiredView(source, R.id.iv_card, "field 'imgFront'");
        target.imgFront = finder.castView(view, R.id.iv_card, "field 'imgFront'");
        view = finder.findRequiredView(source, R.id.tv_auditing, "field 'tvFrontToast'");
        target.tvFrontToast = finder.castView(view, R.id.tv_auditing, "field 'tvFrontToast'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the target's references to the views that bind assigned.
        target.rootView = null;
        target.infoMtv = null;
        target.submitTv = null;
        target.imgFront = null;
        target.tvFrontToast = null;
    }
}
