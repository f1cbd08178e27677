/*
 * Builds a bottom-anchored sheet in code when the dialog is constructed: a rounded card holding a
 * title, a divider and a scrolling list of labelled rows, with a separate cancel button below it.
 * Callers fill the list with setItems or setItemsArray, which install an ItemAdapter over a fresh
 * list of Item objects, then may mark rows with checkItem and register an OnItemClickListener.
 * Rows are created and bound lazily and read the dialog's size and color fields through the static
 * accessors at that moment. show runs applySizes to size the title, the cancel button and the list
 * cap before displaying, so those fields need to be set before show. Tapping a row or the cancel
 * button dismisses the dialog.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import com.veldator.design.R;
public class BottomListDialog extends Dialog {

    public final Context context;
    public TextView titleView;
    public View divider;
    public RecyclerView recyclerView;
    public TextView cancelButton;

    /**
     * Null until setItems runs; checkItem and applySizes treat null as "no items" and do nothing
     * with the list.
     */
    public List<Item> items;


    // 默认设置
    public int titleTextColor = Color.parseColor("#8F8F8F");
    public int itemTextColor = Color.parseColor("#000000");
    /**
     * Text size in sp, used by the title, each row label and the cancel button.
     */
    public float textSize = 17.5f; // 默认字体大小，单位sp
    /**
     * Height in dp; besides the title it also sets each list row's height and is the per-row unit
     * of the list height cap in applySizes.
     */
    public float titleHeight = 48; // 标题高度
    /**
     * Height in dp for the cancel button; it is also used as the label height inside each list
     * row.
     */
    public float cancelHeight = 48; // 取消按钮高度
    public int accentColor = Color.parseColor("#0062ff");
    /**
     * When the list holds more than this many items, applySizes fixes the list height to this many
     * rows so the rest scroll.
     */
    public int maxVisibleItems = 6; // 最大可见item数量

    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, Item item);
    }

    /**
     * One row of the list: iconRes 0 means no icon, and a checked row is drawn in accentColor
     * instead of itemTextColor.
     */
    public static class Item {
        public final int iconRes;
        public final String label;

        public boolean checked = false;

        public Item(int iconRes, String label) {
            this.iconRes = iconRes;
            this.label = label;
        }

        public static int getIconRes(Item item) {
            return item.iconRes;
        }

        public static String getLabel(Item item) {
            return item.label;
        }
    }

    /**
     * The whole view tree is built here, so every view field is non-null from construction on.
     */
    public BottomListDialog(Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        buildLayout();
    }

    /**
     * Multiplies by the display density and adds 0.5 so the int cast rounds to nearest instead of
     * truncating; e.g. the 0.5dp divider at density 1 gives 0.5 + 0.5 = 1.0, so 1 px instead of 0.
     */
    public final int dpToPx(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The transparent root holds two rounded cards, the title/divider/list column and the cancel
     * button, with 7dp margins around the button so the gap between them shows through.
     */
    public final void buildLayout() {

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.TRANSPARENT);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        // Title and divider start GONE and nothing in this class makes them visible, so callers
        // change them through the public fields.
        titleView.setVisibility(View.GONE);
        titleView.setPadding(dpToPx(10), dpToPx(5), dpToPx(10), dpToPx(5));
        titleView.setBackgroundResource(R.drawable.title_background);
        LinearLayout.LayoutParams titleViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        divider = new View(context);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(0.5f));
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(context.getColor(R.color.dividerColor));
        divider.setVisibility(View.GONE);

        recyclerView = new RecyclerView(context);
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                1);
        recyclerView.setLayoutParams(recyclerViewParams);
        recyclerView.setFadingEdgeLength(0);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.list_divider);
        // Throws NullPointerException during construction if the divider drawable cannot be
        // loaded, rather than passing null to the decoration.
        Objects.requireNonNull(dividerDrawable);
        itemDecoration.setDrawable(dividerDrawable);
        recyclerView.addItemDecoration(itemDecoration);

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.VERTICAL);

        top.addView(titleView, titleViewParams);
        top.addView(divider);
        top.addView(recyclerView);

        root.addView(top);


        top.setBackgroundResource(R.drawable.rounded_background);


        cancelButton = new TextView(context);
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setText("取消");
        // Size and color are read from the fields here, at construction, so later changes to
        // textSize or accentColor do not restyle this button.
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        cancelButton.setTextColor(accentColor);
        cancelButton.setBackgroundResource(R.drawable.rounded_background);
        LinearLayout.LayoutParams cancelButtonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelButtonParams.topMargin = dpToPx(7);
        cancelButtonParams.bottomMargin = dpToPx(7);
        cancelButton.setLayoutParams(cancelButtonParams);

        // Cancel only dismisses; no listener is notified.
        cancelButton.setOnClickListener(this::onCancelClicked);
        root.addView(cancelButton);

        setContentView(root);

    }

    /**
     * Builds each row in code and reads sizes and colors from the enclosing dialog through the
     * static accessors, so values set before the rows are created or bound still apply.
     */
    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

        public List<Item> items;
        public Context context;

        public ItemAdapter(Context context, List<Item> items) {
            this.items = items;
            this.context = context;
        }

        @NonNull
        @Override
        @SuppressLint("ResourceType")
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.HORIZONTAL);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dpToPixelsOf(BottomListDialog.this, getTitleHeight(BottomListDialog.this))));

            ImageView icon = new ImageView(context);
            icon.setPadding(0, 0, dpToPixelsOf(BottomListDialog.this, 15), 0);
            // The literal ids 170 and 171 let ItemViewHolder find the icon and label with
            // findViewById; the lint suppression covers ids that are not resources.
            icon.setId(170);
            item.addView(icon);

            TextView label = new TextView(context);
            label.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            label.setSingleLine(true);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTextSize(BottomListDialog.this));
            label.setHeight(dpToPixelsOf(BottomListDialog.this, getCancelHeight(BottomListDialog.this)));
            label.setId(171);

            item.addView(label);

            return new ItemViewHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            Item item = items.get(position);
            holder.icon.setImageResource(Item.getIconRes(item));
            // An icon resource of 0 hides the icon with GONE so the centered label takes the full
            // row width.
            holder.icon.setVisibility(Item.getIconRes(item) == 0 ? View.GONE : View.VISIBLE);
            holder.label.setText(Item.getLabel(item));
            // Color is chosen again on every bind because holders are reused for different items.
            holder.label.setTextColor(item.checked ? getAccentColor(BottomListDialog.this) : getItemTextColor(BottomListDialog.this));

            // The position is captured at bind time; the list is only ever replaced as a whole by
            // setItems, which installs a new adapter.
            holder.itemView.setOnClickListener(v -> onItemClicked(position, item, v));
        }

        /**
         * Dismisses first, then calls the listener if one is set, so the callback runs after the
         * dialog has begun closing.
         */
        private void onItemClicked(int position, Item item, View view) {
            dismiss();
            if (getItemClickListener(BottomListDialog.this) != null)
                getItemClickListener(BottomListDialog.this).onItemClick(position, item);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public ImageView icon;
            public TextView label;

            @SuppressLint("ResourceType")
            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(170);
                label = itemView.findViewById(171);
            }
        }
    }


    /**
     * Marks the row and refreshes only that row; a negative or out-of-range position, or a call
     * before setItems, returns without effect. Other rows keep their checked flag, so several can
     * be checked, and the call must come after setItems because setItems rebuilds every item
     * unchecked.
     */
    public BottomListDialog checkItem(int position) {
        if (items == null || position >= items.size() || position < 0) return this;
        items.get(position).checked = true;
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyItemChanged(position);
        }
        return this;
    }


    /**
     * Wraps each label in a new Item with iconRes 0, so no row shows an icon, and installs a new
     * ItemAdapter, dropping earlier checks. An empty list shows no rows; a null list throws
     * NullPointerException at the loop.
     */
    public BottomListDialog setItems(List<String> items) {
        this.items = new ArrayList<>();
        for (String item : items) {
            Item item1 = new Item(0, item);
            this.items.add(item1);
        }
        recyclerView.setAdapter(new ItemAdapter(context, this.items));
        return this;
    }


    public BottomListDialog setItemsArray(String[] items) {
        // Arrays.asList wraps the array as a list; setItems then copies each label into its own
        // Item.
        return setItems(Arrays.asList(items));
    }

    /**
     * Read when rows are bound, so it colors checked rows bound after this call.
     */
    public BottomListDialog setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        return this;
    }

    public BottomListDialog setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    /**
     * Called from show. With 8 items, maxVisibleItems 6 and titleHeight 48 at density 3, each row
     * is 144 px and the list is fixed at 144 * 6 = 864 px; with 6 or fewer items the list keeps
     * WRAP_CONTENT.
     */
    public final void applySizes() {
        dpToPx(10);
        titleView.setHeight(dpToPx(titleHeight));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        titleView.setTextColor(titleTextColor);

        cancelButton.setHeight(dpToPx(cancelHeight));

        if (items != null && items.size() > maxVisibleItems) {
            LinearLayout.LayoutParams recyclerViewParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            recyclerViewParams.height = dpToPx(titleHeight) * maxVisibleItems;
            recyclerView.setLayoutParams(recyclerViewParams);
        }
    }

    @Override
    public void show() {
        // applySizes runs before super.show so the first layout already uses the sizes.
        applySizes();
        super.show();
        Window window = getWindow();
        if (window == null) return;
        // Anchors the window to the bottom, pads the decor view by 20 raw pixels (not dp) left and
        // right, and stretches the width to the full display width in pixels.
        window.setGravity(Gravity.BOTTOM);
        View decorView = window.getDecorView();
        decorView.setPadding(0x14, 0, 0x14, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
    }

    /**
     * These static accessors are how ItemAdapter reads the enclosing dialog's fields.
     */
    public static float getCancelHeight(BottomListDialog ref) {
        return ref.cancelHeight;
    }

    public static float getTextSize(BottomListDialog ref) {
        return ref.textSize;
    }

    public static int getItemTextColor(BottomListDialog ref) {
        return ref.itemTextColor;
    }

    public static int getAccentColor(BottomListDialog ref) {
        return ref.accentColor;
    }

    public static int dpToPixelsOf(BottomListDialog ref, float dp) {
        return ref.dpToPx(dp);
    }

    public static BottomListDialog.OnItemClickListener getItemClickListener(BottomListDialog ref) {
        return ref.itemClickListener;
    }

    public static float getTitleHeight(BottomListDialog ref) {
        return ref.titleHeight;
    }

    private void onCancelClicked(View view) {
        dismiss();
    }
}
