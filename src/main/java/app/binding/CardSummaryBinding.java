/*
 * Exposes eleven views of a card screen as final fields: four rounded sections, two images, three
 * texts, a title bar and a card container. A subclass fills them once through the constructor, and
 * they cannot be reassigned later. Adding a view therefore needs a new field, a new constructor
 * parameter and a matching argument in each subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public abstract class CardSummaryBinding extends ViewDataBinding {
    public final QMUIRoundLinearLayout sectionOne;
    public final QMUIRoundLinearLayout sectionTwo;
    public final QMUIRoundLinearLayout sectionThree;
    public final QMUIRoundLinearLayout sectionFour;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final ImageView badgeImage;
    public final TextView phoneText;
    public final TextView addressText;
    public final TitleBar titleBar;
    public final CardView cardView;

    /**
     * The parameters do not follow the field declarations. They run card view, images, sections,
     * title bar, then texts, so subclasses must pass arguments in this parameter order.
     */
    public CardSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , ImageView avatarImage
        , ImageView badgeImage
        , QMUIRoundLinearLayout sectionOne
        , QMUIRoundLinearLayout sectionTwo
        , QMUIRoundLinearLayout sectionThree
        , QMUIRoundLinearLayout sectionFour
        , TitleBar titleBar
        , TextView nameText
        , TextView phoneText
        , TextView addressText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.badgeImage = badgeImage;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.titleBar = titleBar;
        this.cardView = cardView;
    }

}
