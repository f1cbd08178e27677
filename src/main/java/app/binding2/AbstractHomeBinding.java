/*
 * Holds typed references to the views of a home-style screen: a banner, a list and a scroll view,
 * an input bar with emoji panel and panel switch, buttons, images and many text views. A concrete
 * binding locates each view once and hands all of them to the constructor, which stores them in
 * final public fields that callers read directly. getReplyLayout exposes one of those fields under
 * a second name. Nothing here binds data or observes fields, so these views are never updated by
 * this class.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.LinearContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.veldator.design.base.ui.view.IconButton;
import com.veldator.design.circle.ui.view.EmojiPanel;
import com.veldator.design.circle.ui.view.FontTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.youth.banner.Banner;

public abstract class AbstractHomeBinding extends ViewDataBinding {

    /**
     * The arguments are positional. Many share a type (nine LinearLayout, seven TextView, three
     * IconButton, three ImageView, two QMUIRoundButton), so a subclass that swaps two of them
     * still compiles but wires the wrong view into a field. The order here must match the order of
     * the assignments below.
     */
    public AbstractHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Banner banner, LinearLayout topLayout, LinearLayout bottomLayout, QMUIRoundButton leftButton, QMUIRoundButton rightButton, Button actionButton, View divider, View shadowView, EmojiPanel emojiPanel, EditText inputEdit, IconButton voiceButton, IconButton cameraButton, IconButton moreButton, ImageView avatarImage, ImageView coverImage, ImageView badgeImage, LinearLayout sectionOne, LinearLayout sectionTwo, LinearContentContainer contentContainer, LinearLayout footerLayout, LinearLayout headerLayout, LinearLayout filterLayout, LinearLayout toolbarLayout, PanelContainer panelContainer, PanelSwitchLayout panelSwitch, RecyclerView listView, NestedScrollView scrollView, LinearLayout emptyLayout, TextView titleText, TextView subtitleText, TextView descText, FontTextView fontText, TextView countText, TextView timeText, TextView nameText, TextView tagText) {
        // The base class keeps the binding component and root. The int is the number of observable
        // local fields, which HomeBinding sets to 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.actionButton = actionButton;
        this.divider = divider;
        this.shadowView = shadowView;
        this.emojiPanel = emojiPanel;
        this.inputEdit = inputEdit;
        this.voiceButton = voiceButton;
        this.cameraButton = cameraButton;
        this.moreButton = moreButton;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.contentContainer = contentContainer;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.filterLayout = filterLayout;
        this.toolbarLayout = toolbarLayout;
        this.panelContainer = panelContainer;
        this.panelSwitch = panelSwitch;
        this.listView = listView;
        this.scrollView = scrollView;
        this.emptyLayout = emptyLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descText = descText;
        this.fontText = fontText;
        this.countText = countText;
        this.timeText = timeText;
        this.nameText = nameText;
        this.tagText = tagText;
    }

    public final Banner banner;

    public final LinearLayout topLayout;

    public final LinearLayout bottomLayout;

    public final QMUIRoundButton leftButton;

    public final QMUIRoundButton rightButton;

    public final Button actionButton;

    /**
     * divider and shadowView are typed only as View, so any view class in the layout fits these
     * slots without a cast failure.
     */
    public final View divider;

    public final View shadowView;

    public final EmojiPanel emojiPanel;

    public final EditText inputEdit;

    public final IconButton voiceButton;

    public final IconButton cameraButton;

    public final IconButton moreButton;

    public final ImageView avatarImage;

    public final ImageView coverImage;

    public final ImageView badgeImage;

    public final LinearLayout sectionOne;

    public final LinearLayout sectionTwo;

    public final LinearContentContainer contentContainer;

    public final LinearLayout footerLayout;

    public final LinearLayout headerLayout;

    public final LinearLayout filterLayout;

    public final LinearLayout toolbarLayout;

    public final PanelContainer panelContainer;

    public final PanelSwitchLayout panelSwitch;

    public final RecyclerView listView;

    public final NestedScrollView scrollView;

    public final LinearLayout emptyLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView descText;

    public final FontTextView fontText;

    public final TextView countText;

    public final TextView timeText;

    public final TextView nameText;

    public final TextView tagText;

    /** The comment input row (input, emoji panel, send), shown while writing a comment or reply. */
    public LinearLayout getReplyLayout() {
        // sectionTwo is final, so this always returns the same layout object for one binding.
        // Showing or hiding the result is the same as changing sectionTwo.
        return sectionTwo;
    }

}
