/*
 * Edits one list of drawing parameters, chosen by the type extra: frame colors, glass colors or
 * glass types. Rows can be added, renamed and removed. onCreate turns the cached list from
 * AppCache into adapter rows. Saving turns the rows back into the matching type, hands them to the
 * presenter and keeps them in selectedItems. When the presenter calls refresh, those kept items
 * replace the cache entry and the screen closes with the type as its result.
 */
package com.veldator.design.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.veldator.design.R;
import com.veldator.design.base.base.BaseDto;
import com.veldator.design.base.dto.FrameColor;
import com.veldator.design.base.dto.GlassType;
import com.veldator.design.base.dto.User;

import java.util.List;
import java.util.UUID;

import app.adapter.DrawParamEditAdapter;
import app.base.ui.BaseActivity;
import app.cache.AppCache;
import mcrj.view.ColorSelectView;
import mcrj.view.RefreshableView;
import app.databinding.TitleRecyclerButtonBaseBinding;
import app.blanking.FrameGlassPresenter;
import app.session.UserSession;
import io.reactivex.rxjava3.core.Observable;

public class DrawParamEditActivity extends BaseActivity<ColorSelectView> implements RefreshableView {
    /**
     * Used only when frame colors are saved.
     */
    public String orderId;
    /** 确认保存该颜色或者型材 */
    public List<?> selectedItems;

    private void onSaveClick(View v) {
        collectAndSave();
    }

    private void onAddClick(View v) {
        showAddItemDialog();
    }
    /**
     * Created in onCreate with null data and then filled from the cache.
     */
    public DrawParamEditAdapter itemAdapter = null;
    /** 编辑配置：1--型材颜色，2--玻璃花色，其他--玻璃规格 */
    public int paramType;

    private void addItem(String text) {
        // Names containing an underscore are refused with a toast. A new row gets a random UUID as
        // its code, the current user's id as its label and an empty remark.
        if(text.contains("_")) {
            showToast("名称中不能包含'_'！");
            return;
        }
        DrawParamEditAdapter.DrawParam param = new DrawParamEditAdapter.DrawParam(UUID.randomUUID().toString(),
                ((BaseDto) UserSession.getUser()).Id, text, "");
        itemAdapter.addItem(param);
    }

    @Override
    public ColorSelectView createPresenter() {
        return new FrameGlassPresenter(this);
    }

    /** 保存颜色或者型材 */
    @Override
    public void refresh() {
        // Relies on collectAndSave having stored a list of the type that matches paramType; the
        // unchecked casts depend on that pairing.
        if(paramType==1) AppCache.frameColors = (List<FrameColor>) selectedItems;
        else if(paramType==2) {
            AppCache.setGlassColors((List<User.GlassColor>) selectedItems);
        }
        else AppCache.glassTypes = (List<GlassType>) selectedItems;
        // The type is returned so the caller knows which list changed.
        setResult(RESULT_OK, new Intent().putExtra("type", paramType));
        finish();
    }

    private void removeItem(int position, String password) {
        // Removes the row at the position the long press reported, then redraws the whole list.
        itemAdapter.getData().remove(position);
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * 重命名该选项
     */
    private void renameItem(DrawParamEditAdapter.DrawParam item, int position, String newName) {
        // The row is changed in place, and collectAndSave reads the new name when saving.
        item.valueText = newName;
        itemAdapter.notifyItemChanged(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleRecyclerButtonBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_draw_param_edit);
        binding.setLifecycleOwner(this);
        Intent intent = getIntent();
        // Both extras are required, or the screen closes at once.
        if(!intent.hasExtra("orderId") || !intent.hasExtra("type")) {
            finish();
            return;
        }
        orderId = intent.getStringExtra("orderId");
        // 1 and 2 choose frame and glass colors; any other value edits glass types.
        paramType = intent.getIntExtra("type", 1);
        binding.button.setOnClickListener(this::onSaveClick);
        //右侧添加点击监听
        binding.titleBar.addMenu(R.mipmap.ic_add).setOnClickListener(this::onAddClick);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        binding.recycler.setAdapter(itemAdapter = new DrawParamEditAdapter(null));
        //子项重命名监听
        itemAdapter.setOnItemClickListener(this::showRenameDialog);
        itemAdapter.setOnItemLongClickListener(this::confirmRemove);
        if(paramType==1) {
            binding.titleBar.setTitle("设置型材颜色");
            // The pass* maps return their input unchanged, and the second map builds the rows.
            List<DrawParamEditAdapter.DrawParam> data = Observable.fromIterable(AppCache.frameColors)
                    .map(DrawParamEditActivity::passFrameColor)
                    .map(DrawParamEditActivity::frameColorToItem)
                    .toList().blockingGet();
            itemAdapter.setData(data);
        } else if(paramType==2) {
            binding.titleBar.setTitle("设置玻璃花色");
            List<DrawParamEditAdapter.DrawParam> data = Observable.fromIterable(AppCache.getGlassColors())
                    .map(DrawParamEditActivity::passGlassColor)
                    .map(DrawParamEditActivity::glassColorToItem)
                    .toList().blockingGet();
            itemAdapter.setData(data);
        } else {
            binding.titleBar.setTitle("设置玻璃规格");
            List<DrawParamEditAdapter.DrawParam> data = Observable.fromIterable(AppCache.glassTypes)
                    .map(DrawParamEditActivity::passGlassType)
                    .map(DrawParamEditActivity::glassTypeToItem).toList().blockingGet();
            itemAdapter.setData(data);
        }
    }
    public static DrawParamEditAdapter.DrawParam glassTypeToItem(GlassType data) throws Throwable {
        // Glass types carry no code of their own, so the remark is left empty.
        return new DrawParamEditAdapter.DrawParam(data.Id, data.UId, data.Name, "");
    }

    public static GlassType passGlassType(GlassType data) throws Throwable {
        return data;
    }

    public static DrawParamEditAdapter.DrawParam glassColorToItem(User.GlassColor data) throws Throwable {
        // Glass colors keep their Code in the remark, so it survives the round trip through
        // toGlassColor.
        return new DrawParamEditAdapter.DrawParam(data.Id, data.UserId, data.Name, data.Code);
    }

    public static User.GlassColor passGlassColor(User.GlassColor item) throws Throwable {
        return item;
    }

    public static DrawParamEditAdapter.DrawParam frameColorToItem(FrameColor data) throws Throwable {
        return new DrawParamEditAdapter.DrawParam(data.Id, data.UId, data.ColorName, "");
    }

    public static FrameColor passFrameColor(FrameColor data) throws Throwable {
        return data;
    }

    /**
     * 弹出输入框，新增选项
     */
    public final void showAddItemDialog() {
        // Opens with empty text, and the entered name goes to addItem.
        showTextEditDialog("", this::addItem);
    }
    /**
     * 弹出输入框，重命名该选项
     */
    public final void showRenameDialog(DrawParamEditAdapter.DrawParam item, int position) {
        // The dialog is pre-filled with the row's current name.
        showTextEditDialog(item.valueText, name -> {
            renameItem(item, position, name);
        });
    }

    /** 收集列表并提交保存 */
    public final void collectAndSave() {
        List<FrameColor> frameColors;
        List<User.GlassColor> glassColors;
        List<GlassType> glassTypes;
        // Only frame colors send orderId to the presenter. In every branch the converted list is
        // held in selectedItems until the presenter calls refresh.
        if(paramType==1) {
            frameColors = Observable.fromIterable(itemAdapter.getData()).map(DrawParamEditActivity::toFrameColor).toList().blockingGet();
            presenter.showFrameColors(orderId, frameColors);
            selectedItems = frameColors;
            return;
        }
        else if(paramType==2) {
            glassColors = Observable.fromIterable(itemAdapter.getData()).map(DrawParamEditActivity::toGlassColor).toList().blockingGet();
            presenter.showGlassColors(glassColors);
            selectedItems = glassColors;
        } else {
            glassTypes = Observable.fromIterable(itemAdapter.getData()).map(DrawParamEditActivity::toGlassType).toList().blockingGet();
            presenter.showGlassTypes(glassTypes);
            selectedItems = glassTypes;
        }
    }

    public static FrameColor toFrameColor(DrawParamEditAdapter.DrawParam param) throws Throwable {
        FrameColor data = new FrameColor();
        // Reverses frameColorToItem: code goes back to Id, valueText to ColorName and label to
        // UId.
        data.Id = param.code;
        data.ColorName = param.valueText;
        data.UId = param.label;
        return data;
    }

    public static User.GlassColor toGlassColor(DrawParamEditAdapter.DrawParam param) throws Throwable {
        User.GlassColor data = new User.GlassColor();
        // Reverses glassColorToItem, and the remark is restored as Code.
        data.Id = param.code;
        data.Name = param.valueText;
        data.UserId = param.label;
        data.Code = param.remark;
        return data;
    }

    public static GlassType toGlassType(DrawParamEditAdapter.DrawParam param) throws Throwable {
        GlassType data = new GlassType();
        // Reverses glassTypeToItem; the remark is not carried over.
        data.Id = param.code;
        data.Name = param.valueText;
        data.UId = param.label;
        return data;
    }

    /** 确认删除该选项 */
    @SuppressLint("NotifyDataSetChanged")
    public final void confirmRemove(DrawParamEditAdapter.DrawParam item, int position) {
        // Removal happens only after this dialog is confirmed.
        showInputDialog("确定删除 " + item.valueText + " 吗?", password -> {
            removeItem(position, password);
        });
    }
}
