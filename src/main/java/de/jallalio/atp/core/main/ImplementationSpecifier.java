package de.jallalio.atp.core.main;

/**
 * <p>
 * Class for specifying an implementation of an algorithm function. Contains checkup functions
 * for equality between the impl specifiers.
 *
 */
public class ImplementationSpecifier implements Comparable<ImplementationSpecifier> {

  private String id;
  private String name;
  private Integer position;
  private Class<? extends AlgorithmServiceProvider> implementation;
  private AlgorithmServiceProvider instanceOfImplementation;

  /**
   * Constructor, sets all members of this implementation to be specified.
   *
   * @param id Unique alphanumeric identifier for this implementation.
   * @param name Unique "friendly" name for this implementation Should be used for
   *        interface presentation and persisted for specifying the type of implementation
   *        for upcoming executions.
   * @param position Position within the list of shown implementations, 0 meaning first
   *        position.
   * @param implementation Class of the implementation.
   */
  public ImplementationSpecifier(String id, String name, int position,
      Class<? extends AlgorithmServiceProvider> implementation) {
    super();
    this.id = id;
    this.name = name;
    this.position = position;
    this.implementation = implementation;
  }

  /**
   * Returns name of the implementation.
   *
   * @return name
   */
  public String getName() {
    return name;
  }

  /**
   * Returns id of the implementation.
   *
   * @return id
   */
  public String getId() {
    return id;
  }

  /**
   * Returns position of the implementation within the list of shown implementations.
   *
   * @return position
   */
  public Integer getPosition() {
    return position;
  }

  /**
   * Factory method for implementations of this object. Checks whether there is
   * already an instance of this implementation and returns it. If there is no
   * instance represented, tries to initialize a new instance which will be
   * returned if successful or null if not.
   *
   * @return implementation An instance of a service algorithm provider.
   */
  public AlgorithmServiceProvider getImplementation() {
    if (instanceOfImplementation == null) {
      try {
        instanceOfImplementation = implementation.newInstance();
      } catch (InstantiationException | IllegalAccessException e) {
        // return null, instance stays null
      }
    }
    return instanceOfImplementation;
  }

  @Override
  public int compareTo(ImplementationSpecifier o) {
    if (o == null) {
      return position.compareTo(-1);
    }

    if (position < 0 && o.position < 0) {
      return 0;
    }
    if ((position < 0 && o.position >= 0) || (position >= 0 && o.position < 0)) {
      return position.compareTo(o.position) * -1;
    }

    return position.compareTo(o.position);
  }

  @Override
  public int hashCode() {
    final int prime = 137;
    int result = 1;
    result = prime * result + ((id == null) ? 0 : id.hashCode());
    result = prime * result + ((implementation == null) ? 0 : implementation.hashCode());
    result = prime * result
        + ((instanceOfImplementation == null) ? 0 : instanceOfImplementation.hashCode());
    result = prime * result + ((name == null) ? 0 : name.hashCode());
    result = prime * result + ((position == null) ? 0 : position.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof ImplementationSpecifier)) {
      return false;
    }
    ImplementationSpecifier other = (ImplementationSpecifier) obj;

    if (!memberEquals(other)) {
      return false;
    }
    return true;
  }

  private boolean memberEquals(ImplementationSpecifier other) {

    if (id == null) {
      if (other.id != null) {
        return false;
      }
    } else if (!id.equals(other.id)) {
      return false;
    }

    if (implementation == null) {
      if (other.implementation != null) {
        return false;
      }
    } else if (!implementation.equals(other.implementation)) {
      return false;
    }

    if (instanceOfImplementation == null) {
      if (other.instanceOfImplementation != null) {
        return false;
      }
    } else if (!instanceOfImplementation.equals(other.instanceOfImplementation)) {
      return false;
    }

    if (name == null) {
      if (other.name != null) {
        return false;
      }
    } else if (!name.equals(other.name)) {
      return false;
    }

    if (position == null) {
      if (other.position != null) {
        return false;
      }
    } else if (!position.equals(other.position)) {
      return false;
    }
    return true;
  }

}
