package de.jallalio.atp.core.ui;

import de.jallalio.atp.core.main.AppConstants;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * A panel that shows the wrapped component with a titled border on top.<br>
 * The title and the inner component can be set in the constructor.
 */
public class TitledPanel extends RoundedPanel {

    private String title;
    private JComponent component;
    
    private static int radius = AppConstants.UI_CORNER_RADIUS;
    
    public TitledPanel(String title, JComponent component) {
        super(radius, radius/2, radius/2, radius);
        this.title = title;
        this.component = component;
        initPanel();
    }

    private void initPanel() {
        setLayout(new BorderLayout());
        if (component != null) {
            add(component, BorderLayout.CENTER);
        }
        applyDefaults();
    }

    @Override
    public void updateUI() {
        super.updateUI();
        applyDefaults();
    }

    /**
     * Set some default values for the panel.
     * Color defaults are loaded from the UIManager. To set these properties use
     * a LookAndFeel.
     * 
     * <ul>
     * <li>BackgroundColor: Matching to the wrapped component</li>
     * <li>Border: A RoundedTitleBorder</li>
     * <li>{@code titleGradientColor1}: The first color of the title gradient</li>
     * <li>{@code titleGradientColor2}: The second color of the title gradient</li>
     * <li>{@code titleFont}: The font of the title</li>
     * <li>{@code titleForegroundColor}: The color of the title</li>
     * </ul>
     */
    private void applyDefaults() {
        if (component != null) {
            setBackground(component.getBackground());
        }
        setBorder(new RoundedTitleBorder(title,
                UIManager.getColor(AppUIDefaults.TITLE_GRADIENT_COLOR1_KEY),
                UIManager.getColor(AppUIDefaults.TITLE_GRADIENT_COLOR2_KEY), radius, radius / 2,
                radius / 2, radius));

        setFont(UIManager.getFont(AppUIDefaults.TITLE_FONT_KEY));
        setForeground(UIManager.getColor(AppUIDefaults.TITLE_FOREGROUND_KEY));
    }
}
