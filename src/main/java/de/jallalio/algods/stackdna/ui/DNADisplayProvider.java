/*
 * Module view for the DNA reverse complement that owns a draw panel in its centre, a ControlPanel
 * handed to the framework through getControl, and a DNAAlgorithmController. Calc events from the
 * ControlPanel reach propertyChange, which asks the controller for the reverse complement and
 * passes the result to the draw panel; writeProperties and readProperties save and restore the
 * selected implementation and the strand text.
 */
package de.jallalio.algods.stackdna.ui;

import de.jallalio.algods.stackdna.core.DNAAlgorithmController;
import de.jallalio.atp.core.main.ModuleDisplayProvider;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public final class DNADisplayProvider extends ModuleDisplayProvider implements PropertyChangeListener {
	
	public static final String ID = "de.jallalio.algo.stackdna.ui.DNADisplayProvider";
	private static final String SELECTED_IMPLEMENTATION = "dna.selected.implementation";
	private static final String STRAND = "dna.strand";
	
	private DNADrawPanel drawPanel;
	private ControlPanel controlPanel;
	private DNAAlgorithmController algorithm;
	
	/**
	 * Constructor
	 */
	public DNADisplayProvider() {
		initComponents();
		this.setName("DNA");
		controlPanel = new ControlPanel();
		// Registering this as listener is what connects the button to propertyChange.
		controlPanel.addPropertyChangeListener(this);
		algorithm = new DNAAlgorithmController();
	}
	
	private void initComponents() {
		
		this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		this.setLayout(new BorderLayout());
		
		drawPanel = new DNADrawPanel();
		drawPanel.setBorder(new EtchedBorder());
		this.add(drawPanel, BorderLayout.CENTER);
	}
	
	@Override
	protected void writeProperties(Properties properties) {
		properties.setProperty(SELECTED_IMPLEMENTATION,
				algorithm.getSelectedImplementation());
		properties.setProperty(STRAND, controlPanel.getStrand());
	}
	
	@Override
	protected void readProperties(Properties properties) {
		// Missing keys fall back to empty strings, so a properties set without these keys still
		// yields non-null values.
		String selectedImplementation = properties.getProperty(SELECTED_IMPLEMENTATION, "");
		String expressionString = properties.getProperty(STRAND, "");
		algorithm.setSelectedImplementation(selectedImplementation);
		controlPanel.setStrand(expressionString);
	}
	
	@Override
	public JPanel getControl() {
		return controlPanel;
	}
	
	@Override
	public void setSelectedImplementation(String implementationId) {
		algorithm.setSelectedImplementation(implementationId);
		reset();
	}
	
	@Override
	protected DNAAlgorithmController getAlgorithm() {
		return algorithm;
	}
	
	@Override
	public boolean isCloseable() {
		return true;
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String pn = evt.getPropertyName();
		Object nv = evt.getNewValue();
		// The instanceof check also rejects a null new value.
		if (pn.equals(ControlPanel.ACTION_PERFORMED_CALC) && nv instanceof String) {
			// The result is null when the controller caught an exception from the provider; it is
			// passed to the draw panel unchanged.
			final String result = algorithm.reverseComplement((String) nv);
			drawPanel.setReverseComplement(result);
		}
	    else if (pn.equals(ControlPanel.ACTION_PERFORMED_RESET)) {
			reset();
		}
	}
	
	private void reset() {
	}
}
