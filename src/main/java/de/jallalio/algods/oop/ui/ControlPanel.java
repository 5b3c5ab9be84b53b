/*
 * Control bar with one Start button; pressing it fires the ACTION_PERFORMED_START property change
 * that OOPDisplayProvider listens for.
 */
package de.jallalio.algods.oop.ui;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ControlPanel extends JPanel {

    public static final String ACTION_PERFORMED_START = "oop.race.start";

    public ControlPanel() {
        initComponents();
    }

    private void initComponents() {

        JButton startButton = new JButton();

        setLayout(new BorderLayout());

        startButton.setText("Start");
        // A mouse listener is used, so any mouse button triggers it, while keyboard activation of
        // the button does not.
        startButton.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseReleased(MouseEvent evt) {
                startButtonMouseReleased();
            }
        });
        add(startButton, BorderLayout.WEST);
    }

    private void startButtonMouseReleased() {
        // Fires even with both values null, because Component only suppresses events whose old and
        // new values are non-null and equal.
        firePropertyChange(ACTION_PERFORMED_START, null, null);
    }
}
