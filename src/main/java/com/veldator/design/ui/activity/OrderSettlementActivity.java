/*
 * Settlement screen for one order passed in the "order" extra, with a recycler of per-window
 * amounts (WindowAmont), a left drawer fragment for editing one amount, and labels for total area,
 * weight and price. onCreate calls presenter.showOrder and every onResume passes the order id; the
 * presenter answers through showList, showWindowAmonts and showFittingList. showList recomputes
 * each row's Amount with calculateAmount before it fills the price labels. Extra charges
 * (fittings) are summed separately and added to the price when the switch is on. The PDF path
 * passes the rows to the preview screen through a sticky EventBus message and the other data
 * through a bundle.
 */
package com.veldator.design.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.KeyboardUtils;
import com.veldator.design.R;
import com.veldator.design.base.data.EventMsgType;
import com.veldator.design.base.dto.EventBusMessage;
import com.veldator.design.dto.Fitting;
import com.veldator.design.dto.Order;
import com.veldator.design.dto.WindowAmont;

import app.adapter.SettlementAdapter;
import app.base.ui.BaseActivity;
import app.databinding.PlanDrawerBaseBinding;
import mcrj.view.OrderDetailView;
import mcrj.view.WindowAmontListView;
import app.fragment.SettlementTypeFragment;
import app.blanking.SettlementPresenter;
import app.format.MiscUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

@SuppressLint("SetTextI18n")
public class OrderSettlementActivity extends BaseActivity<OrderDetailView> implements WindowAmontListView {

    /**
     * Read from the intent; it is non-null whenever onCreate gets past the extra check.
     */
    public Order order;
    /**
     * Starts empty, so getFittingTotal gives 0 until showFittingList replaces the whole list.
     */
    public List<Fitting> fittings = new ArrayList<>();

    public PlanDrawerBaseBinding binding;
    public SettlementAdapter adapter;
    public SettlementTypeFragment drawerFragment;

    @Override
    public OrderDetailView createPresenter() {
        return new SettlementPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_settlement);
        binding.setLifecycleOwner(this);

        Intent intent = getIntent();
        if (!intent.hasExtra("order")) {
            finish();
            return;
        }

        order = (Order) intent.getSerializableExtra("order");

        binding.btnFitting.setOnClickListener(this::onFittingClick);
        binding.btnPlan.setOnClickListener(this::onDrawerClick);
        binding.topBar.addRightIcon(R.mipmap.ic_pdf)
                .setOnClickListener(this::onPdfClick);
        binding.swFitting.setOnCheckedChangeListener(this::onIncludeFittingChanged);
        // The adapter starts without data; showList fills it.
        binding.recycler.setAdapter(adapter = new SettlementAdapter(null));

        adapter.setOnItemClickListener(this::onWindowItemClick);
        drawerFragment = new SettlementTypeFragment();
        // The drawer fragment is attached to the leftDrawer container and is later fed rows
        // through setAmontWithFlags and setAmont.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.leftDrawer, drawerFragment)
                .commit();

        // Called last because the presenter's callbacks use both the adapter and drawerFragment.
        presenter.showOrder(order);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front, for example after
        // OrderSettlementFittingActivity closes, and passes only the order id.
        presenter.showOrderNo(order.Id);
    }

    private void onFittingClick(View v) {
        openFittingActivity();
    }

    private void onDrawerClick(View v) {
        showSelectedWindow();
    }

    private void onPdfClick(View v) {
        onPdfRequested();
    }

    private void onIncludeFittingChanged(CompoundButton buttonView, boolean isChecked) {
        updatePriceText(isChecked);
    }

    /**
     * Opens the drawer on the tapped row with flags true and false; showSelectedWindow passes
     * other flag pairs.
     */
    private void onWindowItemClick(WindowAmont item, int position) {
        WindowAmont data = item;
        binding.drawer.openDrawer(Gravity.START, true);
        drawerFragment.setAmontWithFlags(data, true, false);
    }

    /**
     * Sums Type0Area over all rows starting from 0, so an empty list gives 0; blockingGet returns
     * at once because fromIterable emits on the calling thread.
     */
    public final double getTotalArea() {
        return Observable.fromIterable(adapter.getData())
                .map(o -> o.Type0Area)
                .reduce(0d, (d1, d2) -> d1 + d2).blockingGet();
    }

    /** 获取表格数据算出来的附加费用 */
    public final double getFittingTotal() {
        // Each fitting adds Count times Price (Price narrowed to float), summed in float and
        // passed through roundToFloat with 2, e.g. Count 3 at 12.5 plus Count 1 at 4 gives 41.5.
        return MiscUtils.roundToFloat(Observable.fromIterable(this.fittings)
                .map(o -> o.Count * (float) o.Price)
                .reduce(0f, (f1, f2) -> f1 + f2).blockingGet(), 2);
    }

    /**
     * Plain sum of CalWeight across rows, 0 when empty.
     */
    public double getTotalCalWeight() {
        return Observable.fromIterable(adapter.getData())
                .map(o -> o.CalWeight)
                .reduce(0d, (d1, d2) -> d1 + d2).blockingGet();
    }

    public double getTotalRealWeight() {
        // Rows with PriceType 3 and WeightType 1 are priced by total weight.
        List<WindowAmont> list = Observable.fromIterable(adapter.getData())
                .filter(o -> o.PriceType == 3 && o.WeightType == 1)
                .toList().blockingGet();

        // With no such row, each row adds RealWeight, or CalWeight when RealWeight is 0: rows
        // (RealWeight 0, CalWeight 10.2) and (15, 12) give 25.2.
        if (list.size() == 0) {
            return Observable.fromIterable(adapter.getData())
                    .map(o -> o.RealWeight == 0 ? o.CalWeight : o.RealWeight)
                    .reduce(0d, (d1, d2) -> d1 + d2).blockingGet();
        }

        // Otherwise only the first matching row's RealWeight is returned, and no other row is
        // added.
        WindowAmont amont = list.get(0);
        return amont.RealWeight;
    }

    /**
     * Hides the keyboard and closes the drawer before saving. With multi-select, winIds becomes
     * every row's WId joined with commas ("a", "b", "c" gives "a,b,c", and an empty list gives
     * ""); otherwise it is the item's own WId.
     */
    public void updateWindowIds(WindowAmont amont, boolean isMultiSelect) {
        KeyboardUtils.hideSoftInput(this);
        binding.drawer.closeDrawer(Gravity.START);

        if (isMultiSelect) {
            amont.winIds = Observable.fromIterable(adapter.getData())
                    .map(o -> o.WId)
                    .reduce((wid1, wid2) -> wid1 + "," + wid2)
                    .blockingGet("");
        } else {
            amont.winIds = amont.WId;
        }

        presenter.addWindowAmont(amont);
    }

    public final void openFittingActivity() {
        startActivity(new Intent(this, OrderSettlementFittingActivity.class)
                .putExtra("order", order));
    }

    public final void updatePriceText(boolean isChecked) {
        // With the switch on, the price is the fitting total plus the presenter's
        // calculateTotalArea of the rows, formatted to 2 decimals; with it off, only the rows'
        // value is shown.
        if (isChecked) {
            binding.tvTotalPrice1.setText("￥" + MiscUtils.formatDoubleScale(
                    getFittingTotal() + presenter.calculateTotalArea(adapter.getData()), 2));
        } else {
            binding.tvTotalPrice1.setText("￥" + MiscUtils.formatDoubleScale(
                    presenter.calculateTotalArea(adapter.getData()), 2));
        }
    }

    public final void onPdfRequested() {
        // A row whose Amount is exactly 0 counts as uncalculated; if any exist, the preview opens
        // only after confirmation, and the typed text is ignored.
        int count = Observable.fromIterable(adapter.getData())
                .filter(o -> o.Amount == 0)
                .count().blockingGet().intValue();
        if (count != 0) {
            showInputDialog("还有未计算的门窗，确定生成pdf？", this::generatePdfAfterConfirm);
            return;
        }
        openPdfPreview();
    }

    private void generatePdfAfterConfirm(String text) {
        openPdfPreview();
    }

    public final void showSelectedWindow() {
        // An empty list has nothing to edit, so the drawer stays shut.
        if (adapter.getData().isEmpty()) {
            return;
        }
        binding.drawer.openDrawer(binding.leftDrawer, true);
        // With no selection (-1), the first row is shown with its first flag false; otherwise the
        // selected row is shown with both flags true.
        if (adapter.getSelectedPosition() == -1) {
            drawerFragment.setAmontWithFlags(adapter.getData().get(0), false, true);
        } else {
            drawerFragment.setAmontWithFlags(adapter.getData().get(adapter.getSelectedPosition()),
                    true, true);
        }
    }

    public final void openPdfPreview() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", order);
        // ArrayList is Serializable while the List field type is not, so a copy goes into the
        // bundle.
        bundle.putSerializable("fittings", new ArrayList<>(fittings));

        // 通过事件总线把门窗金额数据传给预览页面
        EventBusMessage message = new EventBusMessage(EventMsgType.WINDOW_AMOUNT);
        message.setList(adapter.getData());
        // A sticky post stays available to a subscriber that registers later, so it is posted
        // before the preview screen starts.
        EventBus.getDefault().postSticky(message);
        navigateTo(PdfPreviewSettlementActivity.class, bundle);
    }

    /**
     * Sets Amount in place from PriceType, with factors passed through roundToFloat with 2; any
     * PriceType other than 0 to 3 leaves Amount unchanged. For type 1, with Type0Area 10, SashArea
     * 2 and Type3GType nonzero, the area is 8, and 8 × price 100 gives 800. With Type3SType 0 and
     * DoorArea 1, (2 − 1) × Type3Price3 50 adds 50. With Type3DType 0, 1 × Type3Price4 80 adds 80,
     * for a total of 930.
     */
    private void calculateAmount(WindowAmont amont) {
        switch (amont.PriceType) {
            case 0: {
                amont.Amount = MiscUtils.roundToFloat(amont.Type0Area, 2)
                        * MiscUtils.roundToFloat(amont.Type0Price, 2);
                break;
            }

            case 1: {
                double area = amont.Type0Area;
                // Type3Area1 keeps the area after the sash area is taken off, or the full
                // Type0Area when Type3GType is 0.
                if (amont.Type3GType != 0) {
                    area -= amont.SashArea;
                }
                amont.Type3Area1 = area;
                amont.Amount = MiscUtils.roundToFloat(area, 2) * MiscUtils.roundToFloat(amont.Type0Price, 2);

                double sashCount, doorCount;
                // Type3SType 0 prices sash minus door by area, and any other value prices it by
                // count.
                if (amont.Type3SType == 0) {
                    sashCount = amont.SashArea;
                    doorCount = amont.DoorArea;
                } else {
                    sashCount = amont.SashCount;
                    doorCount = amont.DoorCount;
                }
                amont.Amount += MiscUtils.roundToFloat(sashCount - doorCount, 2)
                        * MiscUtils.roundToFloat(amont.Type3Price3, 2);

                amont.Amount += MiscUtils.roundToFloat(
                        amont.Type3DType == 0 ? amont.DoorArea : amont.DoorCount, 2)
                        * MiscUtils.roundToFloat(amont.Type3Price4, 2);
                break;
            }

            case 2: {
                // Type1Area is used unrounded here, unlike Type0Area in case 0.
                amont.Amount = amont.Type1Area * MiscUtils.roundToFloat(amont.Type0Price, 2);
                break;
            }

            case 3: {
                // Weight pricing: RealWeight × Type0Price × Type1Area.
                amont.Amount = MiscUtils.roundToFloat(amont.RealWeight, 2)
                        * MiscUtils.roundToFloat(amont.Type0Price, 2)
                        * amont.Type1Area;
                break;
            }
        }
    }

    public final void calculateAllAmounts(List<WindowAmont> amonts) {
        // doAfterNext runs calculateAmount on each row while subscribe drains the list
        // synchronously, so the passed objects are changed in place.
        Observable.fromIterable(amonts)
                .doAfterNext(this::calculateAmount)
                .subscribe();
    }

    public final boolean isAllWeightBased() {
        // True when no row falls outside PriceType 3 with WeightType 1; an empty list also gives
        // true, which is why showList checks for emptiness first.
        int size = Observable.fromIterable(adapter.getData())
                .filter(o -> !(o.PriceType == 3 && o.WeightType == 1))
                .count().blockingGet().intValue();
        return size == 0;
    }

    @Override @SuppressLint("NotifyDataSetChanged")
    public void showWindowAmonts(List<WindowAmont> list) {
        // zip pairs rows by position and stops at the shorter list; only CalWeight is copied from
        // each incoming item onto the existing row.
        Observable.zip(Observable.fromIterable(adapter.getData()), Observable.fromIterable(list),
                (amont, amont1) -> new WindowAmont[]{amont, amont1})
                .doAfterNext(amonts -> amonts[0].CalWeight = amonts[1].CalWeight)
                .subscribe();

        adapter.notifyDataSetChanged();
        // With no selection, row 0 is sent to the drawer.
        int selectedPosition  = adapter.getSelectedPosition();
        if (selectedPosition == -1) {
            selectedPosition = 0;
        }
        drawerFragment.setAmont(adapter.getData().get(selectedPosition));
    }

    @Override
    public void showList(List<WindowAmont> list) {
        adapter.setData(list);
        binding.tvWeight.setText(MiscUtils.formatDoubleScale(getTotalRealWeight(), 2) + "kg");

        // Amounts are recomputed on the list before the price labels are filled.
        calculateAllAmounts(list);
        binding.tvTotalPrice.setText("￥" + MiscUtils.formatDoubleScale(
                presenter.calculateTotalArea(adapter.getData()), 2));
        binding.tvTotalPrice1.setText("￥" + MiscUtils.formatDoubleScale(
                getFittingTotal() + presenter.calculateTotalArea(adapter.getData()), 2));
        binding.tvTotalArea.setText(MiscUtils.formatDoubleScale(getTotalArea(), 2) + "㎡");

        // Whole-order weight pricing shows one summary from the first row: RealWeight 120 at
        // Type0Price 8.5 gives 1020.
        if (!adapter.getData().isEmpty() && isAllWeightBased()) {
            binding.tvTotalWeightInfo.setVisibility(View.VISIBLE);

            WindowAmont amont = adapter.getData().get(0);
            double realPrice = MiscUtils.roundToFloat(amont.RealWeight, 2)
                    * MiscUtils.roundToFloat(amont.Type0Price, 2);
            binding.tvTotalWeightInfo.setText(
                    "按总重计算    总重：" + MiscUtils.roundToFloat(amont.RealWeight, 2) + "kg    总价：￥" + MiscUtils.roundToFloat(realPrice, 2));
        } else {
            binding.tvTotalWeightInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFittingList(List<Fitting> list) {
        // Stores the new list and then refreshes only the price label that includes fittings and
        // the switch caption; tvTotalPrice is left as it was.
        this.fittings = list;
        binding.tvTotalPrice1.setText("￥" + MiscUtils.formatDoubleScale(
                getFittingTotal() + presenter.calculateTotalArea(adapter.getData()), 2));

        binding.swFitting.setText("附加费用：￥" + MiscUtils.formatDoubleScale(getFittingTotal(), 2));
    }

    public void setSettled(boolean isSettled) {
        // Passes the order id and the flag straight to the presenter.
        presenter.setOrderState(order.Id, isSettled);
    }
}
