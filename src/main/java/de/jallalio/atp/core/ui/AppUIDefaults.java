/*
 * Computes the application's shared Swing colors and fonts and registers them in UIManager under
 * its own keys, then switches to Nimbus and tints it. configureDefaults reads the current look and
 * feel's "control", title, label font and panel colors and derives new entries from them.
 * setLaFChanges runs configureDefaults first if needed, so derived values come from the look and
 * feel active before the switch. Then it installs Nimbus and reuses a derived color for
 * selections. createInsets and createInsetsFat return fixed right-only gaps.
 */
package de.jallalio.atp.core.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public final class AppUIDefaults
{
    /**
     * These key strings are stored in UIManager by configureDefaults, so callers read the values
     * with UIManager.getColor or UIManager.getFont using the same constants.
     */
    public static final String CONTROL_VERY_LIGHT_SHADOW_KEY = "controlVeryLightShadowColor";
    public static final String CONTROL_LIGHT_SHADOW_KEY = "controlLightShadowColor";
    public static final String CONTROL_MID_SHADOW_KEY = "controlMidShadowColor";
    public static final String CONTROL_VERY_DARK_SHADOW_KEY = "controlVeryDarkShadowColor";
    public static final String CONTROL_DARK_SHADOW_KEY = "controlDarkShadowColor";
    public static final String TITLE_GRADIENT_COLOR1_KEY = "titleGradientColor1";
    public static final String TITLE_GRADIENT_COLOR2_KEY = "titleGradientColor2";
    public static final String TITLE_FOREGROUND_KEY = "titleForegroundColor";
    public static final String CODE_HIGHLIGHT_KEY = "codeHighlightColor";
    public static final String TITLE_FONT_KEY = "titleFont";
    public static final String SUB_PANEL_BACKGROUND_KEY = "subPanelBackgroundColor";

    private AppUIDefaults()
    {
    }

    public static void configureDefaults()
    {
        // Each shadow shares the hue and saturation of "control" and gets a negative brightness
        // offset; the dark key (-0.32) is lighter than the very dark key (-0.50).
        Color controlColor = UIManager.getColor("control");
        UIManager.put(CONTROL_VERY_LIGHT_SHADOW_KEY, Utilities.deriveColorHSB(controlColor, 0f, 0f, -0.02f));
        UIManager.put(CONTROL_LIGHT_SHADOW_KEY, Utilities.deriveColorHSB(controlColor, 0f, 0f, -0.06f));
        UIManager.put(CONTROL_MID_SHADOW_KEY, Utilities.deriveColorHSB(controlColor, 0f, 0f, -0.16f));
        UIManager.put(CONTROL_VERY_DARK_SHADOW_KEY, Utilities.deriveColorHSB(controlColor, 0f, 0f, -0.50f));
        UIManager.put(CONTROL_DARK_SHADOW_KEY, Utilities.deriveColorHSB(controlColor, 0f, 0f, -0.32f));

        // Nimbus keeps its base tint under "nimbusBase"; other look and feels are read through
        // "activeCaption".
        Color titleColor = UIManager.getColor(UIManager.getLookAndFeel().getName().equals("Nimbus") ? "nimbusBase" : "activeCaption");
        if (titleColor == null) {
            titleColor = controlColor;
        }
        float[] hsb = Color.RGBtoHSB(titleColor.getRed(),
                titleColor.getGreen(),
                titleColor.getBlue(),
                null);
        // Only the hue (index 0) of this fixed RGB triple is used, so the gradient colors do not
        // depend on the current look and feel.
        float[] hswtHsb = Color.RGBtoHSB(122,184,0, null);

        // Color.getHSBColor keeps only the fractional part of the hue, so subtracting 0.013 from a
        // hue near 0 wraps to the top of the range.
        UIManager.put( TITLE_GRADIENT_COLOR1_KEY, Color.getHSBColor(hswtHsb[0] - 0.013f, 0.45f, 0.95f));
        UIManager.put( TITLE_GRADIENT_COLOR2_KEY, Color.getHSBColor(hswtHsb[0] - 0.005f, 0.74f, 0.75f));
        // Unlike the gradient, the title text and the code highlight use the hue of the look and
        // feel's title color.
        UIManager.put( TITLE_FOREGROUND_KEY, Color.getHSBColor(hsb[0], 0.54f, 0.40f));

        UIManager.put( CODE_HIGHLIGHT_KEY, Color.getHSBColor(hsb[0] - 0.005f, 0.20f, 0.95f));

        Font labelFont = UIManager.getFont("Label.font");
        // Bold, one point larger than the label font: a 12-point label font gives a 13-point title
        // font.
        UIManager.put(TITLE_FONT_KEY, labelFont.deriveFont(Font.BOLD, labelFont.getSize() + 1.0f));

        Color panelColor = UIManager.getColor("Panel.background");
        // Sub-panels get the same -0.06 brightness step as the light control shadow, but based on
        // "Panel.background".
        UIManager.put( SUB_PANEL_BACKGROUND_KEY, Utilities.deriveColorHSB(panelColor, 0f, 0f, -0.06f));
    }

    public static void setLaFChanges() {

        // The first gradient key serves as a marker; if it is missing, every custom key is
        // computed before Nimbus replaces the current defaults.
        if (UIManager.get(TITLE_GRADIENT_COLOR1_KEY) == null) {
            //defaults not configured yet
            configureDefaults();
        }

        try {
            // If this call throws, the search loop below is skipped too and the current look and
            // feel stays.
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.nimbus.NimbusLookAndFeel"); //preselect Nimbus laff

            // check if Nimbus is really installed
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        }
        catch (UnsupportedLookAndFeelException
                |ClassNotFoundException
                |InstantiationException
                |IllegalAccessException e)
        {
            //nothing to do
        }

        float[] hswtHsb = Color.RGBtoHSB(122,184,0, null);

        // These go into the UIManager defaults after the switch, so they take precedence over
        // Nimbus's own values for these keys.
        UIManager.put( "nimbusBase", Color.getHSBColor(hswtHsb[0], 0.6f, 0.55f)); //HSWT green
        UIManager.put( "control", Color.getHSBColor(hswtHsb[0], 0.02f, 0.98f)); //HSWT grey

        // Set after configureDefaults has run, so the second gradient color is already stored when
        // it is read here.
        UIManager.getLookAndFeelDefaults().put("nimbusSelectionBackground", UIManager.get(TITLE_GRADIENT_COLOR2_KEY)); //selection color
        UIManager.getLookAndFeelDefaults().put("List[Selected].textBackground", UIManager.get(TITLE_GRADIENT_COLOR2_KEY)); //selection color

        UIManager.getLookAndFeelDefaults().put("nimbusOrange", new Color(122,184,0)); //HSWT green ;-)
    }

    /**
     * Only the right side is non-zero: 5 pixels here, 20 in createInsetsFat.
     */
    public static Insets createInsets()
    {
        final int border = 5;
        return new Insets(0, 0, 0, border);
    }

    public static Insets createInsetsFat()
    {
        final int fat = 20;
        return new Insets(0, 0, 0, fat);
    }
}
