/*
 * Starts the desktop application. Saved state is loaded from atp.state.properties in the working
 * directory into one Properties object, and a missing or unreadable file leaves it empty. A 1000
 * by 600 frame is built around a MasterFrame given that object. On closing, the MasterFrame writes
 * its settings into the same object, which is then stored back to the same file.
 */
package de.jallalio.atp.core.application;

import de.jallalio.atp.core.ui.views.MasterFrame;
import de.jallalio.atp.core.utils.ResourceFinder;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JFrame;

/**
 * Main class of Algorithms and Data Structures Teaching Platform.
 *
 * 
 */
public final class Main {

    /**
     * Holds the MasterFrame and the Properties object shared with main, so that closing the window
     * can save the settings and store them.
     */
    private static final class WindowClosingEventAdapter extends WindowAdapter {

        private final MasterFrame masterFrame;
        private final Properties properties;

        private WindowClosingEventAdapter(final MasterFrame masterFrame, final Properties properties) {
            this.masterFrame = masterFrame;
            this.properties = properties;
        }

        @Override
        public void windowClosing(final WindowEvent evt) {
            // Must run before store, so the file receives the values the MasterFrame has just
            // written.
            masterFrame.saveProperties();

            FileOutputStream fos = null;
            final File stateFile = new File(getStateFilePath());
            try {
                // A failed create is only logged; the write below is still attempted.
                stateFile.createNewFile();
            } catch (final IOException createException) {
                System.err.println("Failed to created file");
                createException.printStackTrace();
            }

            try {
                // Opening the stream truncates any earlier file, so the stored set replaces the
                // previous state as a whole.
                fos = new FileOutputStream(stateFile);
                properties.store(fos, "Algo and DS state values");
            } catch (final FileNotFoundException e) {
                e.printStackTrace();
            } catch (final IOException e) {
                System.err.println("Failed to store file");
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            super.windowClosing(evt);
        }
    }

    private Main() {
    }

    public static void main(final String[] args) {
        // improve graphics quality
        System.setProperty("awt.useSystemAAFontSettings", "on");
        System.setProperty("swing.aatext", "true");

        final Properties properties = new Properties();
        // load state if exists, to setup still latest module selection
        try (FileInputStream in = new FileInputStream(getStateFilePath())) {
            properties.load(in);
        } catch (final FileNotFoundException e) {
            // not yet generated, first start
        } catch (final IOException e) {
            // ignore
        }

        initMainFrame(properties);
        ResourceFinder.getInstance();
    }

    private static void initMainFrame(final Properties properties) {
        final JFrame frame = new JFrame();
        frame.setLayout(new BorderLayout());
        frame.setSize(1000, 600);
        // Window listeners are notified before the default close operation runs, so the state is
        // stored before the process exits.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        final MasterFrame masterFrame = new MasterFrame(properties, frame);

        frame.addWindowListener(new WindowClosingEventAdapter(masterFrame, properties));

        frame.setTitle("Algorithms and Data Structures Teaching Platform");
        frame.add(masterFrame, BorderLayout.CENTER);
        frame.setVisible(true);
    }

    private static String getStateFilePath() {
        // Working directory plus the file name, with every %20 turned into a space; a folder shown
        // as my%20dir becomes my dir.
        String path = new File("").getAbsolutePath() + File.separator + "atp.state.properties";
        path = path.replace("%20", " ");
        return path;
    }
}
