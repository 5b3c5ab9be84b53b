/*
 * Builds the Mandelbrot module's panel and wires its parts: one controller, one shared image
 * history list, the control panel and the drawing area, all created in the constructor. It acts as
 * the mediator between them: the drawing area announces a finished image, the control panel
 * announces a restart or a thumbnail selection, and propertyChange turns each event into calls on
 * the other component. The selected implementation id is saved to and read from the framework
 * properties under one fixed key.
 */
package de.jallalio.algods.mandelbrot.ui;

import de.jallalio.algods.mandelbrot.core.MandelbrotAlgorithmController;
import de.jallalio.atp.core.main.ModuleDisplayProvider;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public final class MandelbrotDisplayProvider
        extends ModuleDisplayProvider
        implements PropertyChangeListener {

    public static final String ID = "de.jallalio.algo.mandelbrot.MandelbrotDisplayProvider";

    private static final String SELECTED_IMPLEMENTATION = "mandelbrot.selected.implementation";

    private ControlPanel controlPanel = null;
    private JPanel contentPanel;
    private MandelbrotDrawingArea drawingArea = null;
    private MandelbrotAlgorithmController algorithm;
    private List<ImageConfig> imageList;

    public MandelbrotDisplayProvider() {
        initComponents();
        setName("Mandelbrot");


        algorithm = new MandelbrotAlgorithmController();
        imageList = new ArrayList<>();
        // The same list instance goes to both components; the drawing area appends to it and trims
        // it, while the control panel only reads it.
        controlPanel = new ControlPanel(imageList);
        controlPanel.addPropertyChangeListener(ControlPanel.IMAGE_HISTORY_RESET, this);
        controlPanel.addPropertyChangeListener(ControlPanel.IMAGE_HISTORY_SELECTION_CHANGED, this);
        // propertyChange calls controlPanel without a null check, so it must exist before the
        // drawing area can report an image.
        drawingArea = new MandelbrotDrawingArea(algorithm, imageList);
        drawingArea.addPropertyChangeListener(MandelbrotDrawingArea.IMAGE_UPDATE, this);
        drawingArea.setSmallImageSize(new Dimension(30, 30));
        drawingArea.setBackground(Color.WHITE);
        contentPanel.add(drawingArea, BorderLayout.CENTER);
    }

    private void initComponents() {
        contentPanel = new JPanel();

        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        setLayout(new BorderLayout(5, 5));

        contentPanel.setBackground(new Color(255, 255, 255));
        contentPanel.setBorder(BorderFactory.createEtchedBorder());
        contentPanel.setLayout(new BorderLayout());
        add(contentPanel, BorderLayout.CENTER);
    }

    @Override
    protected void writeProperties(Properties p) {
        p.setProperty(SELECTED_IMPLEMENTATION, algorithm.getSelectedImplementation());
    }

    @Override
    protected void readProperties(Properties p) {
        String selectedImplementation = p.getProperty(SELECTED_IMPLEMENTATION, "");
        algorithm.setSelectedImplementation(selectedImplementation);
    }

    @Override
    public JPanel getControl() {
        return controlPanel;
    }

    @Override
    public void setSelectedImplementation(String implementationId) {
        algorithm.setSelectedImplementation(implementationId);
        // Switching implementation discards the history and recomputes from the default window
        // with the new implementation.
        reset();
    }

    @Override
    protected MandelbrotAlgorithmController getAlgorithm() {
        return algorithm;
    }

    @Override
    public boolean isCloseable() {
        return true;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String pn = evt.getPropertyName();
        // IMAGE_UPDATE is handed from the helper thread started in updateImage to the Swing event
        // thread, so this branch runs there.
        if (pn.equals(MandelbrotDrawingArea.IMAGE_UPDATE)) {
            controlPanel.updateImageHistory();
            repaint();
        } else if (pn.equals(ControlPanel.IMAGE_HISTORY_RESET)) {
            reset();
        } else if (pn.equals(ControlPanel.IMAGE_HISTORY_SELECTION_CHANGED)) {
            // The new value is the Integer boxed by the control panel; the range check drops -1,
            // which means the thumbnail was not found.
            int index = (Integer) evt.getNewValue();
            if (index >= 0 && index < imageList.size()) {
                drawingArea.setSelectedImageIndex(index);
            }
        }
    }

    /**
     * The history is cleared and the drawing area set back to the default window before the
     * asynchronous recompute starts; the thumbnail strip rebuilt here is therefore empty until
     * IMAGE_UPDATE arrives.
     */
    private void reset() {
        imageList.clear();
        drawingArea.reset();
        drawingArea.updateImage();
        controlPanel.updateImageHistory();
        repaint();
    }

}
