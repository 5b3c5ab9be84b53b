/*
 * Assembles the stack module: a ControlPanel for input, a StackDisplay inside a scroll pane, and a
 * StackAlgorithmController that works on a shared list of stacks. Control events arrive in
 * propertyChange, which checks the size and operation limits, calls the controller, updates the
 * Pop button and repaints. Repainting first copies every stack into lists of strings held in the
 * very list the StackDisplay draws from. It then arms a one-shot scroll listener that moves the
 * horizontal scroll bar to its end. The selected implementation is stored in and restored from the
 * global properties.
 */
package de.jallalio.algods.stack.ui;

import de.jallalio.algods.datastructures.StackPrivate;
import de.jallalio.algods.stack.core.StackAlgorithmController;
import de.jallalio.atp.core.main.ModuleDisplayProvider;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * 
 * The module panel provider.
 */
public final class StackDisplayProvider extends ModuleDisplayProvider implements PropertyChangeListener {
	
	public static final String ID = "de.jallalio.algo.stack.ui.StackDisplayProvider";
	private static final String SELECTED_IMPLEMENTATION = "stack.selected.implementation";
	/**
	 * Checked with >=, so a stack holds at most 20 elements; the message passed to StackDisplay
	 * repeats both limits as text, so it must change along with them.
	 */
	private static final int MAXSTACKSIZE = 20;
	//operations saved in class variable stacks.
	private static final int MAXOPERATIONS = 400;
	private ControlPanel controlPanel;
	private StackDisplay drawPanel;
	private StackAlgorithmController algorithm;
	/**
	 * Handed to the controller at construction; this class only reads and clears it, and compares
	 * its size with MAXOPERATIONS.
	 */
	private List<StackPrivate<Character>> stacks;
	/**
	 * The same list object is given to StackDisplay, so it is refilled in place and never
	 * replaced.
	 */
	private List<List<String>> stacksAsList;
	/**
	 * Set by each repaint and cleared by the next horizontal scroll bar adjustment, so the jump to
	 * the end happens once per operation.
	 */
	private boolean activeScrollBarListener = false;
	
	public StackDisplayProvider() {
		
		initComponents();
		
		this.stacks = new ArrayList<>();
		this.stacksAsList = new ArrayList<>();
		this.algorithm = new StackAlgorithmController(this.stacks);
		this.controlPanel = new ControlPanel();
		this.controlPanel.addPropertyChangeListener(this);
		this.drawPanel = new StackDisplay(this.stacksAsList, "Value", "Top Element", "max elements: 20      max operations: 400");
		this.drawPanel.setBackground(Color.WHITE);
		
		this.scrollPanel.setViewportView(this.drawPanel);
		scrollPanel.getHorizontalScrollBar().addAdjustmentListener(new AdjustmentListener() {
			@Override
			public void adjustmentValueChanged(AdjustmentEvent evt) {
				if(activeScrollBarListener){
					// Cleared before setValue, which can itself fire an adjustment event;
					// otherwise the listener would react to its own change.
					activeScrollBarListener = false;
					// Scrolling to the maximum shows the rightmost column after the panel has
					// grown.
					scrollPanel.getHorizontalScrollBar().setValue(scrollPanel.getHorizontalScrollBar().getMaximum());
				}
			}
		});
	}
	
	private void initComponents() {
        JPanel jPanel1;

        jPanel1 = new JPanel();
        scrollPanel = new JScrollPane();

        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        setLayout(new BorderLayout());

        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new BorderLayout());

        scrollPanel.setBorder(null);
        jPanel1.add(scrollPanel, BorderLayout.CENTER);

        add(jPanel1, BorderLayout.CENTER);
    }
	
	/**
	 * Write some properties to the global properties.
	 * @param properties A property holder.
	 */
	@Override
	protected void writeProperties(Properties properties){
		properties.setProperty(SELECTED_IMPLEMENTATION, this.algorithm.getSelectedImplementation());
	}
	
	/**
	 * Read properties from global properties.
	 * @param properties A property holder.
	 */
	@Override
	protected void readProperties(Properties properties){
		// A missing key yields an empty id, which is passed to the controller as it is.
		String selectedImplementation = properties.getProperty(SELECTED_IMPLEMENTATION, "");
		this.algorithm.setSelectedImplementation(selectedImplementation);
	}
	
	@Override
	public JPanel getControl() {
		
		return this.controlPanel;
	}
	
	@Override
	public void setSelectedImplementation(String implementationId) {
		
		// Compared before switching, so the stacks are reset only when the implementation actually
		// changes.
		boolean equal = this.getSelectedImplementation().equals(implementationId);		
		this.algorithm.setSelectedImplementation(implementationId);
		if (!equal) {
			this.reset();
		}
	}
	
	@Override
	protected StackAlgorithmController getAlgorithm() {
		
		return this.algorithm;
	}
	
	@Override
	public boolean isCloseable() {
		
		return true;
	}

	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		// A push event without a value is ignored; the value is the field's text, whose first
		// character is pushed.
		if (propertyName.equals(ControlPanel.ACTION_PERFORMED_PUSH) && newValue != null) {
			//prevent stackoverflow
			if(this.algorithm.getStackSize() >= MAXSTACKSIZE){
				showStackOverflowMessage();
				return;
			}
			if(this.stacks.size() >= MAXOPERATIONS){
				showMaxOperationsMessage();
				return;
			}
			//push char to stack
			this.algorithm.pushChar(((String)newValue).charAt(0));
            this.controlPanel.setPopEnabled(!this.algorithm.isStackEmpty());
            repaintDrawPanel();
        } else if (propertyName.equals(ControlPanel.ACTION_PERFORMED_POP)) {
        	this.algorithm.popChar();
        	this.controlPanel.setPopEnabled(!this.algorithm.isStackEmpty());
            repaintDrawPanel();
        } else if (propertyName.equals(ControlPanel.ACTION_PERFORMED_RESET)) {
            reset();
        } else if (propertyName.equals(ControlPanel.ACTION_PERFORMED_UNITTEST)) {
            // This method does not repaint after the unit test.
            this.algorithm.executeUnitTestStack();
        }
	}
	/**
	 * Reset the stack.
	 */
	private void reset() {
		this.stacks.clear();
		// The controller is asked again after clearing, so the Pop button matches whatever state
		// it reports.
		this.controlPanel.setPopEnabled(!this.algorithm.isStackEmpty());
        repaintDrawPanel();
	}
	/**
	 * This method is called after each operation.
	 */
	private void repaintDrawPanel(){
		stacksToList();
		// Armed before repainting, so the scroll bar adjustment caused by the display's resize
		// during paint moves the view to the end.
		activeScrollBarListener = true;
		drawPanel.repaint();
	}
	/**
	 * Stacks hold characters, but the draw panel needs lists of Strings.
	 * So convert each stack into a list.
	 */
	private void stacksToList(){
		StackPrivate<Character> s;
		stacksAsList.clear();
		for(StackPrivate<Character> stack : stacks){
			// Works on a clone because reading the elements means popping them, which would empty
			// the original; stacks whose clone is null are skipped.
			s = stack.clone();
			if (s == null) {
				continue;
			}
			ArrayList<String> stackList = new ArrayList<String>();
			while(!s.isEmpty()){
				stackList.add(s.top().toString());
				s.pop();
			}
			// Elements come out top first, so reversing gives the bottom-to-top order StackDisplay
			// expects: pushes of a, b and c are read as c, b, a and stored as [a, b, c].
			Collections.reverse(stackList);
			stacksAsList.add(stackList);
		}		
	}
	/**
	 * If stack size is exceeded, throw up
	 * a message dialog.
	 */
	private void showStackOverflowMessage(){
		String title = "Stackoverflow (max. " + MAXSTACKSIZE +")";
		String msg = "You naughty, naughty student. You produced a Stackoverflow. Don't do that again.";
		JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
	}
	/**
	 * If operations maximum is exceeded, throw up
	 * a message dialog.
	 */
	private void showMaxOperationsMessage(){
		String title = "Operations maximum";
		String msg = "You reached the maximum of operations.";
		JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
	}
	
	private JScrollPane scrollPanel;
}
