/*
 * Picasso load callback for one editor option cell. The holder's progress bar goes away whether
 * the thumbnail loaded or failed, so no cell is left with a running bar.
 */
package com.bramerel.color.photo.art.frame;

import android.view.View;

class GradientProgressCallback implements com.squareup.picasso.Callback {
    final Activity_Editor.OptionAdapter adapter;
    final Activity_Editor.OptionAdapter.OptionViewHolder holder;
    GradientProgressCallback(Activity_Editor.OptionAdapter adapter, Activity_Editor.OptionAdapter.OptionViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onSuccess() { holder.progressBar.setVisibility(View.GONE); }
    @Override
    public void onError() { holder.progressBar.setVisibility(View.GONE); }
}
