/*
 * Declares a Presenter subtype taking frame colors with a color string, a User.GlassColor list and
 * a GlassType list.
 */
package mcrj.view;

import app.base.ui.Presenter;

import com.veldator.design.base.dto.FrameColor;
import com.veldator.design.base.dto.GlassType;
import com.veldator.design.base.dto.User;

import java.util.List;

public interface ColorSelectView extends Presenter {

   void showFrameColors(String color, List<FrameColor> colors);

   void showGlassColors(List<User.GlassColor> glassColors);

   void showGlassTypes(List<GlassType> glassTypes);
}
