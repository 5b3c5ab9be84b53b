/*
 * Lays out a status bar as one horizontal GridBagLayout row: a stretching filler panel, a hidden
 * label-and-bar pair, a ProgressBarPanel, an empty message panel and a vertical separator. Of
 * these, only the hidden label can be changed from outside, through setProgressLabelText.
 */
package de.jallalio.atp.core.ui;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

public class StatusBar extends JPanel  {

    private JLabel progressLabel;
    
    public StatusBar() {
        initComponents();
    }

    private void initComponents() {
        setBorder(new EmptyBorder(3, 0, 3, 0));
        
        GridBagLayout gbl = new GridBagLayout();
        setLayout(gbl);
        
        JPanel temp = new JPanel();
        GridBagConstraints gbc = new GridBagConstraints();
        // The filler takes all spare width, pushing the later components to the right edge.
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // Constraints registered before add persist, because add passes null constraints, which
        // GridBagLayout ignores; components added without them get default constraints.
        gbl.addLayoutComponent(temp, gbc);
        add(temp);

        /* Progress label and bar share their own sub panel. */
        progressLabel = new JLabel();
        progressLabel.setVisible(false); // invisible by default
        JProgressBar progressBar = new JProgressBar();
        progressBar.setVisible(false); // invisible by default
        JPanel progressContainer = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        progressContainer.add(progressLabel);
        progressContainer.add(progressBar);
        progressContainer.add(new JLabel(" ")); // for extra space
        add(progressContainer);

        // Each StatusBar creates its own ProgressBarPanel, which registers itself with
        // ProgressHandleFactory and pushes another event queue.
        add(new ProgressBarPanel());

        JPanel messageContainer = new JPanel(new FlowLayout(FlowLayout.LEADING, 20, 0));
        
        add(messageContainer);
        
        JSeparator sep = new JSeparator(JSeparator.VERTICAL);
        sep.setPreferredSize(new Dimension(100, 1));
        
        gbc = new GridBagConstraints();
        // The separator fills its cell vertically but takes no spare width.
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weighty = 1;
        gbl.addLayoutComponent(sep, gbc);
        add(sep);
    }

    public void setProgressLabelText(final String text) {
        
        // A null text leaves the current text and visibility unchanged.
        if (text == null) { 
            return;
        }
        
        String newText = "";
        
        // Text is cut to its first 50 characters, so a 60 character message shows only the first
        // 50; an empty text hides the label.
        if (text.length() > 50) {
            newText = text.substring(0, 50);
        } else {
            newText = text;
        }

        progressLabel.setText(newText);
        progressLabel.setVisible(!newText.isEmpty());
    }
    
    public String getProgressLabelText() {
        return progressLabel.getText();
    }
}
