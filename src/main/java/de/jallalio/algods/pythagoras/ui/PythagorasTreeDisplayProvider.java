package de.jallalio.algods.pythagoras.ui;

import de.jallalio.algods.pythagoras.core.Constants;
import de.jallalio.algods.pythagoras.core.PythagorasTreeAlgorithmController;
import de.jallalio.algods.pythagoras.core.PythagorasTreeBranch;
import de.jallalio.algods.pythagoras.core.PythagorasTreePointDouble;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.automation.ControlDataBase;
import de.jallalio.atp.core.main.AppConstants;
import de.jallalio.atp.core.main.ModuleDisplayProvider;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/**
 * Top component which displays the Pythagoras tree.
 */
public final class PythagorasTreeDisplayProvider extends ModuleDisplayProvider implements PropertyChangeListener {

	/** Identification key for the module */
	public static final String ID = "PythagorasTreeDisplayTopComponent";
	/** In the properties promoted key for the selected implementation */
	private static final String SELECTED_IMPLEMENTATION = "pythagorastree.selected.implementation";
	/** In the properties promoted key for the value of branches selected */
	private static final String SELECTED_BRANCHES = "pythagorastree.selected.branches";
	/** In the properties promoted key for the value of speed selected */
	private static final String SELECTED_SPEED = "pythagorastree.selected.speed";
	/**	This component's control panel */
	private ControlPanel controlPanel;
	/**	This component's tree draw panel */
	private TreeDrawPanel drawPanel;
	/** This component's control data */
	private ControlData<PythagorasTreeBranch> controlData;
	private PythagorasTreeAlgorithmController algorithm;
	
	/**
	 * Constructor Init the panel
	 */
	public PythagorasTreeDisplayProvider() {
		initComponents();
		setName("Pythagoras Tree");

		// the control panel display start, stop, reset, different speeds and the quantity of branches
		controlPanel = new ControlPanel();
		 // this is registered here to take care of actions like start, stop, ...
		controlPanel.addPropertyChangeListener(this);
		
		// init the control data
		// these are the data elements you work on,
		// even on a growing tree or a stack and even on an integer
		controlData = new ControlData<>();
		controlData.addPropertyChangeListener(this);
		
		// init the draw panel
		drawPanel = new TreeDrawPanel();
		drawPanel.setBorder(new EtchedBorder());
		add(drawPanel, BorderLayout.CENTER);
		
		// init the algorithm
		double wF = 0.33;
		double tL = 1.0d;
		double qW = 0.67;
		double hH = 1.0d;
		algorithm = 
		new PythagorasTreeAlgorithmController(controlData, wF, tL, qW, hH);
		 // register the growing algorithm here to be called by the related actions
		algorithm.addPropertyChangeListener(this);
		// init control, speed, stop
		init(AppConstants.SPEED_SLIDER_DEFAULT_VALUE, Constants.STANDARDBRANCHES); // method 'init' is defined at code bottom
	}

	/**
	 * Init the components.
	 */
	private void initComponents() {
		int border = 5;
		setBorder(BorderFactory.createEmptyBorder(border, border, border, border));
		setLayout(new BorderLayout());
	}
	

	/** Writes the selected implementation, number of branches and speed to properties */
	@Override
	protected void writeProperties(Properties p) {
		p.setProperty(SELECTED_IMPLEMENTATION, algorithm.getSelectedImplementation());
		p.setProperty(SELECTED_BRANCHES, 
			controlData.getValueAsInteger(Constants.BRANCHES_QUANTITY_ID, 0).toString());
		p.setProperty(SELECTED_SPEED, Integer.valueOf(controlData.getSpeed()).toString());
	}
	
	/** Reads properties and restores the selected implementation, number of branches and speed */
	@Override
	protected void readProperties(Properties p) {
		String selectedImplementation = p.getProperty(SELECTED_IMPLEMENTATION, "");
		String branchesString = p.getProperty(SELECTED_BRANCHES, Integer.valueOf(Constants.STANDARDBRANCHES).toString());
		String speedString  = p.getProperty(SELECTED_SPEED, Integer.valueOf(AppConstants.SPEED_SLIDER_DEFAULT_VALUE).toString());
		int branches = Constants.STANDARDBRANCHES;
		int speed = AppConstants.SPEED_SLIDER_DEFAULT_VALUE;
		try {			
			branches = Integer.parseInt(branchesString);
			speed = Integer.parseInt(speedString);
		} catch (NumberFormatException nfe) {
		}
		algorithm.setSelectedImplementation(selectedImplementation);
		init(speed, branches);
	}
	
	/** Gets this component's control panel */
	@Override
	public JPanel getControl() {
		return controlPanel;
	}
	
	/**
	 * Sets the selected implementation; on a change the tree is reset
	 * or, while it is growing, interrupted
	 * @param implementationId	The id of the implementation to select
	 */
	@Override
	public void setSelectedImplementation(String implementationId) {
		boolean equal = getSelectedImplementation().equals(implementationId);
		algorithm.setSelectedImplementation(implementationId);
		if (!equal)
			if (controlData.isFinished() || controlData.isReseted())
				reset();
			else
				controlData.interrupt();
	}
	
	/**
	 * Gets the initialized controller
	 * @return	The initialized controller
	 */
	@Override
	protected PythagorasTreeAlgorithmController getAlgorithm() {
		return algorithm;
	}


	/**
	 * Is this component closeable?
	 * @return	true if not started and finished, or if reseted; otherwise false
	 */
	@Override
	public boolean isCloseable() {
		return !controlData.isStarted() && controlData.isFinished() || // not started and finished
				controlData.isReseted(); // or reseted
	}



	/**
	 * Action performed on every property change
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String pn = evt.getPropertyName();
		Object nv = evt.getNewValue();
		// start (button clicked)
		if (pn.equals(ControlPanel.ACTION_PERFORMED_START)) {
			if (controlData.isFinished())
				reset(); // reset first, if finished
			controlData.setReseted(false);
			controlData.setStarted(true);
			algorithm.startGrowing();
		}
		// next (button clicked)
		else if (pn.equals(ControlPanel.ACTION_PERFORMED_NEXT)) {
			if (controlData.isFinished())
				reset();
			controlData.setReseted(false);
			controlData.setSingleStep(true);
			algorithm.startGrowing();
		}
		// stop (button clicked)
		else if (pn.equals(ControlPanel.ACTION_PERFORMED_STOP)) {
			controlData.setStarted(false);
		}
		// reset (button clicked)
		else if (pn.equals(ControlPanel.ACTION_PERFORMED_RESET)) {
			if (controlData.isFinished() || controlData.isReseted())
				reset();
			else
				controlData.interrupt();
		}
		// branches changed
		else if (pn.equals(ControlPanel.BRANCHES_CHANGED)
				&& nv instanceof Integer) {
			controlData.setValue(Constants.BRANCHES_QUANTITY_ID,
					evt.getNewValue());
		}
		// speed changed
		else if (pn.equals(ControlPanel.SPEED_CHANGED)
				&& nv instanceof Integer) {
			int newSpeed = ((Integer)evt.getNewValue()).intValue();
			controlData.setSpeed(newSpeed);
		}
		// controlData graphics changed
		else if(pn.equals(PythagorasTreeAlgorithmController.GRAPHICS_OBJECT_CHANGED)) {
			drawPanel.repaint();
		}
		// controlData status finished
		else if (pn.equals(ControlDataBase.STATUS_FINISHED_CHANGED)
				&& nv instanceof Boolean && (boolean)nv) {
			controlData.setStarted(false);
			controlPanel.setFinished();
			if (controlData.isInterrupted())
				reset();
		}
	}


	/**
	 * Inits the basics
	 * @param speed	Value for slider
	 * @param branches Value for combo
	 */
	private void init(int speed, int branches) {
		controlData.setSpeed(speed);
		controlData.setValue(Constants.BRANCHES_QUANTITY_ID, branches);
		controlData.setName("Let the tree grow ...");
		// set controls
		controlPanel.setSpeed(speed);
		controlPanel.setBranches(branches);
		
		// reset
		reset();
	}

	/** Resets the controlData and the drawing area */
	private void reset() {
		controlData.reset();
		drawPanel.repaint();
	}

	/**
	 * Panel used to draw the tree
	 */
	private class TreeDrawPanel extends JPanel {

		/**
		 * Default constructor
		 */
		public TreeDrawPanel() {
			// Set background to white
			setBackground(Color.WHITE);
		}

		/**
		 * Paints the component
		 */
		@Override
	    public void	paintComponent(Graphics graphics) {
			
			/** Width of the backgroundareal */
			int width = getSize().width;
			/** Height of the backgroundareal */
			int height = getSize().height;
			/** Border padding */
			int padding = 10;
			/** The graphics as Graphics2D */
			Graphics2D g = (Graphics2D)graphics;
			// clear background with background color
		    g.setColor(getBackground());
		    g.fillRect(0, 0, width, height);
		    /** Scale factor for the tree coordinates */
			int multiplier = (int)(width-6*padding);
			/** Offset for the x-axis */
		    int xOffset = (int)(3*padding);
		    /** Offset for the y-axis */
		    int yOffset = (int)((height-multiplier)/2);
		    // set modificators
			if (width > height) {
				multiplier = (int)(height-2*padding);
				xOffset = (int)((width-multiplier)/2);
				yOffset = (int)(-padding);
			}
		    // draw content
			List<PythagorasTreeBranch> branches = controlData.getElementsAsListCopy();
		    for (PythagorasTreeBranch branch : branches) {
				g.setColor(branch.getColor());
				List<PythagorasTreePointDouble> poly = branch.getPolygon();
				Polygon polygon = new Polygon();
				for (int i = 0; i < poly.size(); i++) {
					polygon.addPoint(
							(int)(poly.get(i).getX()*multiplier+xOffset), 
							(int)(poly.get(i).getY()*multiplier+yOffset));
				}
		    	g.fillPolygon(polygon);
			}
	    }
		
	}
}
