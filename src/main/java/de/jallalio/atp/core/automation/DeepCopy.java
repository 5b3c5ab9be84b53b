package de.jallalio.atp.core.automation;

/**
 * Provides a deep copy of an object.
 */
public interface DeepCopy<T> {

    T getCopy();
}
