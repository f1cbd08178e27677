/*
 * Holds a RecyclerView row whose root view must itself be an ImageView, cast once at construction.
 */
package ui.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView image;

    public ImageHolder(View itemView) {
        super(itemView);
        this.image = (ImageView) itemView;
    }
}
