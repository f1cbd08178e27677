/*
 * Builds and keeps current the background of a MaterialButton: a tinted fill shape, a second shape
 * for the checked outline, and a ripple, all inset from the button's edges. loadFromAttributes
 * reads the style values, then either hands tinting to the button when android:background is given
 * or builds the layered background through createBackground. Later setters store their value and
 * push it into the layers already built, found through layerDrawable, or rebuild when insets
 * change. Inset changes also shift the button's padding by the same amount.
 */
package ui.button;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.core.view.ViewCompat;

import com.google.android.material.resources.MaterialResources;

import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.ripple.RippleDrawableCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.internal.ViewUtils;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

import com.veldator.design.R;

import androidx.core.graphics.drawable.DrawableCompat;
import com.google.android.material.color.MaterialColors;

public class MaterialButtonHelper {
   /**
    * Fixed to false in the static block, so updateShapeAppearance always reshapes the existing
    * layers in place.
    */
   public static final boolean IS_JELLY_BEAN_MR2_OR_LOWER;
   /**
    * Fixed to true, so createBackground always builds a RippleDrawable and the lookups and
    * setRippleColor take their RippleDrawable branches.
    */
   public static final boolean IS_LOLLIPOP;
   public int cornerRadius;
   public boolean checkable;

   public final MaterialButton materialButton;
   public ShapeAppearanceModel shapeAppearanceModel;

   /**
    * Pixel insets between the button bounds and the drawn background; they are fixed into the
    * InsetDrawable when it is built and also added to the button's padding.
    */
   public int insetLeft;
   public int insetRight;
   public int insetTop;
   public int insetBottom;

   public PorterDuff.Mode backgroundTintMode;

   public ColorStateList backgroundTintList;

   public ColorStateList strokeColor;
   public int strokeWidth;
   public ColorStateList rippleColor;
   /**
    * Root of the last background built, null before the first build. On the ripple path it holds
    * the RippleDrawable itself, a LayerDrawable subclass whose layer 0 is the InsetDrawable and
    * layer 1 the mask; the lookups below rely on that layout.
    */
   public LayerDrawable layerDrawable;
   public int elevation;

   public boolean checked = false;
   public Drawable backgroundLayer;

   /**
    * Set once tinting is handed to the button; afterwards updatePadding no longer rebuilds the
    * layered background.
    */
   public boolean backgroundOverwritten = false;
   /**
    * Lets setCornerRadius apply a first value even if it equals the default 0.
    */
   public boolean cornerRadiusSet = false;

   public boolean rippleEnabled = true;

   static {
      IS_LOLLIPOP = true;
      IS_JELLY_BEAN_MR2_OR_LOWER = false;
   }

   public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
      this.materialButton = button;
      this.shapeAppearanceModel = shapeAppearanceModel;
   }

   public void setChecked(boolean checked) {
      this.checked = checked;
      this.updateStroke();
   }

   public void setStrokeColor(ColorStateList strokeColor) {
      // Reference comparison: a distinct but equal ColorStateList still triggers a stroke update.
      if (this.strokeColor != strokeColor) {
         this.strokeColor = strokeColor;
         this.updateStroke();
      }

   }

   public void setStrokeWidth(int strokeWidth) {
      if (this.strokeWidth != strokeWidth) {
         this.strokeWidth = strokeWidth;
         this.updateStroke();
      }

   }

   public void setBackgroundTintList(ColorStateList backgroundTintList) {
      if (this.backgroundTintList != backgroundTintList) {
         this.backgroundTintList = backgroundTintList;
         // Before the first build there is no fill shape; the list is stored and createBackground
         // applies it later.
         if (this.getMaterialShapeDrawable() != null) {
            DrawableCompat.setTintList(this.getMaterialShapeDrawable(), this.backgroundTintList);
         }

      }
   }

   public void setBackgroundTintMode(PorterDuff.Mode backgroundTintMode) {
      if (this.backgroundTintMode != backgroundTintMode) {
         this.backgroundTintMode = backgroundTintMode;
         if (this.getMaterialShapeDrawable() != null && this.backgroundTintMode != null) {
            DrawableCompat.setTintMode(this.getMaterialShapeDrawable(), this.backgroundTintMode);
         }

      }
   }

   public void setRippleEnabled(boolean rippleEnabled) {
      this.rippleEnabled = rippleEnabled;
   }

   /**
    * Insets live in the InsetDrawable, so a change needs a rebuilt background, and padding moves
    * by the inset delta to keep content at the same distance from the drawn edge. Example: padding
    * top 20, insetTop 4, new top 10 gives 20 + 10 - 4 = 26.
    */
   public final void updatePadding(int top, int bottom) {
      int start = ViewCompat.getPaddingStart(this.materialButton);
      int paddingTop = this.materialButton.getPaddingTop();
      int end = ViewCompat.getPaddingEnd(this.materialButton);
      int paddingBottom = this.materialButton.getPaddingBottom();
      int oldTop = this.insetTop;
      int oldBottom = this.insetBottom;
      this.insetBottom = bottom;
      this.insetTop = top;
      if (!this.backgroundOverwritten) {
         this.updateInternalBackground();
      }

      ViewCompat.setPaddingRelative(this.materialButton, start, paddingTop + top - oldTop, end, paddingBottom + bottom - oldBottom);
   }

   /**
    * The new fill shape gets the current elevation and drawable state at once, so it matches the
    * pressed or checked state without waiting for the next state change.
    */
   public final void updateInternalBackground() {
      this.materialButton.setInternalBackground(this.createBackground());
      MaterialShapeDrawable shapeDrawable = this.getMaterialShapeDrawable();
      if (shapeDrawable != null) {
         shapeDrawable.setElevation((float)this.elevation);
         shapeDrawable.setState(this.materialButton.getDrawableState());
      }

   }

   public final void updateShapeAppearance(ShapeAppearanceModel model) {
      if (IS_JELLY_BEAN_MR2_OR_LOWER && !this.backgroundOverwritten) {
         int start = ViewCompat.getPaddingStart(this.materialButton);
         int paddingTop = this.materialButton.getPaddingTop();
         int end = ViewCompat.getPaddingEnd(this.materialButton);
         int paddingBottom = this.materialButton.getPaddingBottom();
         this.updateInternalBackground();
         ViewCompat.setPaddingRelative(this.materialButton, start, paddingTop, end, paddingBottom);
      } else {
         // Each existing layer is reshaped in place; the null checks make this a no-op before the
         // first build.
         if (this.getMaterialShapeDrawable() != null) {
            this.getMaterialShapeDrawable().setShapeAppearanceModel(model);
         }

         if (this.getStrokeShape() != null) {
            this.getStrokeShape().setShapeAppearanceModel(model);
         }

         if (this.getStrokeLayer() != null) {
            this.getStrokeLayer().setShapeAppearanceModel(model);
         }
      }

   }

   public final void updateStroke() {
      // Both shapes get the same width; the fill gets strokeColor, while the stroke shape gets the
      // themed checkedStrokeColor when checked and 0, fully transparent, otherwise, so the checked
      // outline shows or hides without a rebuild.
      MaterialShapeDrawable shapeDrawable = this.getMaterialShapeDrawable();
      MaterialShapeDrawable strokeShapeDrawable = this.getStrokeShape();
      if (shapeDrawable != null) {
         shapeDrawable.setStroke((float)strokeWidth, strokeColor);
         if (strokeShapeDrawable != null) {
            strokeShapeDrawable.setStroke((float)strokeWidth,
                  checked ? MaterialColors.getColor(this.materialButton, R.attr.checkedStrokeColor) : 0);
         }

      }
   }

   public final InsetDrawable wrapWithInset(Drawable drawable) {
      // Insets are read now, so later inset changes need a new background, which updatePadding
      // builds.
      return new InsetDrawable(drawable, insetLeft, insetTop, insetRight, insetBottom);
   }

   public final Drawable createBackground() {
      MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
      shapeDrawable.initializeElevationOverlay(materialButton.getContext());
      DrawableCompat.setTintList(shapeDrawable, backgroundTintList);
      PorterDuff.Mode backgroundTintMode = this.backgroundTintMode;
      if (backgroundTintMode != null) {
         DrawableCompat.setTintMode(shapeDrawable, backgroundTintMode);
      }

      shapeDrawable.setStroke((float)strokeWidth, strokeColor);
      // Its fill is tinted 0 so only its stroke shows; as layer 0 it is drawn beneath the fill
      // shape.
      MaterialShapeDrawable strokeShapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
      strokeShapeDrawable.setTint(0);
      strokeShapeDrawable.setStroke((float)strokeWidth,
            checked ? MaterialColors.getColor(this.materialButton, R.attr.checkedStrokeColor) : 0);
      if (IS_LOLLIPOP) {
         // The mask is tinted -1, opaque white, so the ripple covers the shape's area; keeping it
         // in backgroundLayer lets getStrokeLayer reshape it.
         DrawableCompat.setTint(backgroundLayer = new MaterialShapeDrawable(shapeAppearanceModel), -1);
         // The stored root is the RippleDrawable, so findShapeLayer unwraps its layer 0 to reach
         // the inset stack of stroke then fill.
         return layerDrawable = new RippleDrawable(RippleUtils.sanitizeRippleDrawableColor(rippleColor),
               this.wrapWithInset(
                     new LayerDrawable(new Drawable[]{strokeShapeDrawable, shapeDrawable})),
               backgroundLayer);
      } else {
         DrawableCompat.setTintList(backgroundLayer = new RippleDrawableCompat(shapeAppearanceModel),
               RippleUtils.sanitizeRippleDrawableColor(rippleColor));
         return this.wrapWithInset(layerDrawable = new LayerDrawable(
               new Drawable[]{strokeShapeDrawable, shapeDrawable, backgroundLayer}));
      }

   }

   public int getCornerRadius() {
      return this.cornerRadius;
   }

   public int getInsetBottom() {
      return this.insetBottom;
   }

   public int getInsetTop() {
      return this.insetTop;
   }

   public Shapeable getStrokeLayer() {
      LayerDrawable layerDrawable = this.layerDrawable;
      // Picks layer 2 of three, else layer 1. The RippleDrawable has two layers, content and mask,
      // so on the ripple path this returns the mask shape.
      if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
         return this.layerDrawable.getNumberOfLayers() > 2
               ? (Shapeable)this.layerDrawable.getDrawable(2)
               : (Shapeable)this.layerDrawable.getDrawable(1);
      } else {
         return null;
      }
   }

   public MaterialShapeDrawable getMaterialShapeDrawable() {
      return this.findShapeLayer(false);
   }

   // Layer 0 is the stroke shape, layer 1 the background shape.
   public final MaterialShapeDrawable findShapeLayer(boolean b) {
      LayerDrawable layerDrawable = this.layerDrawable;
      if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
         // Layer 0 of the RippleDrawable is the InsetDrawable, whose inner LayerDrawable holds the
         // two shapes; b true selects the stroke shape, false the fill.
         if (IS_LOLLIPOP) {
            return (MaterialShapeDrawable)((LayerDrawable)((InsetDrawable)this.layerDrawable
                  .getDrawable(0)).getDrawable()).getDrawable(!b ? 1 : 0);
         } else {
            return (MaterialShapeDrawable)this.layerDrawable.getDrawable(!b ? 1 : 0);
         }
      } else {
         return null;
      }
   }

   public ColorStateList getRippleColor() {
      return this.rippleColor;
   }

   public ShapeAppearanceModel getShapeAppearanceModel() {
      return this.shapeAppearanceModel;
   }

   public ColorStateList getStrokeColor() {
      return this.strokeColor;
   }

   public int getStrokeWidth() {
      return this.strokeWidth;
   }

   public ColorStateList getBackgroundTintList() {
      return this.backgroundTintList;
   }

   public PorterDuff.Mode getBackgroundTintMode() {
      return this.backgroundTintMode;
   }

   public final MaterialShapeDrawable getStrokeShape() {
      return findShapeLayer(true);
   }

   public boolean isBackgroundOverwritten() {
      return this.backgroundOverwritten;
   }

   public boolean isCheckable() {
      return this.checkable;
   }

   public boolean isRippleEnabled() {
      return this.rippleEnabled;
   }

   public void loadFromAttributes(TypedArray typedArray) {
      // Insets are read first, since both the background build and the padding step at the end use
      // them.
      insetLeft = typedArray.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetLeft, 0);
      insetRight = typedArray.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetRight, 0);
      insetTop = typedArray.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetTop, 0);
      insetBottom = typedArray.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetBottom, 0);
      int attr = R.styleable.MaterialButton_cornerRadius;
      // No background exists yet here, so setShapeAppearanceModel only stores the new model for
      // createBackground to use.
      if (typedArray.hasValue(attr)) {
         cornerRadius = typedArray.getDimensionPixelSize(attr, -1);
         this.setShapeAppearanceModel(
               shapeAppearanceModel.withCornerSize((float) cornerRadius));
         this.cornerRadiusSet = true;
      }

      strokeWidth = typedArray.getDimensionPixelSize(R.styleable.MaterialButton_strokeWidth, 0);
      // -1 marks an unset attribute; SRC_IN is passed as the fallback mode.
      this.backgroundTintMode = ViewUtils.parseTintMode(
            typedArray.getInt(R.styleable.MaterialButton_backgroundTintMode, -1),
            PorterDuff.Mode.SRC_IN);
      backgroundTintList = MaterialResources.getColorStateList(
            this.materialButton.getContext(), typedArray, R.styleable.MaterialButton_backgroundTint);
      strokeColor = MaterialResources.getColorStateList(
            this.materialButton.getContext(), typedArray, R.styleable.MaterialButton_strokeColor);
      rippleColor = MaterialResources.getColorStateList(
            this.materialButton.getContext(), typedArray, R.styleable.MaterialButton_rippleColor);
      checkable = typedArray.getBoolean(R.styleable.MaterialButton_android_checkable, false);
      elevation = typedArray.getDimensionPixelSize(R.styleable.MaterialButton_elevation, 0);
      rippleEnabled = typedArray.getBoolean(R.styleable.MaterialButton_rippleEnabled, true);
      // Padding is read before the background may change and written back with insets added, e.g.
      // paddingTop 8 and insetTop 6 give 14.
      int start = ViewCompat.getPaddingStart(this.materialButton);
      int paddingTop = this.materialButton.getPaddingTop();
      int end = ViewCompat.getPaddingEnd(this.materialButton);
      int paddingBottom = this.materialButton.getPaddingBottom();
      if (typedArray.hasValue(R.styleable.MaterialButton_android_background)) {
         this.setSupportBackgroundTint();
      } else {
         this.updateInternalBackground();
      }

      ViewCompat.setPaddingRelative(this.materialButton, start + insetLeft, paddingTop + insetTop, end + insetRight, paddingBottom + insetBottom);
   }

   public void setBackgroundColor(int color) {
      // Overrides the fill's tint with one color; backgroundTintList stays as stored, and before
      // the first build nothing happens.
      if (this.getMaterialShapeDrawable() != null) {
         this.getMaterialShapeDrawable().setTint(color);
      }

   }

   public void setSupportBackgroundTint() {
      this.backgroundOverwritten = true;
      this.materialButton.setSupportBackgroundTintList(this.backgroundTintList);
      this.materialButton.setSupportBackgroundTintMode(this.backgroundTintMode);
   }

   public void setCheckable(boolean checkable) {
      this.checkable = checkable;
   }

   public void setCornerRadius(int cornerRadius) {
      // With the default 0 and cornerRadiusSet false, setCornerRadius(0) still applies once; a
      // repeat call does nothing.
      if (!this.cornerRadiusSet || this.cornerRadius != cornerRadius) {
         this.cornerRadius = cornerRadius;
         this.cornerRadiusSet = true;
         this.setShapeAppearanceModel(this.shapeAppearanceModel
               .withCornerSize((float)cornerRadius));
      }

   }

   public void setInsetBottom(int insetBottom) {
      this.updatePadding(this.insetTop, insetBottom);
   }

   public void setInsetTop(int insetTop) {
      this.updatePadding(insetTop, this.insetBottom);
   }

   public void setRippleColor(ColorStateList rippleColor) {
      // The color is changed in place on the current background; if that is no RippleDrawable, the
      // value waits in the field for the next createBackground.
      if (this.rippleColor != rippleColor) {
         this.rippleColor = rippleColor;
         if (IS_LOLLIPOP
               && this.materialButton.getBackground() instanceof RippleDrawable) {
            ((RippleDrawable)this.materialButton.getBackground())
                  .setColor(RippleUtils.sanitizeRippleDrawableColor(rippleColor));
         } else if (!IS_LOLLIPOP
               && this.materialButton.getBackground() instanceof RippleDrawableCompat) {
            ((RippleDrawableCompat)this.materialButton.getBackground())
                  .setTintList(RippleUtils.sanitizeRippleDrawableColor(rippleColor));
         }
      }

   }

   public void setShapeAppearanceModel(ShapeAppearanceModel model) {
      shapeAppearanceModel = model;
      updateShapeAppearance(model);
   }
}
