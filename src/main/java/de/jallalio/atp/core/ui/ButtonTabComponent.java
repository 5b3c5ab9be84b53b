package de.jallalio.atp.core.ui;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Tab component for JTabbedPane
 *
 */
public class ButtonTabComponent extends JPanel {
	
	public static final String TAB_CLOSE_BUTTON_PRESSED = "tab.closebutton.pressed";

	private final JButton button = new TabButton();
	private List<ActionListener> actionListener = new ArrayList<ActionListener>();

	public ButtonTabComponent(final String title) {
		this(title, null);

	}

	public ButtonTabComponent(final String title, final Icon icon) {
		super(new BorderLayout());
		this.setOpaque(false);
		final JLabel label = new JLabel(title, icon, JLabel.LEFT);

		this.setLayout(new BorderLayout());
		this.add(label, BorderLayout.WEST);

		label.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 10));
		this.add(button, BorderLayout.EAST);
		button.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, -20));

	}
	
	private void fireActionPerformed(ActionEvent evt) {
		for (ActionListener l : actionListener) {
			l.actionPerformed(evt);
		}
	}
	
	/**
     * Adds an ActionListener.
     * <p>
     * The ActionListener will receive an ActionEvent with the command
     * TAB_CLOSE_BUTTON_PRESSED when the close button is pressed.
     * <p>
     * If l is null or already registered, no exception is thrown and no action is performed.
     *
     * @param    l        the ActionListener that will receive ActionEvents from the close button
     */
	public void addActionListener(ActionListener l) {
	    if (l != null && !actionListener.contains(l)) {
	    	actionListener.add(l);
	    }
	}

    /**
     * Removes an ActionListener.
     * <p>
     * If the ActionListener is not part of the registered listeners
     * or if l is null, no exception is thrown and no action is performed.
     *
     * @param    l        the ActionListener being removed
     */
	public void removeActionListener(ActionListener l) {
	    if (l != null) {
	    	actionListener.remove(l);
	    }
	}

	private class TabButton extends JButton implements ActionListener {
		
		public TabButton() {
			final int size = 17;
			this.setPreferredSize(new Dimension(size, size));
			this.setToolTipText("close this tab");
			// Make the button look the same for all Laf's
			this.setUI(new BasicButtonUI());
			// Make it transparent
			this.setContentAreaFilled(false);
			// No need to be focusable
			this.setFocusable(false);
			this.setBorderPainted(false);
			// Making nice rollover effect
			// we use the same listener for all buttons
			this.addMouseListener(BUTTONMOUSELISTENER);
			this.setRolloverEnabled(true);
			// Notify the tab's listeners when the button is clicked
			this.addActionListener(this);
		}

		@Override
		public void actionPerformed(final ActionEvent e) {
			ButtonTabComponent.this.fireActionPerformed(new ActionEvent(ButtonTabComponent.this, e.getID(), TAB_CLOSE_BUTTON_PRESSED));
		}
		
		// we don't want to update UI for this button
		@Override
	    public void updateUI() {
	    }

	    // paint the cross
		@Override
		protected void paintComponent(final Graphics g) {
			this.setBorderPainted(false);
			super.paintComponent(g);
			final Graphics2D g2 = (Graphics2D) g;
			final Stroke stroke = g2.getStroke();
			// shift the image for pressed buttons
			if (!this.getModel().isPressed()) {
				g2.translate(-1, -1);
			}
			int delta = 6;
			if (this.getModel().isRollover()) {
				g2.setStroke(new BasicStroke(4.0f));
				g.setColor(Color.ORANGE);
				g.drawLine(delta + 1, delta + 1, this.getWidth() - delta, this.getHeight() - delta);
				g.drawLine(this.getWidth() - delta, delta + 1, delta + 1, this.getHeight() - delta);
			}
			g2.setStroke(new BasicStroke(2.0f));
			g.setColor(Color.BLACK);
			g2.drawLine(delta + 1, delta + 1, this.getWidth() - delta, this.getHeight() - delta);
			g2.drawLine(this.getWidth() - delta, delta + 1, delta + 1, this.getHeight() - delta);
			if (!this.getModel().isPressed()) {
				g.translate(1, 1);
			}
			g2.setStroke(stroke);
		}

	}

	private final static MouseListener BUTTONMOUSELISTENER = new MouseAdapter() {
		@Override
		public void mouseEntered(final MouseEvent e) {
			final Component component = e.getComponent();
			if (component instanceof AbstractButton) {
				final AbstractButton currentButton = (AbstractButton) component;
				currentButton.setBorderPainted(true);
			}
		}

		@Override
		public void mouseExited(final MouseEvent e) {
			final Component component = e.getComponent();
			if (component instanceof AbstractButton) {
				final AbstractButton currentButton = (AbstractButton) component;
				currentButton.setBorderPainted(false);
			}
		}
	};

}
