/*
 * Edit screen for the accounting PDF's five figures: two integer losses and three float costs.
 * onCreate copies any matching intent extras into the fields, and initViews writes those fields
 * into the inputs and adds a confirm icon. Confirm parses the five inputs with MiscUtils, returns
 * them under the same keys with RESULT_OK, and finishes. Leaving any other way sets no result, so
 * the caller's RESULT_OK check skips it.
 */
package com.veldator.design.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.base.ui.BaseActivity;
import app.base.ui.Presenter;
import app.databinding.AccountingSettingsBinding;
import app.format.MiscUtils;

import com.veldator.design.R;

public class PdfSettingsAccountingActivity extends BaseActivity<Presenter> {

    public AccountingSettingsBinding binding;

    /**
     * These defaults of 0 remain for any value the caller did not send.
     */
    public int glassLoss = 0;
    public int loss = 0;
    public float costWorker = 0;
    public float costTransport = 0;
    public float costOther = 0;

    @Override
    public Presenter createPresenter() {
        // No presenter is used; this screen only moves values between the intent and the inputs.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_pdf_settings_accounting);
        binding.setLifecycleOwner(this);

        Intent intent = getIntent();
        // The hasExtra checks keep the field's starting 0 when a key is absent; getIntExtra's
        // default of 0 would give the same result.
        if (intent.hasExtra("accounting_loss")) {
            loss = intent.getIntExtra("accounting_loss", 0);
        }

        if (intent.hasExtra("accounting_glass_loss")) {
            glassLoss = intent.getIntExtra("accounting_glass_loss", 0);
        }

        if (intent.hasExtra("accounting_cost_worker")) {
            costWorker = intent.getFloatExtra("accounting_cost_worker", 0);
        }

        if (intent.hasExtra("accounting_cost_transport")) {
            costTransport = intent.getFloatExtra("accounting_cost_transport", 0);
        }

        if (intent.hasExtra("accounting_cost_other")) {
            costOther = intent.getFloatExtra("accounting_cost_other", 0);
        }

        initViews();
    }

    private void onConfirmClick(View view) {
        saveSettings();
    }

    public final void saveSettings() {
        // The keys and the int or float types must match what
        // PdfPreviewAccountingActivity.onActivityResult reads. A float stored under a key read
        // with getIntExtra would come back as the default 0.
        setResult(Activity.RESULT_OK, new Intent()
                .putExtra("accounting_loss", MiscUtils.parseInt(binding.lossInput.getText().toString()))
                .putExtra("accounting_glass_loss", MiscUtils.parseInt(binding.glassLossInput.getText().toString()))
                .putExtra("accounting_cost_worker", MiscUtils.parseFloat(binding.costWorkerInput.getText().toString()))
                .putExtra("accounting_cost_transport", MiscUtils.parseFloat(binding.costTransportInput.getText().toString()))
                .putExtra("accounting_cost_other", MiscUtils.parseFloat(binding.costOtherInput.getText().toString())));

        // finish() after setResult delivers the edited values to the preview screen.
        finish();
    }

    @SuppressLint("SetTextI18n")
    public final void initViews() {
        binding.titleBar.addMenuIcon(R.mipmap.ic_confirm).setOnClickListener(this::onConfirmClick);

        // Joining with an empty string gives plain digits for the ints, while a float cost of 0
        // shows as 0.0.
        binding.lossInput.setText(loss + "");
        binding.glassLossInput.setText(glassLoss + "");
        binding.costWorkerInput.setText(costWorker + "");
        binding.costTransportInput.setText(costTransport + "");
        binding.costOtherInput.setText(costOther + "");
    }
}
