package de.jallalio.atp.core.main;

/**
 *
 * Collection of application constants.
 *
 */
public final class AppConstants {

  /**
   * Maximum value of the speed slider.
   */
  public static final int SPEED_SLIDER_MAX_VALUE = 30;

  /**
   * Default value of the speed slider.
   */
  public static final int SPEED_SLIDER_DEFAULT_VALUE = 23;

  /**
   * Default value for rounded corners of UI elements.
   */
  public static final int UI_CORNER_RADIUS = 4;

  private AppConstants() {

  }
}
