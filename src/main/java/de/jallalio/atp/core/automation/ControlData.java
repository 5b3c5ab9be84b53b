package de.jallalio.atp.core.automation;

import java.util.ArrayList;
import java.util.List;

/**
 * Central class to implement a control data for module controllers, which
 * need a deep copy of its data to proceed.
 * T has to implement Comparable for some list methods in the base class and DeepCopy
 * to get the responsible element copy
 * 
 */
public class ControlData<T extends Comparable<T> & DeepCopy<T>> extends ControlDataBase<T> {

    public synchronized List<T>  getElementsAsListCopy() {
        List<T> result = null;
        final List<T> elements = super.getElementsAsList();
        synchronized(elements) { // thread safety
            // increase performance
            result = new ArrayList<>(elements.size());

            for (final T element : elements) {
                result.add(element.getCopy());
            }
        }
        return result;
    }

    public synchronized T getCopyOfElementAtIndex(final int index) {
        final List<T> elements = super.getElementsAsList();
        synchronized(elements) { // thread safety
            if (elements.size() > index) {
                return elements.get(index).getCopy();
            }
        }
        return null;
    }

}
