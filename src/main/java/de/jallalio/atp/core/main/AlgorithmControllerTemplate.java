package de.jallalio.atp.core.main;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * <p>
 * Template for a facade supplying a specific functionality of the program
 * (such as: segmentation, metadata preview, etc.).
 *
 */
public class AlgorithmControllerTemplate {

  private ImplementationSpecifier currentImplementation;
  private Map<String, ImplementationSpecifier>
                            implementations = null;
  private Class<? extends AlgorithmServiceProvider> moduleClass;

  /**
   * Constructor, sets modules class the implementations to be found belong to.
   *
   * @param moduleClass
   */
  protected AlgorithmControllerTemplate(Class<? extends AlgorithmServiceProvider> moduleClass) {
    this.moduleClass = moduleClass;
  }

  /**
   * Queries the class resources for valid implementations of this module class.
   *
   * @return The implementations of this module type which could be found
   * on the class path.
   */
  public Map<String, ImplementationSpecifier> getImplementations() {
    if (!initImplementations()) {
      return new HashMap<String, ImplementationSpecifier>();
    }
    return implementations;
  }

  /**
   * Return a String representing the selected implementation.
   *
   * @return String, representing currently selected implementation.
   */
  public String getSelectedImplementation() {
    if (!initImplementations()) {
      return "";
    }
    return currentImplementation.getId();
  }

  /**
   * Set the current implementation.
   *
   *
   * @param implementationId The name of the impl which is to be set as the
   * current one.
   */
  public void setSelectedImplementation(String implementationId) {
    if (initImplementations() && implementations != null
        && implementations.containsKey(implementationId)) {
      currentImplementation = implementations.get(implementationId);
    } else {
      return;
    }
  }

  /**
   * Factory method for the current impl. Returns the current implementation of this controller.
   *
   * @return current implementation instance
   */
  protected AlgorithmServiceProvider getCurrentImpl() {
    if (currentImplementation == null) {
      initImplementations();
    }
    if (currentImplementation == null) {
      return null;
    }
    return currentImplementation.getImplementation();
  }

  private boolean initImplementations() {
    if (currentImplementation != null) {
      return true;
    }

    this.implementations = new LinkedHashMap<String, ImplementationSpecifier>();

    List<ImplementationSpecifier> impls =
                          de.jallalio.atp.core.utils.ResourceFinder.getInstance()
                              .getImplementationsToModule(moduleClass);
    if (impls == null) {
      return false;
    }

    Collections.sort(impls);
    for (ImplementationSpecifier impl : impls) {
      implementations.put(impl.getId(), impl);
    }
    if (impls.size() > 0) {
      currentImplementation = implementations.values().iterator().next();
    }
    return impls.size() > 0;
  }
}
