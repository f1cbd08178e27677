/*
 * Abstract holder for the views of an invite layout: a help button, a round save button, message
 * and phone fields, an invite row, a recycler view and a title bar. The constructor forwards the
 * root and local field count to ViewDataBinding and stores the seven views in public final fields.
 * InviteBinding fills them from its slot array and passes 0 as the count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class InviteBaseBinding extends ViewDataBinding {

    public final android.widget.Button helpButton;
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton saveButton;
    public final android.widget.EditText messageEdit;
    public final android.widget.EditText phoneEdit;
    public final android.widget.LinearLayout inviteLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.veldator.design.base.ui.view.TitleBar topBar;

    public InviteBaseBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button helpButton
        , com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton saveButton
        , android.widget.EditText messageEdit
        , android.widget.EditText phoneEdit
        , android.widget.LinearLayout inviteLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.veldator.design.base.ui.view.TitleBar topBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.helpButton = helpButton;
        this.saveButton = saveButton;
        this.messageEdit = messageEdit;
        this.phoneEdit = phoneEdit;
        this.inviteLayout = inviteLayout;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }

}
