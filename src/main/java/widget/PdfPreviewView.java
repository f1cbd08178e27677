/*
 * The constructor opens the file before it sets the adapter, so the first layout already sees the
 * page count or the error state. The adapter reads the renderer field on every call. While the
 * field is null it shows one text row; otherwise it shows one ImageView row per page, each filled
 * by renderPage when bound. Detaching closes the renderer, and attaching again reopens it and
 * refreshes the list.
 */
package widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;

/**
 * Shows every page of a PDF file one under the other, each page scaled to the view width.
 * Pages are rendered with the platform PdfRenderer when they scroll into view. The renderer and
 * its file stay open while the view is attached and are closed when it is detached.
 * A file that cannot be opened shows a single line of text instead of pages.
 */
public class PdfPreviewView extends RecyclerView {
    private final String filePath;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;

    public PdfPreviewView(Context context, String filePath) {
        super(context);
        this.filePath = filePath;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.LTGRAY);
        setLayoutManager(new LinearLayoutManager(context));
        open();
        setAdapter(new PageAdapter());
    }

    private void open() {
        // When the renderer is already open, a second call keeps it as it is.
        if (renderer != null) return;
        try {
            descriptor = ParcelFileDescriptor.open(new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (IOException | RuntimeException e) {
            close();
        }
    }

    private void close() {
        // Closes the renderer first and then the descriptor, and nulls both fields, so close can
        // run twice and open can run again.
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
            }
            descriptor = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On the first attach, the constructor has already opened the file, so this is skipped.
        // After a detach, it reopens the file and the adapter redraws with the new page count.
        if (renderer == null) {
            open();
            if (getAdapter() != null) getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        close();
    }

    /** Renders page {@code index} at {@code width} pixels wide; null when nothing is open. */
    private Bitmap renderPage(int index, int width) {
        // Also covers a position beyond the page count, which gives an empty image.
        if (renderer == null || index >= renderer.getPageCount()) return null;
        // PdfRenderer allows only one open page at a time, so the page must be closed in finally
        // before the next bind opens another.
        PdfRenderer.Page page = renderer.openPage(index);
        try {
            int w = width > 0 ? width : page.getWidth();
            // Keeps the page's aspect: a 612 by 792 page at 1080 wide gives round(792 × 1080 /
            // 612) = round(1397.6) = 1398. The floor of 1 keeps createBitmap from receiving a zero
            // height.
            int h = Math.max(1, Math.round((float) page.getHeight() * w / page.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // Parts the page leaves unpainted would otherwise stay transparent and show the grey
            // background.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        } finally {
            page.close();
        }
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_PAGE = 0;
        private static final int TYPE_ERROR = 1;

        @Override
        public int getItemCount() {
            // One row for the error text when nothing is open.
            return renderer == null ? 1 : renderer.getPageCount();
        }

        @Override
        public int getItemViewType(int position) {
            return renderer == null ? TYPE_ERROR : TYPE_PAGE;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_ERROR) {
                TextView text = new TextView(parent.getContext());
                text.setPadding(32, 32, 32, 32);
                text.setText("无法打开文件：" + new File(filePath).getName());
                return new RecyclerView.ViewHolder(text) {
                };
            }
            ImageView image = new ImageView(parent.getContext());
            // Full width, with the height taken from the bitmap through adjustViewBounds. The
            // 8-pixel bottom margin is the grey gap between pages.
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = 8;
            image.setLayoutParams(lp);
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The error row is a TextView and has nothing to bind.
            if (!(holder.itemView instanceof ImageView)) return;
            int width = PdfPreviewView.this.getWidth();
            // Before the first layout the view's width is 0, so the screen width is used instead.
            if (width <= 0) width = getResources().getDisplayMetrics().widthPixels;
            ((ImageView) holder.itemView).setImageBitmap(renderPage(position, width));
        }
    }
}
