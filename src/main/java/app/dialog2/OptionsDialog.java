/*
 * Builds a centered card in code when the dialog is constructed, listing text options under a
 * title, with no cancel button. setOptions or setOptionsArray install an OptionAdapter over a
 * fresh list of Option objects, each with no icon and unchecked, and rows read the dialog's size
 * and color fields through static accessors when created or bound. show calls applySizes to size
 * the title and cap the list at six rows, then centers the window at two thirds of the display
 * width. Tapping a row dismisses the dialog and passes the position and option to the
 * OnOptionClickListener held in bottomSheet.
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
public class OptionsDialog extends Dialog {

    public final Context context;
    public TextView titleView;
    public RecyclerView recyclerView;
    /**
     * Null until setOptions runs; applySizes checks for null before using it.
     */
    public List<Option> options;

    // 默认设置
    public int titleTextColor = Color.parseColor("#000000");
    public int optionTextColor = Color.parseColor("#000000");
    public float textSize = 17.5f; // 默认字体大小，单位sp
    /**
     * Title height in dp, applied by applySizes.
     */
    public float titleHeight = 53; // 标题高度
    /**
     * Row height in dp, used for both the row and its label and as the per-row unit of the six-row
     * cap.
     */
    public float itemHeight = 48; // 选项高度

    /**
     * Text color for rows whose option is checked.
     */
    public int selectedColor = Color.parseColor("#0062ff");


    /**
     * Called after a row tap; when null, a tap only dismisses.
     */
    public OnOptionClickListener bottomSheet;

    public interface OnOptionClickListener {
        void onOptionClick(int position, Option option);
    }

    /**
     * One row: iconRes 0 means no icon. The adapter reads the fields at bind time, so changes show
     * only when a row is bound again.
     */
    public static class Option {
        public int iconRes;
        public String label;
        public boolean checked = false;

        public Option(int iconRes, String label) {
            this.iconRes = iconRes;
            this.label = label;
        }

        public static int getIconRes(Option option) {
            return option.iconRes;
        }

        public static String getLabel(Option option) {
            return option.label;
        }

        public String getDisplayText() {
            return label;
        }
    }

    public OptionsDialog(Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        buildLayout();
    }

    /**
     * Same rounding as elsewhere: 15dp at density 2.625 is 39.375, plus 0.5 gives 39.875, cast to
     * 39 px.
     */
    public final int dpToPx(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The transparent root holds one rounded card with the title, visible by default, above the
     * list.
     */
    public final void buildLayout() {

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.TRANSPARENT);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText("操作");
        titleView.setPadding(dpToPx(10), dpToPx(4), dpToPx(10), dpToPx(4));
        titleView.setBackgroundResource(R.drawable.title_background);
        LinearLayout.LayoutParams titleViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        recyclerView = new RecyclerView(context);
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                1);
        recyclerView.setLayoutParams(recyclerViewParams);
        recyclerView.setFadingEdgeLength(0);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // 40 raw pixels (not dp) on each side, so the physical inset varies with screen density.
        recyclerView.setPadding(40, 0, 40, 0);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.list_divider);
        // Throws NullPointerException during construction if the divider drawable cannot be
        // loaded.
        Objects.requireNonNull(dividerDrawable);
        itemDecoration.setDrawable(dividerDrawable);
        recyclerView.addItemDecoration(itemDecoration);

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.VERTICAL);

        top.addView(titleView, titleViewParams);
        top.addView(recyclerView);

        root.addView(top);

        top.setBackgroundResource(R.drawable.rounded_background);

        setContentView(root);

        // Replaces the hard-coded default with the resource color; because it runs in the
        // constructor, a caller's later setOptionTextColor overrides it.
        setOptionTextColor(context.getColor(R.color.itemTextColor));
    }

    /**
     * Builds each row in code and reads sizes and colors from the enclosing dialog through the
     * static accessors when rows are created and bound.
     */
    public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> {

        public List<Option> options;
        public Context context;

        public OptionAdapter(Context context, List<Option> options) {
            this.options = options;
            this.context = context;
        }

        @NonNull
        @Override
        @SuppressLint("ResourceType")
        public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.HORIZONTAL);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dpToPixelsOf(OptionsDialog.this, getItemHeight(OptionsDialog.this))));

            ImageView icon = new ImageView(context);
            icon.setPadding(0, 0, dpToPixelsOf(OptionsDialog.this, 15), 0);
            icon.setId(170);
            LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 80 raw pixels of left margin before the icon, not converted from dp.
            iconLayoutParams.leftMargin = 80;
            item.addView(icon, iconLayoutParams);

            TextView label = new TextView(context);
            label.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            label.setSingleLine(true);
            label.setGravity(Gravity.CENTER);
            // Set at creation but overwritten on every bind by the checked or normal color.
            label.setTextColor(getOptionTextColor(OptionsDialog.this));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTextSize(OptionsDialog.this));
            label.setHeight(dpToPixelsOf(OptionsDialog.this, getItemHeight(OptionsDialog.this)));
            label.setId(171);
            item.addView(label);

            return new OptionViewHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
            Option option = options.get(position);
            holder.icon.setImageResource(Option.getIconRes(option));
            // The label is MATCH_PARENT without an icon so the centered text spans the row, and
            // WRAP_CONTENT with an icon so it sits beside it; it is reset on each bind because
            // holders are reused across options.
            if (Option.getIconRes(option) == 0) {
                holder.icon.setVisibility(View.GONE);
                holder.label.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                holder.label.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            holder.label.setText(Option.getLabel(option));
            holder.label.setTextColor(option.checked ? getSelectedColor(OptionsDialog.this) : getOptionTextColor(OptionsDialog.this));

            // The position is captured at bind time; setOptions replaces the whole list along with
            // the adapter.
            holder.itemView.setOnClickListener(v -> onOptionClicked(position, option, v));
        }

        /**
         * Dismisses first, then calls the listener if set.
         */
        private void onOptionClicked(int position, Option option, View view) {
            dismiss();
            if (getBottomSheet(OptionsDialog.this) != null)
                getBottomSheet(OptionsDialog.this).onOptionClick(position, option);
        }

        @Override
        public int getItemCount() {
            return options.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class OptionViewHolder extends RecyclerView.ViewHolder {
            public ImageView icon;
            public TextView label;

            @SuppressLint("ResourceType")
            public OptionViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(170);
                label = itemView.findViewById(171);
            }
        }
    }


    /**
     * Wraps each label in a new Option with iconRes 0 and installs a new OptionAdapter, dropping
     * earlier checks. An empty list shows no rows; a null list throws NullPointerException at the
     * loop.
     */
    public OptionsDialog setOptions(List<String> options) {
        this.options = new ArrayList<>();
        for (String option : options) {
            Option item = new Option(0, option);
            this.options.add(item);
        }
        recyclerView.setAdapter(new OptionAdapter(context, this.options));
        return this;
    }


    public OptionsDialog setOptionsArray(String[] options) {
        // Arrays.asList wraps the array; setOptions copies each label into its own Option.
        return setOptions(Arrays.asList(options));
    }

    public OptionsDialog setOptionTextColor(int optionTextColor) {
        this.optionTextColor = optionTextColor;
        return this;
    }

    public OptionsDialog setBottomSheet(OnOptionClickListener bottomSheet) {
        this.bottomSheet = bottomSheet;
        return this;
    }

    /**
     * Called from show. With 10 options and itemHeight 48 at density 2, each row is 96 px and the
     * list is fixed at 96 * 6 = 576 px; six or fewer options keep WRAP_CONTENT.
     */
    public final void applySizes() {
        dpToPx(10);
        titleView.setHeight(dpToPx(titleHeight));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        titleView.setTextColor(titleTextColor);

        if (options != null && options.size() > 6) {
            LinearLayout.LayoutParams recyclerViewParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            recyclerViewParams.height = dpToPx(itemHeight) * 6;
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
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Two thirds of the display width in pixels, e.g. 1080 * 2 / 3 = 720 px; multiplying
        // before dividing keeps the integer result from losing the fraction early.
        lp.width = context.getResources().getDisplayMetrics().widthPixels * 2 / 3;
        window.setAttributes(lp);
    }

    /**
     * These static accessors are how OptionAdapter reads the enclosing dialog's fields.
     */
    public static float getItemHeight(OptionsDialog ref) {
        return ref.itemHeight;
    }

    public static int dpToPixelsOf(OptionsDialog ref, float dp) {
        return ref.dpToPx(dp);
    }

    public static int getOptionTextColor(OptionsDialog ref) {
        return ref.optionTextColor;
    }

    public static float getTextSize(OptionsDialog ref) {
        return ref.textSize;
    }

    public static int getSelectedColor(OptionsDialog ref) {
        return ref.selectedColor;
    }

    public static OnOptionClickListener getBottomSheet(OptionsDialog ref) {
        return ref.bottomSheet;
    }
}
