/*
 * Shows the platform's MasterFrame in a 1000 by 600 applet, starting from an empty Properties
 * object; nothing is read from or written to a state file here.
 */
package de.jallalio.atp.core.application;

import de.jallalio.atp.core.ui.views.MasterFrame;

import java.awt.BorderLayout;
import java.util.Properties;

import javax.swing.JApplet;

public class Applet extends JApplet {

    @Override
    public void init() {
        super.init();

        final Properties properties = new Properties();

        setLayout(new BorderLayout());
        setSize(1000, 600);
        add(new MasterFrame(properties), BorderLayout.CENTER);
        setVisible(true);
    }
}
