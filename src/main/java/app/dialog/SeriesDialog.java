/*
 * Dialog for a product series, with a name field, a series type chosen from cached data dictionary
 * entries, and an optional factory chosen from a list. initView builds the type list once from
 * AppCache, setFactories supplies the factory list, and show2 fills an empty factory or type label
 * with the first entry. The pickers write back through setFactory and setSeries. notifyConfirmed
 * sends the name, the type label text and the selected factory's id. setMode decides whether the
 * factory row is shown and whether the type can be tapped.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.veldator.design.R;
import com.veldator.design.base.dto.Factory;
import com.veldator.design.dto.DataDictionary;

import app.cache.AppCache;
import app.databinding.FactoryEditBinding;
import app.dialog2.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import io.reactivex.rxjava3.core.Observable;

public class SeriesDialog extends DialogBuilder {
    public FactoryEditBinding binding6;
    /**
     * Set by setFactory, by picking from the factory sheet, or by the show2 default. If none of
     * these runs it stays null, and an empty id is sent.
     */
    public Factory selectedFactory;
    /**
     * Filled once in initView. The picker and show2 index it by position.
     */
    public List<DataDictionary> dictionaries = new ArrayList<>();
    public List<Factory> factories = new ArrayList<>();

    public SeriesDialog(Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        binding6 = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_add_series, null, false);
        // Both labels act as buttons: the factory text opens the factory sheet and the type text
        // opens the dictionary sheet.
        binding6.tvFactory.setOnClickListener(this::onFactoryClick);
        binding6.tvType.setOnClickListener(this::onPositiveClicked);
        setCustomView(binding6.getRoot());
        // When the cache is null, this returns before dictionaries is built, so it stays empty.
        List<DataDictionary> list = AppCache.dictionaries;
        if (list == null) {
            return;
        }
        // Keeps WindowClass entries at level 1, sorted by Value ascending. Values 3, 1, 2 come out
        // as 1, 2, 3, so show2's default is the lowest-valued entry.
        dictionaries = Observable.fromIterable(list)
                .filter(SeriesDialog::isWindowClass)
                .filter(SeriesDialog::isLevelOne)
                .sorted(SeriesDialog::compareByValue)
                .toList().blockingGet();
    }

    private static boolean isWindowClass(DataDictionary item) { return item.Type.equals("WindowClass"); }

    private static boolean isLevelOne(DataDictionary item) { return item.Level == 1; }

    private static int compareByValue(DataDictionary a, DataDictionary b) { return Integer.compare(a.Value, b.Value); }

    private void onFactoryClick(View v) {
        showFactoryPicker();
    }

    /**
     * Mode 1 hides the factory row and lets the type be tapped. Mode 2 hides the row and locks the
     * type. Any other value shows the row and locks the type. A disabled tvType does not fire its
     * click listener, so the type sheet opens only in mode 1.
     */
    public SeriesDialog setMode(int mode) {
        if (mode == 1) {
            binding6.llFactory.setVisibility(View.GONE);
            binding6.tvType.setEnabled(true);
            binding6.tvType.setBackgroundResource(R.drawable.bg_corner_grey);
            return this;
        } else if (mode == 2) {
            binding6.llFactory.setVisibility(View.GONE);
            binding6.tvType.setEnabled(false);
            binding6.tvType.setBackgroundResource(R.color.transparent);
            return this;
        } else {
            binding6.llFactory.setVisibility(View.VISIBLE);
            binding6.tvType.setEnabled(false);
            binding6.tvType.setBackgroundResource(R.color.transparent);
            return this;
        }
    }

    public SeriesDialog setFactory(Factory factory) {
        selectedFactory = factory;
        // factory must be non-null, since its Name is read at once.
        binding6.tvFactory.setText(factory.Name);
        return this;
    }

    public SeriesDialog setFactories(List<Factory> factories) {
        // A null argument becomes an empty list, so the size checks in show2 and the picker stream
        // never see null.
        this.factories = factories != null ? factories : new ArrayList<>();
        return this;
    }

    public SeriesDialog setName(String text){
        binding6.etName.setText(text);
        return this;
    }

    public SeriesDialog setSeries(String text){
        binding6.tvType.setText(text);
        return this;
    }

    @Override
    public void show2() {
        super.show2();
        // 未填写时默认选中第一项
        boolean factoryTextEmpty = binding6.tvFactory.getText().toString().isEmpty();
        if (factoryTextEmpty) {
            // This sets the label and, when a factory exists, selectedFactory to the first one,
            // so the confirmed id matches the label.
            String factoryName = factories.size() > 0 ? factories.get(0).Name : "";
            binding6.tvFactory.setText(factoryName);
            if (factories.size() > 0) {
                selectedFactory = factories.get(0);
            }
        }

        // No type selection is stored anywhere else; this label text is what notifyConfirmed
        // sends, so the default goes out if the user picks nothing.
        if (binding6.tvType.getText().toString().isEmpty()) {
            String typeName = dictionaries.size() > 0 ? dictionaries.get(0).Name : "";
            binding6.tvType.setText(typeName);
        }
    }

    private void onPositiveClicked(View v) {
        showDictionaryPicker();
    }

    /** 显示厂家选择弹窗 */
    public final void showFactoryPicker() {
        // Names are mapped in list order, so the tapped row index also indexes factories in
        // onFactorySelected.
        List<String> factoryNames = Observable.fromIterable(factories)
                .map(SeriesDialog::factoryName)
                .toList().blockingGet();
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getContext());
        builder.setGravityCenter(true)
                .setAddCancelBtn(true)
                .setAllowDrag(true)
                .setOnSheetItemClickListener(this::onFactorySelected);

        Observable.fromIterable(factoryNames)
                .doAfterNext(s -> builder.addItem(s))
                .blockingSubscribe();

        builder.build().show();
    }

    private static String factoryName(Factory f) {
        return f.Name;
    }

    private void onFactorySelected(QMUIBottomSheet d, View v, int level, String p) {
        d.dismiss();
        // Going through setFactory updates both selectedFactory and the label, which keeps the
        // sent id in step with the shown name.
        setFactory(factories.get(level));
    }

    private void onDictionarySelected(QMUIBottomSheet d, View v, int level, String p) {
        d.dismiss();
        setSeries(dictionaries.get(level).Name);
    }

    public final void showDictionaryPicker() {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getContext());
        builder.setGravityCenter(true)
                .setAddCancelBtn(true)
                .setAllowDrag(true)
                .setOnSheetItemClickListener(this::onDictionarySelected);

        Observable.fromIterable(dictionaries)
                .doAfterNext(d -> builder.addItem(d.Name))
                .blockingSubscribe();

        builder.build().show();
    }

    @Override
    public void notifyConfirmed() {
        if (resultListener != null) {
            // Sends true, the name, the type label text, and the selected factory's id, or an
            // empty string when no factory was chosen.
            resultListener.onResult(true,binding6.etName.getText().toString(),
                    binding6.tvType.getText().toString(),
                    selectedFactory == null ? "": selectedFactory.getId());
        }
    }

    @Override
    public boolean shouldBlockConfirm() {
        // Only the name is validated; the type and factory may be empty when the dialog is
        // confirmed.
        String name = binding6.etName.getText().toString();
        if (name.isEmpty()) {
            ToastUtils.showShort("系列名不能为空！");
            return true;
        }
        if (!RegexUtils.isMatch("[^?*:\\\\<\">/|]+",name)) {
            ToastUtils.showShort("名称不能包含下列任何字符: ? * : \" < > \\ / |");
            return true;
        }
        return false;
    }

}
