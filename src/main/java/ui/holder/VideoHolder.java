package ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import resource.ViewIds;

public class VideoHolder extends RecyclerView.ViewHolder {
    public JzvdStd video;

    public VideoHolder(View itemView) {
        super(itemView);
        // The layout must hold a JzvdStd under ViewIds.videoPlayer, or the next line throws.
        this.video = itemView.findViewById(ViewIds.videoPlayer);

        this.video.n.setVisibility(View.INVISIBLE);
    }
}
