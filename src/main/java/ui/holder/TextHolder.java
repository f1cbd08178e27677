/*
 * Holds a RecyclerView row whose root view must itself be a TextView, cast once at construction.
 */
package ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TextHolder extends RecyclerView.ViewHolder {
    public TextView text;

    public TextHolder(View itemView) {
        super(itemView);
        this.text = (TextView) itemView;
    }
}
