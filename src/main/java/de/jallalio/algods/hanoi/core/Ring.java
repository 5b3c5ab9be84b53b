/*
 * Models one ring as a paintable rectangle that keeps its base colour apart from the colour shown.
 * Hover and selection change the displayed colour, and undoing them restores the base colour. move
 * transfers the ring between towers only when it is the top ring of its current tower, and puts it
 * back when the target refuses it. getCopy produces a detached copy.
 */
package de.jallalio.algods.hanoi.core;

import de.jallalio.atp.core.annotations.CourseAPI;
import de.jallalio.atp.core.automation.DeepCopy;

import java.awt.Color;

/**
 * A Ring is an object moving between the tower objects. It is core part of the
 * whole functionality of the Tower of Hanoi.
 *
 */
@CourseAPI
public class Ring extends PaintableRect implements DeepCopy<Ring>{

    /**
     * The base colour that unhover and unselect restore; setColor changes only the displayed
     * colour.
     */
    private Color localColor;
    private boolean selected;
    
    /**
     * The ring is made using a rectangle by the graphic library
     * @param x double between 0 and 1 (0=left border 1=right border)
     * @param y double between 0 and 1 (top-border the same)
     * @param width double between 0 and 1 (0=zero-extent 1=width of all windows)
     * @param height double between 0 and 1 (same extent as width)
     * @param color the color of the ring
     */
    public Ring(double x, double y, double width, double height, Color color) {
        super(x, y, width, height, color);
        this.localColor = color;
        this.selected = false;
    }

    public boolean isSelected() {
        return selected;
    }
    
    /**
     * This void method is called if the mouse pointer hovers over the ring.
     */
    public void hover() {
        // Brightens twice; if the packed ARGB value of the result is below the threshold, it is
        // darkened once.
        Color temp = this.localColor.brighter().brighter();
        if (temp.getRGB() < -5000000) {
            temp = temp.darker();
        }
        this.setColor(temp);
    }
    
    /**
     * This void method is called if the mouse pointer stops hovering over the ring.
     */
    public void unhover() {
        this.setColor(this.localColor);
    }
    
    /**
     * This void method is called if the user selects this ring.
     */
    public void select() {
        this.selected = true;
        this.setColor(Color.ORANGE);
    }
    
    /**
     * This void method is called if the user unselects this ring.
     */
    public void unselect() {
        this.selected = false;
        super.setColor(this.localColor);
    }
    
    /**
     * The method moves this object from the current tower to the given tower.
     * This only happens if this ring is the top ring of the current tower.
     * If the target tower has no rings in it, the ring is inserted always
     * at the top of the rings list.
     * If the target tower has rings in it, the ring is only inserted if it
     * fits above. Fits means the width of the top ring of the target tower
     * is bigger than the width of this ring.
     * The rule means a ring with width 0.7 cannot be put over a ring with width 0.3,
     * but it can be put over a ring with width 0.8.
     * If the ring doesn't fit, it is put back on the current tower.
     * 
     * @param currentTower The tower this ring is currently in
     * @param newTower The tower where this ring is supposed to move
     **/
    public void move(Tower currentTower, Tower newTower) {
        // Does nothing unless this ring is the top ring of the current tower.
        if (!currentTower.removeTopRing(this)) { 
            return;
        }
        // Putting the ring back succeeds as long as the current tower was built only through
        // addRing, because the ring below it is then wider.
        if (!newTower.addRing(this)) {
            /* Ring doesn't fit to new Tower.
             * Retransfer the Ring to its original Tower
             */
            currentTower.addRing(this);
        }
    }
    
    @Override
    public synchronized Ring getCopy() {
        // The copy takes the currently displayed colour as its base colour, including a hover or
        // selection colour, and keeps the selected flag.
        Ring r = new Ring(this.getX(), this.getY(), this.getWidth(), this.getHeight(), this.getColor());
        r.selected = this.selected;
        return r;
    }

}
