package de.jallalio.atp.core.main;

import de.jallalio.atp.core.annotations.ModuleDefinition;
import de.jallalio.atp.core.annotations.ServiceImplementation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Class queries resources available in the current classpath of the application
 * for algorithm modules and implementations of the respective interfaces. It
 * holds all available modules, offers functionality to query implementation
 * suitable for the modules.
 *
 */
public final class ResourceFinder {

  private static ResourceFinder instance = null;

  private Map<Class<? extends AlgorithmServiceProvider>, List<ImplementationSpecifier>> impls =
      new HashMap<Class<? extends AlgorithmServiceProvider>, List<ImplementationSpecifier>>();

  private List<ModuleSpecifier> modules = new ArrayList<ModuleSpecifier>();

  private List<Class<? extends AlgorithmServiceProvider>> moduleProvider;

  private List<Class<? extends AlgorithmServiceProvider>> implementations;

  private ResourceFinder() {
    lookUpClasses();
    assignClasses();
    moduleProvider.clear();
    implementations.clear();
  }

  /**
   * Factory method for ResourceFinder. ResourceFinder is means to be a singleton, it returns
   * the current instance if there is already one present, if not it creates and returns a new one.
   *
   * @return ResourceFinder object current instance of this object
   */
  public static ResourceFinder getInstance() {
    if (instance == null) {
      instance = new ResourceFinder();
    }
    return instance;
  }

  /**
   * Getter for module implementation.
   *
   * @return List of modules
   */
  public List<ModuleSpecifier> getModules() {
    return modules;
  }

  /**
   * Returns the implementations of one module.
   *
   * @param module module class
   * @return list of implementation specifier
   */
  public List<ImplementationSpecifier>
         getImplementationsToModule(Class<? extends AlgorithmServiceProvider> module) {
    return impls.get(module);
  }

  private void lookUpClasses() {
    List<Class<?>> classes = ClassFinder.getInstance().getClasses("de.jallalio",
        AlgorithmServiceProvider.class);

    moduleProvider = new ArrayList<Class<? extends AlgorithmServiceProvider>>();
    implementations = new ArrayList<Class<? extends AlgorithmServiceProvider>>();
    for (Class<?> c : classes) {
      if (c.isAnnotationPresent(ModuleDefinition.class)) {
        moduleProvider.add((Class<? extends AlgorithmServiceProvider>) c);
      } else if (!c.isInterface() && c.isAnnotationPresent(ServiceImplementation.class)) {
        implementations.add((Class<? extends AlgorithmServiceProvider>) c);
      }
    }
  }

  private void assignClasses() {
    for (Class<? extends AlgorithmServiceProvider> c : moduleProvider) {
      ModuleDefinition md = c.getAnnotation(ModuleDefinition.class);
      modules.add(new ModuleSpecifier(md.id(), md.name(), md.category(), md.entrypoint()));
      for (Class<? extends AlgorithmServiceProvider> impl : implementations) {
        if (c.isAssignableFrom(impl)) {
          initAndAddImplementation(c, impl);
        }
      }
    }
  }

  private void initAndAddImplementation(Class<? extends AlgorithmServiceProvider> module,
      Class<? extends AlgorithmServiceProvider> impl) {
    if (!impls.containsKey(module)) {
      impls.put(module, new ArrayList<ImplementationSpecifier>());
    }
    ServiceImplementation si = impl.getAnnotation(ServiceImplementation.class);
    int position = si.position();
    if (position < 0) {
      position = Integer.MAX_VALUE;
    }
    impls.get(module).add(new ImplementationSpecifier(si.id(), si.name(), position, impl));
  }
}
