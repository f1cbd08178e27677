/*
 * Tints surface-coloured backgrounds by elevation, using theme attributes read once by the context
 * constructor. getThemedColorOverlay changes a color only when the overlay is enabled and the
 * color, with alpha ignored, equals backgroundColor. In that case calculateOverlayAlpha turns the
 * elevation into a blend fraction. compositeOverlay then layers the surface and overlay colors
 * onto the opaque color and restores the original alpha.
 */
package app.ui.elevation;

import android.content.Context;
import android.graphics.Color;

import com.veldator.design.R;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;

public class ElevationOverlay {
   /**
    * Math.round(5.1) is 5, the alpha out of 255 for the overlay color layered on top.
    */
   public static final int CONTRAST_ALPHA_LIMIT = (int)Math.round(5.1000000000000005);
   public final int backgroundColor;
   public final float density;
   public final boolean enabled;
   public final int overlayColor;
   public final int surfaceColor;

   public ElevationOverlay(Context context) {
      // Missing attributes fall back to false and 0. Following the parameter order below, the
      // theme's overlay color becomes surfaceColor, the accent color becomes overlayColor and
      // colorSurface becomes backgroundColor.
      this(com.google.android.material.resources.MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false), MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0), MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0), MaterialColors.getColor(context, R.attr.colorSurface, 0), context.getResources().getDisplayMetrics().density);
   }

   public ElevationOverlay(boolean enabled, int surfaceColor, int overlayColor, int backgroundColor, float density) {
      this.enabled = enabled;
      this.surfaceColor = surfaceColor;
      this.overlayColor = overlayColor;
      this.backgroundColor = backgroundColor;
      this.density = density;
   }

   public int compositeOverlay(int color, float elevation) {
      float overlayAlpha = this.calculateOverlayAlpha(elevation);
      int alpha = Color.alpha(color);
      int composited = MaterialColors.layer(ColorUtils.setAlphaComponent(color, 255), this.surfaceColor, overlayAlpha);
      // A zero overlayColor, as when the accent attribute is absent, skips the second layer.
      if (overlayAlpha > 0.0F && this.overlayColor != 0) {
         composited = MaterialColors.layer(composited, ColorUtils.setAlphaComponent(this.overlayColor, CONTRAST_ALPHA_LIMIT));
      }

      return ColorUtils.setAlphaComponent(composited, alpha);
   }

   public float calculateOverlayAlpha(float elevation) {
      // Grows logarithmically with the elevation in density units, capped at 1
      if (!(this.density <= 0.0F) && !(elevation <= 0.0F)) {
         // Example: an elevation equal to density gives log1p(1) times 4.5 plus 2, about 5.1,
         // divided by 100, so about 0.051. The cap of 1 needs log1p of elevation over density to
         // reach about 21.8.
         return Math.min(((float)Math.log1p(elevation / this.density) * 4.5F + 2.0F) / 100.0F, 1.0F);
      } else {
         return 0.0F;
      }
   }

   public int getThemedColorOverlay(int color, float elevation) {
      if (this.enabled && this.isBackgroundColor(color)) {
         color = this.compositeOverlay(color, elevation);
      }

      return color;
   }

   public int getThemedColorOverlayWithElevation(float elevation) {
      return this.getThemedColorOverlay(this.backgroundColor, elevation);
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public final boolean isBackgroundColor(int color) {
      boolean matches;
      if (ColorUtils.setAlphaComponent(color, 255) == this.backgroundColor) {
         matches = true;
      } else {
         matches = false;
      }

      return matches;
   }
}
