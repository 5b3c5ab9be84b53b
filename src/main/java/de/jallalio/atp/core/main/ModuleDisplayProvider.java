package de.jallalio.atp.core.main;

import java.util.Map;
import java.util.Properties;

import javax.swing.JPanel;

/**
 *
 * Abstract class for a panel. Provides methods to write and read application settings.
 * A "Panel" supplies both functionality and display for a certain module of the application.
 *
 */
public abstract class ModuleDisplayProvider extends JPanel {

  /**
   * Abstract method to supply modules with a control panel to be displayed
   * in the main UI.
   *
   * @return JPanel containing functionality and data for the single-module scene.
   */
  public abstract JPanel getControl();

  /**
   * Called to supply the algorithm task interface with possible implementations. Should call the
   * abstract method "getAlgorithm" from the same class, which should supply the interface
   * of the subset of algorithm tasks which are solved by the specific implementations of this panel.
   * Calls equivalent methods from the delivered algorithm object.
   *
   * @return Implementation specifier delivers a name, index, class and label to identify the
   *         implementation.
   */
  public Map<String, ImplementationSpecifier> getImplementations() {
    if (getAlgorithm() == null) {
      return null;
    }
    return getAlgorithm().getImplementations();
  }

  /**
   * Called to set the implementation to be used for the modules function.
   * Calls equivalent methods of the delivered Algorithm object.
   *
   * @param implementationId Id of the implementation to be selected.
   */
  public void setSelectedImplementation(String implementationId) {
    if (getAlgorithm() == null) {
      return;
    }
    getAlgorithm().setSelectedImplementation(implementationId);
  }

  /**
   * Gets the current implementation which is set for the supplied algorithm subclass.
   *
   * @return Id of current implementation of this modules algorithm interface.
   */
  public String getSelectedImplementation() {
    if (getAlgorithm() == null) {
      return "";
    }
    return getAlgorithm().getSelectedImplementation();
  }

  /**
   * Used to parse and write settings to the application properties. Can be used to
   * put in memory information to the properties before they will be stored to file.
   *
   * @param props Storage where all settings should be written to.
   */
  protected abstract void writeProperties(Properties props);

  /**
   * Used for reading settings from the properties. Can be used to supply information from
   * previous settings to this panel.
   *
   * @param props Loaded properties to take settings from.
   */
  protected abstract void readProperties(Properties props);

  /**
   * Should be implemented by inheriting classes to supply an algorithm subclass that solves
   * the relevant algorithm tasks that this module supplies.
   *
   * @return Facade of algorithm task interface
   */
  protected abstract AlgorithmControllerTemplate getAlgorithm();

  /**
   * Abstract Method to ask whether this Panel can be closed freely.
   *
   * @return Whether this Panel can be closed freely.
   */
  public abstract boolean isCloseable();
}
