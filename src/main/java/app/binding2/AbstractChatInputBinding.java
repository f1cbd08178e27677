/*
 * Holds typed references to the views of a chat or post input layout: the input and reply fields,
 * an emoji panel inside a panel switch, a picture grid, a tool row, a title bar and two text
 * views. A concrete binding finds each view in the inflated tree and passes all of them to the
 * constructor, which keeps them in final public fields. The four getters return some of those same
 * fields under the names the post screen reads. No data is bound here.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.LinearContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.veldator.design.base.ui.view.TitleBar;
import com.veldator.design.circle.ui.view.EmojiPanel;
import com.veldator.design.circle.ui.view.GridPictureView;

public abstract class AbstractChatInputBinding extends ViewDataBinding {

    /**
     * Arguments are positional, and several share a type (two EditText, two TextView, two
     * LinearLayout). A subclass that swaps a pair still compiles but fills the wrong fields.
     */
    public AbstractChatInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottomLayout, LinearContentContainer contentContainer, EditText inputEdit, EmojiPanel emojiPanel, EditText replyEdit, GridPictureView pictureGrid, ImageView imageAction, LinearLayout toolsLayout, PanelContainer panelContainer, PanelSwitchLayout panelSwitch, TitleBar titleBar, TextView sendText, TextView cancelText) {
        // The int is the count of observable local fields; ChatInputBinding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.contentContainer = contentContainer;
        this.inputEdit = inputEdit;
        this.emojiPanel = emojiPanel;
        this.replyEdit = replyEdit;
        this.pictureGrid = pictureGrid;
        this.imageAction = imageAction;
        this.toolsLayout = toolsLayout;
        this.panelContainer = panelContainer;
        this.panelSwitch = panelSwitch;
        this.titleBar = titleBar;
        this.sendText = sendText;
        this.cancelText = cancelText;
    }

    public final LinearLayout bottomLayout;

    public final LinearContentContainer contentContainer;

    public final EditText inputEdit;

    public final EmojiPanel emojiPanel;

    public final EditText replyEdit;

    public final GridPictureView pictureGrid;

    public final ImageView imageAction;

    public final LinearLayout toolsLayout;

    public final PanelContainer panelContainer;

    public final PanelSwitchLayout panelSwitch;

    public final TitleBar titleBar;

    public final TextView sendText;

    public final TextView cancelText;

    // The names the post screen reads these views under.

    /** The post text. */
    public EditText getEtText() {
        // Returns the final field itself, so every call gives the same EditText for the life of
        // the binding.
        return inputEdit;
    }

    /** The chosen topic ("#title"). */
    public TextView getTvTalk() {
        return sendText;
    }

    /** The text length, "(12/500)". */
    public TextView getTvCount() {
        return cancelText;
    }

    /** The photos or the video of the post. */
    public GridPictureView getImageGrid() {
        return pictureGrid;
    }

}
