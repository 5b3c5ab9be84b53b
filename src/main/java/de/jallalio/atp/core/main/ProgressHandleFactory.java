package de.jallalio.atp.core.main;

import de.jallalio.atp.core.ui.ProgressBarPanel;

/**
 *
 * Handles creation of {@link ProgressHandle}.
 *
 */
public final class ProgressHandleFactory {

  private static ProgressBarPanel panel = null;

  private ProgressHandleFactory() {

  }

  /**
   * Handles the creation of {@link ProgressHandle}. It passes the newly created handle to the
   * {@link ProgressBarPanel} UI component.
   *
   * @param name Display name of the progress handle which will be used by the UI component.
   * @return Newly created handle which can be used by the application for callbacks.
   */
  public static ProgressHandle createHandle(String name) {
    ProgressHandle handle = new ProgressHandle(name);
    panel.addProgress(handle);
    return handle;
  }

  /**
   * Provide a progress bar list UI component for visualization of the progress handle objects.
   * Only the first non-null panel supplied is kept.
   *
   * @param panel Panel component to be supplied with progress handle objects.
   */
  public static void setProgressPanel(ProgressBarPanel panel) {
    if (ProgressHandleFactory.panel == null && panel != null) {
      ProgressHandleFactory.panel = panel;
    }
  }
}
