/*
 * Shows the current elements as a row of coloured bars with their values and labels, above a line
 * giving the compare and swap counts. Both parts read from the shared ControlData: paint copies
 * the counts into two labels before the children are painted, and the inner panel fetches the
 * element list on every repaint, so no element state is held here between paints.
 */
package de.jallalio.algods.sort.ui;

import de.jallalio.algods.sort.core.Constants;
import de.jallalio.algods.sort.core.SortElement;
import de.jallalio.algods.sort.core.SortRuntimeResult;
import de.jallalio.atp.core.automation.ControlData;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class DisplayPanel extends JPanel {
    
    private final JLabel comparesLabel;
    private final JLabel swapsLabel;
    private final ControlData<SortElement> controlData;
    
    public DisplayPanel(ControlData<SortElement> controlData) {
        super();
        setBackground(Color.WHITE);
        this.controlData = controlData;

        setLayout(new BorderLayout());

        comparesLabel = new JLabel("");
        swapsLabel = new JLabel("");

        DrawPanel drawPanel = new DrawPanel();
        drawPanel.setBackground(getBackground());
        add(drawPanel, BorderLayout.CENTER);
        add(getInfoPanel(), BorderLayout.SOUTH);
    }

    private JPanel getInfoPanel() {
        final JPanel infoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        infoPanel.setBackground(getBackground());
        infoPanel.setBorder(new EmptyBorder(0, 20, 10, 0));
        final JPanel left = new JPanel();
        left.setLayout(new BoxLayout(left, BoxLayout.Y_AXIS));
        left.setOpaque(false);
        final JPanel right = new JPanel();
        right.setLayout(new BoxLayout(right, BoxLayout.Y_AXIS));
        right.setOpaque(false);
        left.add(new JLabel("Compares:"));
        left.add(new JLabel("Swaps:"));
        right.add(comparesLabel);
        right.add(swapsLabel);
        
        infoPanel.add(left);
        infoPanel.add(right);
        return infoPanel;
    }

    @Override
    public void paint(Graphics g) {
        // Any other or missing value leaves the two labels with their previous text.
        final Object value = controlData.getValue(Constants.SORT_RUNTIME_RESULT_ID);
        if (value instanceof SortRuntimeResult) {
            final SortRuntimeResult runtimeResult = (SortRuntimeResult) value;
            swapsLabel.setText(((Long)runtimeResult.getSwaps()).toString());
            comparesLabel.setText(((Long)runtimeResult.getCompares()).toString());
        }
        
        // Labels are updated before super.paint so the children drawn in this pass show the new
        // counts.
        super.paint(g);
    }

    private class DrawPanel extends JPanel {
        @Override
        public void paintComponent(Graphics g) {
            super.paintComponent(g);

            final List<SortElement> elements = controlData.getElementsAsListCopy();

            // Bars together take 85% of the width and each value unit 85% of the height divided by
            // the count; for a 600 x 400 panel with 20 elements, bars are ceil(25.5) = 26 px wide,
            // start at x = (600 - 520) / 2 = 40, and a value of 20 rises 17 * 20 = 340 px.
            final int elementWidth = (int)Math.ceil(0.85 / elements.size() 
                * getWidth());
            final int elementYDelta = (int)Math.floor(0.85f / elements.size()
                * getHeight());
            int x = (getWidth() - (elements.size() * elementWidth)) / 2;
            
            final int yBaseline = Math.round(0.95f * getHeight());
            // Label text sits below the bar baseline by 5 px plus the current font size.
            final int labelBaseline = yBaseline + 5 + g.getFont().getSize();
            
            final int fontSize = Math.min(elementWidth - 4, 16);
            
            final Font tempFont = g.getFont();
            final Font labelFont = new Font(tempFont.getName(), tempFont.getStyle(), fontSize);
            final Color tempColor =  g.getColor();

            // clear
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
            
            int height;
            int y;
            
            // Values are drawn above the bars only when bars are at least 8 px wide; their font is
            // at most 16 and 4 less than the bar width.
            boolean drawLabels = elementWidth >= 8;

            for(SortElement element : elements) {
                g.setColor(element.getColor());
                
                height = elementYDelta * element.getValue();
                y = yBaseline - height;
                g.fillRect(x, y, elementWidth - 1, height);
                
                if(drawLabels) {
                    g.setFont(labelFont);
                    g.drawString(((Integer)element.getValue()).toString(), x, y - 3);
                    g.setFont(tempFont);
                }
                                
                g.setColor(Color.BLUE);
                g.drawString(element.getLabel(), x, labelBaseline);

                x += elementWidth;
            }

            // Restores the font and colour so the Graphics leaves this method as it came in.
            g.setFont(tempFont);
            g.setColor(tempColor);
        }
    }
    
}
