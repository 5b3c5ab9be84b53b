package de.jallalio.atp.core.main;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Observable class which shows a progress status of a task and provides an
 * interface to control a UI component.
 *
 */
public class ProgressHandle {

  /**
   * Key value of property change event to observe state change to "created".
   */
  public static final String STATUS_CREATED = "progress.handle.created";

  /**
   * Key value of property change event to observe state change to "running".
   */
  public static final String STATUS_RUNNING = "progress.handle.running";

  /**
   * Key value of property change event to observe state change to "suspended".
   */
  public static final String STATUS_SUSPENDED = "progress.handle.suspended";

  /**
   * Key value of property change event to observe state change to "finished".
   */
  public static final String STATUS_FINISHED = "progress.handle.finished";

  /**
   * Key value of property change event to status changes.
   */
  public static final String STATUS_CHANGED = "progress.handle.status.changed";

  /**
   * Key value of property change event to display name changes.
   */
  public static final String DISPLAY_NAME_CHANGED = "progress.handle.diplay.name.changed";

  /**
   * Key value of property change event indicate the progress bar turning to
   * waiting mode.
   */
  public static final String MODE_INDETERMINATE = "progress.handle.indeterminate";


  /**
   * Key value of property change event to mode changes.
   */
  public static final String MODE_CHANGED = "progress.handle.mode.changed";

  private String status;
  private String displayName;

  private PropertyChangeSupport propertyChangeSupport;

  /**
   * Default constructor, initializes status field to "created".
   *
   * @param displayName Display name to supply the UI component with the correct description
   *        when it is supplied to the progress bar.
   */
  public ProgressHandle(String displayName) {
    status = ProgressHandle.STATUS_CREATED;
    this.displayName = displayName;
    this.propertyChangeSupport = new PropertyChangeSupport(this);
  }

  /**
   * Returns name of the progress bar.
   *
   * @return displayName
   */
  public String getDisplayName() {
    return displayName;
  }

  /**
   * Should be used to change the display name of the progress handle.
   * Fires an event to signal the change to the progress bar UI component.
   *
   * @param displayName New name to be represented by the progress bar.
   */
  public void setDisplayName(String displayName) {
    String oldName = this.displayName;
    this.displayName = displayName;
    this.propertyChangeSupport.firePropertyChange(ProgressHandle.DISPLAY_NAME_CHANGED, oldName,
        this.displayName);
  }

  /**
   * Returns current status of this progress bar.
   *
   * @return status
   */
  public String getStatus() {
    return status;
  }

  /**
   * Switches status of this progress handle to {@link ProgressHandle#STATUS_RUNNING} while
   * firing a status change event holding the previous status as old value.
   */
  public void start() {
    String oldStatus = status;
    status = ProgressHandle.STATUS_RUNNING;
    statusChanged(oldStatus);
  }

  /**
   * Switches status of this progress handle to {@link ProgressHandle#STATUS_SUSPENDED} while
   * firing a status change event holding the previous status as old value.
   */
  public void suspend() {
    String oldStatus = status;
    status = ProgressHandle.STATUS_SUSPENDED;
    statusChanged(oldStatus);
  }

  /**
   * Switches status of this progress handle to {@link ProgressHandle#STATUS_FINISHED} while
   * firing a status change event holding the previous status as old value.
   */
  public void finish() {
    String oldStatus = status;
    status = ProgressHandle.STATUS_FINISHED;
    statusChanged(oldStatus);
  }

  /**
   * Fires a mode change event signalling the progress bar to switch to waiting mode.
   */
  public void switchToIndeterminate() {
    propertyChangeSupport.firePropertyChange(MODE_CHANGED, null,
        ProgressHandle.MODE_INDETERMINATE);
  }

  /**
   * Register a listener for property change events.
   *
   * @param listener the property change listener
   */
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    this.propertyChangeSupport.addPropertyChangeListener(listener);
  }

  /**
   * Un-register a listener for property change events.
   *
   * @param listener the property change listener
   */
  public void removePropertyChangeListener(PropertyChangeListener listener) {
    this.propertyChangeSupport.removePropertyChangeListener(listener);
  }

  private void statusChanged(String oldStatus) {
    this.propertyChangeSupport
        .firePropertyChange(ProgressHandle.STATUS_CHANGED, oldStatus, this.status);
  }
}
