package ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.veldator.design.R;
public class VideoHolder extends RecyclerView.ViewHolder {
    public JzvdStd video;

    public VideoHolder(View itemView) {
        super(itemView);
        // The layout must hold a JzvdStd under R.id.videoPlayer, or the next line throws.
        this.video = itemView.findViewById(R.id.videoPlayer);

        this.video.fullscreenButton.setVisibility(View.INVISIBLE);
    }
}
