/*
 * Handles taps on the editor's toolbar icons. The first four icons each switch which of four
 * panels (the effect, frame, filter and gradient recyclers) is visible, hiding the other three and
 * coloring the matching label with colorAccent and the rest white. Icons at indices 4 to 6 open
 * the background picker, emoji dialog and text dialog instead, leaving panels and label colors as
 * they are.
 */
package com.bramerel.color.photo.art.frame;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final Activity_Editor editor;

    TabClickListener(Activity_Editor owner) {
        this.editor = owner;
    }

    /**
     * Compares v by reference against iconViews in index order, so labelViews needs at least four
     * entries, and iconViews needs at least seven whenever a tap is not on one of the first four.
     */
    public void onClick(View v) {
        int i = 0;
        while (true) {
            Activity_Editor owner = this.editor;
            // An empty iconViews returns before any comparison, so nothing changes.
            if (i >= owner.iconViews.length) {
                return;
            }
            if (v == owner.iconViews[0]) {
                // The effect panel is shown without refreshing an adapter, unlike the other three
                // panels.
                owner.effectRecycler.setVisibility(View.VISIBLE);
                this.editor.frameRecycler.setVisibility(View.GONE);
                this.editor.filterRecycler.setVisibility(View.GONE);
                this.editor.gradientRecycler.setVisibility(View.GONE);
                owner.labelViews[0].setTextColor(owner.getResources().getColor(R.color.colorAccent));
                owner.labelViews[1].setTextColor(owner.getResources().getColor(R.color.white_color));
                owner.labelViews[2].setTextColor(owner.getResources().getColor(R.color.white_color));
                owner.labelViews[3].setTextColor(owner.getResources().getColor(R.color.white_color));
            } else if (v == owner.iconViews[1]) {
                owner.effectRecycler.setVisibility(View.GONE);
                this.editor.frameRecycler.setVisibility(View.VISIBLE);
                this.editor.filterRecycler.setVisibility(View.GONE);
                this.editor.gradientRecycler.setVisibility(View.GONE);
                // Refreshes the frame list as it becomes visible; an exception is only logged, so
                // the label colors below are still updated.
                try {
                    this.editor.frameAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                owner.labelViews[1].setTextColor(owner.getResources().getColor(R.color.colorAccent));
                owner.labelViews[0].setTextColor(owner.getResources().getColor(R.color.white_color));
                owner.labelViews[2].setTextColor(owner.getResources().getColor(R.color.white_color));
                owner.labelViews[3].setTextColor(owner.getResources().getColor(R.color.white_color));
            } else if (v == owner.iconViews[2]) {
                owner.effectRecycler.setVisibility(View.GONE);
                this.editor.frameRecycler.setVisibility(View.GONE);
                this.editor.filterRecycler.setVisibility(View.VISIBLE);
                this.editor.gradientRecycler.setVisibility(View.GONE);
                try {
                    this.editor.filterAdapter.notifyDataSetChanged();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // Same pattern as the frame tab: accent on the selected label, white on the other
                // three, so exactly one label is highlighted after any panel tap.
                owner.labelViews[2].setTextColor(owner.getResources().getColor(R.color.colorAccent));
                owner.labelViews[1].setTextColor(owner.getResources().getColor(R.color.white_color));
                owner.labelViews[0].setTextColor(owner.getResources().getColor(R.color.white_color));
                owner.labelViews[3].setTextColor(owner.getResources().getColor(R.color.white_color));
            } else if (v == owner.iconViews[3]) {
                owner.effectRecycler.setVisibility(View.GONE);
                this.editor.frameRecycler.setVisibility(View.GONE);
                this.editor.filterRecycler.setVisibility(View.GONE);
                this.editor.gradientRecycler.setVisibility(View.VISIBLE);
                try {
                    this.editor.gradientAdapter.notifyDataSetChanged();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                owner.labelViews[3].setTextColor(owner.getResources().getColor(R.color.colorAccent));
                owner.labelViews[1].setTextColor(owner.getResources().getColor(R.color.white_color));
                owner.labelViews[0].setTextColor(owner.getResources().getColor(R.color.white_color));
                owner.labelViews[2].setTextColor(owner.getResources().getColor(R.color.white_color));

            } else if (v == owner.iconViews[4]) {
                // showBackPicker, showEmojiDialog and showTextDialog are all called on the same
                // editor; a tap matching none of the seven icons does nothing.
                owner.showBackPicker();
            } else if (v == owner.iconViews[5]) {
                owner.showEmojiDialog();
            } else if (v == owner.iconViews[6]) {
                owner.showTextDialog();
            }
            // one pass: each tap switches a panel or opens a dialog once
            return;
        }
    }

}
