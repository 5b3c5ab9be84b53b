package de.jallalio.atp.core.automation;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Central class to implement a control data for each module controller
 * Template T has to fit controller/algorithm
 * T has to implement Comparable for some list methods
 * 
 */
public class ControlDataBase<T extends Comparable<T>> {

    /**
     * Property name for object value change.
     */
    public static final String OBJECT_VALUE_CHANGED = "controldata.value.changed";
    /**
     * Property name for module name change.
     */
    public static final String NAME_CHANGED = "controldata.name.changed";
    /**
     * Property name for change of algorithm speed.
     */
    public static final String SPEED_CHANGED = "controldata.speed.changed";
    /**
     * Property name before the algorithm was reseted.
     */
    public static final String BEFORE_RESET = "controldata.before.reset";
    /**
     * Property name after the algorithm has been reseted.
     */
    public static final String AFTER_RESET = "controldata.after.reset";
    /**
     * Property name fired for an additaionl element in "list mode".
     */
    public static final String ELEMENT_ADDED = "controldata.value.added";
    /**
     * Property name for signal the start of the module controller.
     */
    public static final String STATUS_START_CHANGED = "controldata.status.start";
    /**
     * Property name for the signal of a single step action.
     */
    public static final String STATUS_SINGLE_STEP_CHANGED = "controldata.status.singlestep";
    /**
     * Property name after the module controller has finished successful.
     */
    public static final String STATUS_FINISHED_CHANGED = "controldata.status.finished";
    /**
     * Property name after the module control has been interrupted.
     */
    public static final String INTERRUPTED = "controldata.interrupted";
    /**
     * Module name
     */
    private String name = "";
    /**
     * Property change support to propagate changes.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * True if started the controller, false if controller has been stopped.
     */
    private boolean isStarted;
    /**
     * True if started the controller for one single action, false otherwise.
     */
    private boolean isSingleStep;
    /**
     * True if the controller has been reset, false otherwise.
     */
    private boolean isReseted;
    /**
     * True if the controller has been finished, false if algorithm paused.
     */
    private boolean isFinished;
    /**
     * True if the controller has been interrupted.
     */
    private boolean isInterrupted;
    /**
     * Nice additionals for submodules.
     */
    private Map<String, Object> values = new HashMap<>();
    /**
     * Speed of module controller.
     */
    private int speed;
    /**
     * List of T objects which has to fit with the control panel
     */
    private final List<T> elements;

    /**
     * Base class to control a module controller.
     * Note: Not copy safe
     */
    public ControlDataBase() {
        elements = new ArrayList<>();
        initElementsList();
        setStarted(false);
        setReseted(true);
        setFinished(false);
    }

    /**
     * Clears the list of elements.
     */
    protected final void initElementsList() {
        elements.clear();
    }

    /**
     * Get a nice additional attribute of the data structure.
     * @param key
     * @return
     */
    public Object getValue(final String key) {
        return values.get(key);
    }

    /**
     * Get a nice additional integer attribute of the data structure.
     * @param key
     * @param defaultValue
     * @return
     */
    public Integer getValueAsInteger(final String key, final Integer defaultValue) {
        final Object value = values.get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        return defaultValue;
    }

    /**
     * Add an element to the list
     * @param element
     */
    public synchronized void addElement(final T element) {
        elements.add(element);
    }

    /**
     * Override an element and do not fire property
     * @param element
     */
    public synchronized void setElement(final T element, final int i) {
        elements.set(i, element);
    }

    /**
     * Add a list of elemenst at once to the data object
     * @param elementList
     */
    public synchronized void addElements(final List<T> elementList) {
        for (T elem : elementList) {
            elements.add(elem);
        }
    }

    /**
     * Set a nice additional attribute of the data structure.
     * @param key
     * @param value
     */
    public void setValue(final String key, final Object value) {
        values.put(key, value);
        pcs.firePropertyChange(OBJECT_VALUE_CHANGED, null, key);
    }

    public final void setReseted(final boolean isReseted) {
        this.isReseted = isReseted;
    }

    /**
     * Get reseted.
     * Stopped vs reseted?
     * @return true if reseted, false otherwise
     */
    public boolean isReseted() {
        return isReseted;
    }

    public final void setStarted(final boolean isStarted) {
        final boolean old = this.isStarted;
        this.isStarted = isStarted;
        pcs.firePropertyChange(STATUS_START_CHANGED, old, isStarted);
    }

    /**
     * Get start status.
     * @return true if started, false if algorithm has been paused.
     */
    public boolean isStarted() {
        return isStarted;
    }

    public final void setSingleStep(final boolean isSingleStep) {
        final boolean old = this.isSingleStep;
        this.isSingleStep = isSingleStep;
        pcs.firePropertyChange(STATUS_SINGLE_STEP_CHANGED, old, isSingleStep);
    }

    /**
     * Get single step signal.
     * @return true if single step has been calculated, false otherwise.
     */
    public boolean isSingleStep() {
        return isSingleStep;
    }

    public final void interrupt() {
        this.isInterrupted = true;
        pcs.firePropertyChange(INTERRUPTED, false, isInterrupted);
    }

    /**
     * Get interrupt signal.
     * @return true if the algorithm might be interrupted.
     */
    public boolean isInterrupted() {
        return this.isInterrupted;
    }

    /**
     * Set module controller speed.
     * @param speed new speed value
     */
    public void setSpeed(final int speed) {
        final int old = this.speed;
        this.speed = speed;
        pcs.firePropertyChange(SPEED_CHANGED, old, this.speed);
    }

    /**
     * Get module controller speed.
     * @return
     */
    public int getSpeed() {
        return speed;
    }

    /**
     * Set the module name. Not the name in teh TOP_COMPONENT, but the name of
     * the algorithm in the teaching platform.
     * @param name
     */
    public void setName(final String name) {
        final String old = this.name;
        this.name = name;
        pcs.firePropertyChange(NAME_CHANGED, old, this.name);
    }

    /**
     * Get module name.
     * @return the new name of the teh course module.
     */
    public String getName() {
        return name;
    }

    public final void setFinished(final boolean isFinished) {
        final boolean old = this.isFinished;
        this.isFinished = isFinished;
        pcs.firePropertyChange(STATUS_FINISHED_CHANGED, old, this.isFinished);
    }

    /**
     * Get status of finished.
     * @return true if module controller has finished, false if paused.
     */
    public boolean isFinished() {
        return isFinished;
    }

    /**
     * Reset to initialize state
     */
    public void reset() {
        reset(true);
    }

    /**
     * Reset to initialize state
     */
    public void reset(final boolean withElements) {
        pcs.firePropertyChange(BEFORE_RESET, null, null);
        synchronized (elements) {
            setReseted(true);
            setStarted(false);
            setFinished(false);
            this.isInterrupted = false;
            if (withElements) {
                initElementsList();
            }
        }
        pcs.firePropertyChange(AFTER_RESET, null, null);
    }

    /**
     * Only reset elements
     */
    public synchronized void resetElements() {
        initElementsList();
    }

    /**
     * Get list of elements.
     * @return
     */
    public synchronized List<T> getElementsAsList() {
        return elements;
    }

    /**
     * Add property change listener to control data changes
     * @param p
     * @see SPEED_CHANGED, NAME_CHANGED.
     */
    public void addPropertyChangeListener(final PropertyChangeListener p) {
        pcs.addPropertyChangeListener(p);
    }

    /**
     * Remove property change listener.
     * @param p
     */
    public void removePropertyChangeListener(final PropertyChangeListener p) {
        pcs.removePropertyChangeListener(p);
    }
}
