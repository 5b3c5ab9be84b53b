package de.jallalio.atp.core.main;

import java.util.Properties;

/**
 * <p>
 * Class for specifying a module: its id, its name, its category and the display
 * provider that is opened for it.
 *
 */
public class ModuleSpecifier {

  private String id;
  private String name;
  private String category;
  private Class<? extends ModuleDisplayProvider> entrypoint;

  /**
   * Constructor, sets all members of the module to be specified.
   *
   * @param id Unique identifier of the module.
   * @param name Name of the module shown to the user.
   * @param category Category the module is listed in.
   * @param entrypoint Display provider of the module.
   */
  public ModuleSpecifier(String id, String name, String category,
      Class<? extends ModuleDisplayProvider> entrypoint) {
    this.id = id;
    this.name = name;
    this.category = category;
    this.entrypoint = entrypoint;
  }

  /**
   * Returns id of the module.
   *
   * @return id
   */
  public String getId() {
    return id;
  }

  /**
   * Returns name of the module.
   *
   * @return name
   */
  public String getName() {
    return name;
  }

  /**
   * Returns category of the module.
   *
   * @return category
   */
  public String getCategory() {
    return category;
  }

  /**
   * Creates a fresh instance of the module's display provider, set up from the properties.
   *
   * @param properties settings to read
   * @return the new display provider
   * @throws ReflectiveOperationException if the entrypoint can not be created
   */
  public ModuleDisplayProvider createModule(Properties properties)
      throws ReflectiveOperationException {
    ModuleDisplayProvider module = entrypoint.getDeclaredConstructor().newInstance();
    module.readProperties(properties);
    return module;
  }

  /**
   * Lets a module write its settings.
   *
   * @param module the module
   * @param properties storage to write to
   */
  public static void writeProperties(ModuleDisplayProvider module, Properties properties) {
    module.writeProperties(properties);
  }

  @Override
  public String toString() {
    return name;
  }
}
