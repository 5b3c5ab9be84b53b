/*
 * Hosts the Towers of Hanoi module. It combines a drawing panel that paints towers and rings from
 * the shared ControlData, the ControlPanel returned by getControl, and a HanoiAlgorithmController
 * that plays the solution on the same ControlData. propertyChange is the single hub: panel events
 * set controlData flags and call algorithm.play, GRAPHICS_OBJECT_CHANGED repaints, and a finished
 * status returns the panel to idle and resets after an interruption. Between runs a RingListener
 * lets the user drag top rings between towers by hand. It is attached in reset and detached when
 * automation starts, and its ringMoved flag makes Start and Next ask before manual progress is
 * discarded. Geometry is stored as fractions of the smaller panel side, and painting and hit
 * testing scale it identically.
 */
package de.jallalio.algods.hanoi.ui;

import de.jallalio.algods.hanoi.core.Constants;
import de.jallalio.algods.hanoi.core.HanoiAlgorithmController;
import de.jallalio.algods.hanoi.core.PaintableRect;
import de.jallalio.algods.hanoi.core.Ring;
import de.jallalio.algods.hanoi.core.Tower;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.automation.ControlDataBase;
import de.jallalio.atp.core.main.AppConstants;
import de.jallalio.atp.core.main.ModuleDisplayProvider;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/**
 * Hanoi display provider and controller.
 * Displays and controlles the towers of Hanoi. 
 */
public final class HanoiDisplayProvider extends ModuleDisplayProvider implements PropertyChangeListener	{
	
	public static final String ID = "HanoiDisplayTopComponent";
	
	/**
	 * Keys under which writeProperties saves, and readProperties restores, the implementation, the
	 * ring count and the speed.
	 */
	private static final String SELECTED_IMPLEMENTATION = "hanoi.selected.implementation";

	private static final String SELECTED_QUANTITY_RINGS = "hanoi.selected.rings";
	
	private static final String SELECTED_SPEED = "hanou.selected.speed";
	
	/**
	 * Used at construction and whenever no valid saved ring count exists.
	 */
	private static final int DEFAULTNUMBEROFRINGS = 5;
	
	/**
	 * Holds the towers, speed, ring count and status flags, and is read by the painter, the mouse
	 * listener and the algorithm.
	 */
	private ControlData<Tower> controlData;
	
	private ControlPanel controlPanel;
	
	private TowerDrawPanel drawPanel;
	
	private HanoiAlgorithmController algorithm;
	
	/**
	 * A single instance, so every remove and add pair refers to the same listener object.
	 */
	private RingListener ringListener = new RingListener();
	
	/**
	 * Creates and inits the HanoiDisplayProvider.
	 */
	public HanoiDisplayProvider() {
		
		initComponents();
		setName( "Towers of Hanoi" );
		
		// The panel, controlData and algorithm must all exist before init, which only touches
		// parts that are not null; reset then builds the board and attaches the mouse listener.
		controlPanel = new ControlPanel();
		// Registered before init sets the sliders, so a slider value that changes there comes
		// straight back into propertyChange.
		controlPanel.addPropertyChangeListener(this);
		controlData = new ControlData<>();
		controlData.addPropertyChangeListener(this);
		drawPanel = new TowerDrawPanel();
		drawPanel.setBorder( new EtchedBorder() );
		add(drawPanel, BorderLayout.CENTER);
		algorithm = new HanoiAlgorithmController( controlData );
		algorithm.addPropertyChangeListener(this);
		init( AppConstants.SPEED_SLIDER_DEFAULT_VALUE, DEFAULTNUMBEROFRINGS );
		reset();
	}

	/**
	 * Initializes the layout.
	 */
	private void initComponents() {
		
		// Five pixels of empty margin; the drawing panel fills the BorderLayout centre.
		int border = 5;
		setBorder( BorderFactory.createEmptyBorder(border, border, border, border));
		setLayout(new BorderLayout());
	}
	
	@Override
	protected void writeProperties(Properties p) {
		p.setProperty( SELECTED_IMPLEMENTATION, algorithm.getSelectedImplementation() );
		// The ring count is stored through toString of whatever value controlData holds under
		// RINGS_QUANTITY_ID.
		p.setProperty( SELECTED_QUANTITY_RINGS, controlData.getValue( Constants.RINGS_QUANTITY_ID ).toString() );
		p.setProperty( SELECTED_SPEED, Integer.valueOf( controlData.getSpeed() ).toString() );
	}

	/**
	 * Sets the algorithm implementation, the quantity of disks and the rotation speed.
	 * 
	 * @param p The given Properties.
	 */
	@Override
	protected void readProperties(Properties p) {
		
		String selectedImplementation = p.getProperty(SELECTED_IMPLEMENTATION, "" );
		String ringsString = p.getProperty( SELECTED_QUANTITY_RINGS, Integer.valueOf( DEFAULTNUMBEROFRINGS ).toString() );
		String speedString = p.getProperty( SELECTED_SPEED, Integer.valueOf( AppConstants.SPEED_SLIDER_DEFAULT_VALUE ).toString() );
		int ringsQuantity = DEFAULTNUMBEROFRINGS;
		int speed = AppConstants.SPEED_SLIDER_DEFAULT_VALUE;
		// Both values come from one try block: if rings is "7" and speed is "x", rings becomes 7
		// and speed keeps its default, while an unparsable rings string leaves both at their
		// defaults.
		try {
			ringsQuantity = Integer.parseInt( ringsString );  
			speed = Integer.parseInt( speedString );  
		}
		catch(NumberFormatException e ) {
		}
		// A missing key yields the empty string, which is passed on as the implementation id.
		algorithm.setSelectedImplementation( selectedImplementation );
		init( speed, ringsQuantity );
	}
	
	@Override
	public JPanel getControl() {
		return controlPanel;
	}
	
	@Override
	public void setSelectedImplementation(String implementationId) {
		// Compared before the change, so selecting the current implementation again leaves the
		// board alone.
		boolean equal = getSelectedImplementation().equals( implementationId );
		algorithm.setSelectedImplementation( implementationId );
		if( !equal ) {
			// A run that is neither finished nor reset is interrupted, and the board is reset
			// later, when the finished event reports isInterrupted; otherwise the board is reset
			// right away.
			if ( !controlData.isFinished() && !controlData.isReseted() ) {
				controlData.interrupt();
			}
			else {
				reset();
			}
		}
	}
	
	@Override
	protected HanoiAlgorithmController getAlgorithm() {
		return algorithm;
	}

	@Override
	public boolean isCloseable() {
		// Parsed as (not started and finished) or reset, so the module can close either from a
		// freshly reset board or after a run that has ended.
		return !controlData.isStarted() && controlData.isFinished() || controlData.isReseted();
	}

	/**
	 * Handles ControlPanel events, ControlData events and HanoiAlgorithmController events.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		
		String pn = evt.getPropertyName();
		Object nv = evt.getNewValue();
		
		if ( pn.equals( ControlPanel.ACTION_PERFORMED_START ) ) {
			
			// The user declined to lose the manual moves, but ControlPanel already counts itself
			// as running, so setFinished returns it to idle.
			if( ringListener.isRingMoved() && !checkResetBeforeAutomation() ) {
				controlPanel.setFinished();				
				return;
			}
			// A finished board is rebuilt first, so a new run starts from the initial stack.
			if( controlData.isFinished() ) {
				reset();
			}
			// Hand dragging is switched off for the duration of the automatic run.
			drawPanel.removeMouseListener(ringListener);
			drawPanel.removeMouseMotionListener(ringListener);
			controlData.setReseted(false);
			controlData.setStarted(true);
			algorithm.play();
	}
		else if( pn.equals( ControlPanel.ACTION_PERFORMED_NEXT ) ) {
						
			if( ringListener.isRingMoved() && !checkResetBeforeAutomation() ) {
				controlPanel.setFinished();				
				return;
			}
			// On a finished board, Next only rebuilds it, and the following Next performs the
			// first step.
			if( controlData.isFinished()  ) {
				reset();
				return;
			}
			drawPanel.removeMouseListener(ringListener);
			drawPanel.removeMouseMotionListener(ringListener);
			controlData.setReseted(false);
			// The single-step flag is set instead of started, which is what distinguishes a Next
			// from a Start for the algorithm.
			controlData.setSingleStep(true);
			algorithm.play();
		}
		else if ( pn.equals( ControlPanel.ACTION_PERFORMED_STOP ) ) {
			// Only the started flag is cleared; the algorithm, which shares controlData, is not
			// called here.
			controlData.setStarted(false);
			}
		else if ( pn.equals( ControlPanel.ACTION_PERFORMED_RESET ) ) {
			// A run in progress is interrupted and reset later by the finished handler, since
			// resetting under a running algorithm is avoided here.
			if ( !controlData.isFinished() && !controlData.isReseted() ) {
				controlData.interrupt();	
			}
			else {
				reset();
			}
		}
		else if ( pn.equals( ControlPanel.RINGS_QUANTITY_CHANGED ) && nv instanceof Integer ) {

			int newRingsQuantity = (Integer) evt.getNewValue();
			// Stored before the reset so either path, an immediate reset or the reset after the
			// interruption, builds the board with the new count.
			controlData.setValue( Constants.RINGS_QUANTITY_ID, newRingsQuantity );
			if ( !controlData.isFinished() && !controlData.isReseted() ) {
				controlData.interrupt();	
			}
			else {
				reset();
			}
		}
		else if ( pn.equals( ControlPanel.SPEED_CHANGED ) && nv instanceof Integer ) {
			int newSpeed = (Integer) evt.getNewValue();
			// Speed is applied to controlData at once, without interrupting a run.
			controlData.setSpeed(newSpeed);
		}
		else if ( pn.equals( HanoiAlgorithmController.GRAPHICS_OBJECT_CHANGED ) )	{
			drawPanel.repaint();						
		}
		else if ( pn.equals( ControlDataBase.STATUS_FINISHED_CHANGED ) && nv instanceof Boolean && (Boolean) nv ) {

			// Handled only when the finished flag becomes true; afterwards Start and Reset are
			// usable again.
			controlData.setStarted(false);
			controlPanel.setFinished();
			// Interrupted runs, caused by Reset, a new ring count or a new implementation, end
			// here with a fresh board.
			if( controlData.isInterrupted() ) {
				reset();
			}
		}		
	}
	
	/**
	 * Resets the visualized Towers and the algorithm.
	 */
	private void reset() {
		
		// controlData is reset before the algorithm, which is constructed around it.
		controlData.reset();
		algorithm.reset();
		// attached once, whatever was attached before
		drawPanel.removeMouseListener(ringListener);
		drawPanel.removeMouseMotionListener(ringListener);
		drawPanel.addMouseListener(ringListener);
		drawPanel.addMouseMotionListener(ringListener);
		drawPanel.repaint();
		// Cleared so the next Start or Next does not ask for confirmation.
		ringListener.setRingMoved(false);
	}
	
	/**
	 * Applies speed and quantity of rings to the control data, the control panel and the algorithm.
	 * 
	 * @param speed The movement speed.
	 * @param quantityRings The quantity of rings.
	 */
	private void init( int speed, int quantityRings ) {
		
		// Each part is updated only if it exists, and the panel setters send a changed slider
		// value back into propertyChange, where a new ring count can trigger a reset or
		// interruption.
		if( controlData != null ) {
			controlData.setSpeed(speed);
			controlData.setValue( Constants.RINGS_QUANTITY_ID, quantityRings );
			controlData.setName( "Get the box, drop the box, get the box, drop the box, get the ..." );
		}
		if( controlPanel != null ) {
			controlPanel.setSpeed(speed);
			controlPanel.setRingsQuantity(quantityRings);
		}
		if( algorithm != null ) {
			algorithm.reset();
		}
	}
	
	/**
	 * If game progress is lost, ask the user, if user wants to proceed.
	 * 
	 * @return true if user wants the game progress to be lost, false otherwise.
	 */
	private boolean checkResetBeforeAutomation() {
		
		// Both callers reach this point only after isRingMoved returned true.
		if( !ringListener.isRingMoved() ) {
			return false;
		}
		String title = "Are you sure?";
		String msg = "The game progress will be lost. Do you wan't to proceed?";
        int	selection = JOptionPane.showConfirmDialog(this, msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE ); 
        if( selection == JOptionPane.YES_OPTION ) {
        	// reset re-attaches the mouse listeners, which are removed again at once because an
        	// automatic run follows.
        	reset();
			drawPanel.removeMouseListener(ringListener);
			drawPanel.removeMouseMotionListener(ringListener);
        	return true;
        }
        return false;
	}
	
	/**
	 * Draws panel for the towers.
	 */
	private class TowerDrawPanel extends JPanel {
		
		public TowerDrawPanel() {
	        
			setBackground( Color.WHITE );
	    }
	 
		/**
		 * Draws towers on panel.
		 */
	    @Override
	    public void paintComponent(Graphics gg) {
	    	
	    	// Uses the smaller side as the scale: an 800x600 panel gives multiplier 600, xOffset
	    	// 100 and yOffset 0, while 400x700 gives multiplier 400, xOffset 0 and yOffset 150;
	    	// RingListener.calculateParameter must produce the same numbers.
	    	int width = getSize().width;
	    	int height = getSize().height;
	    	
	    	int padding = 0;
	    	
	    	Graphics2D g = ( Graphics2D ) gg;
	        g.setColor( getBackground() );
	        g.fillRect( 0, 0, width, height );
	        int multiplier = width;
	    	int xOffset = 3 * padding;
	    	int yOffset = ( height - multiplier ) / 2;
	    	
	    	if( width > height ) {
	        	multiplier = height;
	        	xOffset = ( width - multiplier ) / 2;
	        	yOffset = -padding;	    		
	    	}

	        // The colour in effect before painting is restored at the end.
	        Color temp = g.getColor();
	        g.setColor( getBackground() );
	        g.fillRect( 0, 0, getWidth(), getHeight() );    	
	    	
	    	Ring mr = null;
	    	List<Tower> elements = controlData.getElementsAsListCopy();
	    	for( Tower tower : elements ) {
	    		
	    		g.setColor( tower.getColor() );
    			int x = (int) Math.ceil( ( tower.getX() * multiplier ) + xOffset );
    			int y = (int) Math.ceil( ( tower.getY() * multiplier ) + yOffset );
    			int w = (int) Math.ceil( ( tower.getWidth() * multiplier ) );
    			int h = (int) Math.ceil( ( tower.getHeight() * multiplier ) );    		
    			g.fill3DRect( x, y, w, h, true );
	    		List<Ring> rings = tower.getRings();
	    		// A ring is one fifteenth of the tower height, so a 300-pixel tower gives 20-pixel
	    		// rings and holds fifteen of them.
	    		int rh = h / 15;  // just an assumption! don't care for error!
	    		// Index 0 lies at the bottom: with y 100, h 300 and rh 20, ring 0 is drawn at 380
	    		// and ring 1 at 360.
	    		for(int i = 0; i < rings.size(); i++ ) {
	    			int rw = (int) ( rings.get(i).getWidth() * multiplier );
	    			// to avoid horizontal floor offset:
	    			if( ( ( rw - w ) % 2 ) < 0 ) {
	    				rw++;
	    			}
	    			int rx = (int) ( x + ( w / 2.0 ) - ( rw / 2.0 ) );
	    			int ry = y + h - ( i + 1 ) * rh;
	    			// A ring being dragged is placed at its own stored position instead of its
	    			// stack slot, and it is drawn after all towers so it stays on top.
	    			if( rings.get(i).isSelected() ) {
	    				rx = (int) Math.ceil( ( rings.get(i).getX() * multiplier ) + xOffset );
	    				ry = (int) Math.ceil( ( rings.get(i).getY() * multiplier ) + yOffset );	    				
	    				mr = new Ring( rx, ry, rw, rh, rings.get(i).getColor() );
	    			}
	    			else {
		    			g.setColor( rings.get(i).getColor() );	    				
		    			g.fill3DRect( rx, ry, rw, rh, true );	    				
	    			}
	    		}
	    	}
	        if( mr != null ) {
	        	g.setColor( mr.getColor() );
	        	g.fill3DRect( (int) mr.getX(), (int) mr.getY(), (int) mr.getWidth(), (int) mr.getHeight(), true );
	        }
	        g.setColor(temp);
	    }
	}	
	
	/**
	 * Handles free ring movement by mouse and controlling the algorithm. 
	 */
	private class RingListener extends MouseAdapter {
		
		private static final int PADDING = 0;
		
		private int width;
		
		private int height;
		
		private int xOffset;
		
		private int yOffset;
		
		private int multiplier;
		
		private int xShift;

		private int yShift;
		
		private boolean ringMoved = false;
		
        /**
         * The ring picked by mousePressed, or null when no drag is in progress; selectedTower is
         * the tower it came from.
         */
        private Ring selectedRing;
        
        private Ring hovered;
        
        private Tower selectedTower;

        /**
         * Not null while the pointer is over a top ring; it stores the provider's previous cursor
         * for restoring.
         */
        private Cursor originalCursor = null;
        
		@Override
		public void mouseDragged(MouseEvent e) {
			
			if( selectedRing == null ) {
				return;
			}
			// Subtracting the grab offset keeps the ring under the same point where it was
			// grabbed, and the result is converted back to fractions of the scale.
			double x = e.getPoint().x - xShift;
			double y = e.getPoint().y - yShift;
			calculateParameter();
			selectedRing.setX( ( x - xOffset ) / multiplier );
			selectedRing.setY(  ( y - yOffset ) / multiplier );
			e.getComponent().repaint();
		}
		
		@Override
		public void mouseMoved(MouseEvent e) {
			
			width = e.getComponent().getSize().width;
			height = e.getComponent().getSize().height;
			List<Tower> towers = controlData.getElementsAsList();
			boolean found = false;
			for( Tower tower : towers ) {
				Ring ring = tower.getTopRing();
				if( ring == null ) {
					continue;
				}
				// The ring count serves as the 1-based slot of the top ring, matching the
				// painter's slot i + 1.
				Rectangle rr = getRingInViewCoordinates( tower, ring, tower.getRingCount() );
				if( rr.contains( e.getPoint() )) {
					// The pointer moved straight from one top ring to another, so the highlight
					// moves with it.
					if( hovered != null && hovered != ring ) {
						// straight from another top ring: that one is left
						hovered.unhover();
						hovered = ring;
						hovered.hover();
						e.getComponent().repaint();
					}
					// First entry onto a top ring: the provider's own cursor, not the drawing
					// panel's, is saved and replaced by a hand.
					if( originalCursor == null ) {
						originalCursor = getCursor();
						setCursor(new Cursor( Cursor.HAND_CURSOR) );
						hovered = ring;
						hovered.hover();
						e.getComponent().repaint();
					}
					found = true;
					break;
				}
			}
			// The pointer is over no top ring, so the cursor and highlight are undone once.
			if( !found && originalCursor != null ) {
				setCursor(originalCursor);
				originalCursor = null;
				if( hovered != null ) {
					hovered.unhover();
					hovered = null;
					e.getComponent().repaint();
				}
			}				
		}
		
		@Override
		public void mousePressed(MouseEvent e) {

			width = e.getComponent().getSize().width;
			height = e.getComponent().getSize().height;
			List<Tower> towers = controlData.getElementsAsList();
			// Only top rings can be picked, and the first tower whose top ring contains the point
			// wins.
			for( Tower tower : towers ) {
				Ring ring = tower.getTopRing();
				if( ring == null ) {
					continue;
				}
				Rectangle rr = getRingInViewCoordinates( tower, ring, tower.getRingCount() );
				if( rr.contains( e.getPoint() )) {
					selectedRing = ring;
					ring.select();
					selectedTower = tower;
					initMove( tower, ring, rr, e.getPoint() );
					e.getComponent().repaint();
					break;
				}
			}
		}
		
		@Override
		public void mouseReleased(MouseEvent e) {

			if( selectedRing == null ) {
				return;
			}
			
			width = e.getComponent().getSize().width;
			height = e.getComponent().getSize().height;
			
			// Holds controlData's monitor while the ring is moved from one tower to another.
			synchronized (controlData ) {
				
				List<Tower> towers = controlData.getElementsAsList();
				for( Tower tower : towers ) {
					if( tower == selectedTower ) {
						continue;
					}
					Rectangle tr = getRectInViewCoordinates( tower );
					Rectangle rr = getRectInViewCoordinates( selectedRing );
					// The target is the first other tower whose rectangle overlaps the ring's
					// current rectangle, and ringMoved is set for any such drop whatever move does
					// with it.
					if( tr.intersects( rr ) ) {
						selectedRing.move( selectedTower, tower );
						if( selectedTower != tower ) {
							ringMoved = true;
						}
						break;
					}
				}
			}
			// A ring that was not dropped on another tower is painted back in its stack slot,
			// because unselected rings are drawn at their slot.
			selectedRing.unselect();
			selectedRing = null;
			selectedTower = null;
			e.getComponent().repaint();
			// Checked after every drop, so the message appears on the release that completes the
			// puzzle.
			if( checkFinished() ) {
				String title = "Congratulations";
				String msg = "Congratulations!";
		        JOptionPane.showMessageDialog(HanoiDisplayProvider.this, msg, title, JOptionPane.PLAIN_MESSAGE );				
			}
		}
		
		/**
		 * Gets visual representation on screen.  
		 * 
		 * @param rect The rect.
		 * @return The rect on screen.
		 */
		private Rectangle getRectInViewCoordinates(PaintableRect rect) {
			
			// Same scaling as paintComponent, based on the width and height saved by the latest
			// mouse event.
			calculateParameter();
			int x = (int) Math.ceil( ( rect.getX() * multiplier ) + xOffset );
			int y = (int) Math.ceil( ( rect.getY() * multiplier ) + yOffset );
			int w = (int) Math.ceil( ( rect.getWidth() * multiplier ) );
			int h = (int) Math.ceil( ( rect.getHeight() * multiplier ) );
			return new Rectangle( x, y, w, h );
		}

		/**
		 * Mirrors the painter's ring geometry, including the fifteenth-height rings and the
		 * odd-width correction; ringIndex counts from 1 at the bottom.
		 */
		private Rectangle getRingInViewCoordinates(Tower tower, Ring ring, int ringIndex) {
			Rectangle towerRect = getRectInViewCoordinates( tower );
			int rh = (int) (towerRect.getHeight() / 15.0 );  // just an assumption! don't care for error!
			int rw = (int) ( ring.getWidth() * multiplier );
			if( ( ( rw - towerRect.width ) % 2 ) < 0 ) {
				rw++;
			}
			int rx = (int) ( towerRect.x + ( towerRect.width / 2.0 ) - ( rw / 2.0 ) );
			int ry = towerRect.y + towerRect.height - ( ringIndex * rh );
			return new Rectangle( rx, ry, rw, rh );
		}

		/**
		 * Calculate screen dependend parameter.
		 */
		private void calculateParameter() {

			multiplier = width - 6 * PADDING;
			xOffset = 3 * PADDING;
			yOffset = ( height - multiplier ) / 2;
			
			if( width > height ) {
				multiplier = height - 2 * PADDING;
				xOffset = ( width - multiplier ) / 2;
	        	yOffset = -PADDING;	    		
			}
		}
		
		
		/**
		 * Sets images state, that it is moved.
		 */
		private void initMove( Tower tower, Ring ring, Rectangle r,  Point p ) {

			// The grab offset within the ring is saved so later drags keep the pointer at that
			// point.
			xShift = p.x - r.x;
			yShift = p.y - r.y;  
			// The ring's stored position starts at its drawn slot, so the drag begins where the
			// ring is shown.
			ring.setX( (double) ( r.x - xOffset ) / multiplier );
			ring.setY( (double) ( r.y - yOffset ) / multiplier );
			// Gives the ring the painted height, so the overlap test in mouseReleased uses its
			// real size.
			ring.setHeight( tower.getHeight() / 15.0 );
		}

		/**
		 * Checks whether all rings are stacked on the last tower.
		 * 
		 * @return true if the game is solved, false otherwise.
		 */
		private boolean checkFinished() {
			
			List<Tower> towers = controlData.getElementsAsListCopy();
			// Solved means the last tower holds rings and no other tower does: ring counts 0, 0, 5
			// return true, while 1, 0, 4 return false.
			if( towers.get( towers.size() - 1 ).getRingCount() < 1 ) {
				return false;
			}
			int towerCounter = 0;
			for( Tower tower : towers ) {
				if( tower.getRingCount() > 0 ) {
					towerCounter++;
				}
				if( towerCounter > 1 ) {
					return false;
				}
			}
			return true;
		}

		public void setRingMoved(boolean ringMoved) {
			this.ringMoved = ringMoved;
		}

		public boolean isRingMoved() {
			return ringMoved;
		}
	}
}
