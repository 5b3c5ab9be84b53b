/*
 * Factory that always creates ArrayStack instances. The no-argument method gets ArrayStack's
 * default capacity of 10, and the other passes the given capacity.
 */
package de.jallalio.algods.stack.ref;

import de.jallalio.algods.datastructures.StackFactoryPrivate;
import de.jallalio.algods.datastructures.StackPrivate;

public class StackFabric<T> implements StackFactoryPrivate<T> {

    @Override
    public StackPrivate<T> createStack() {
        return new ArrayStack<T>();
    }

    @Override
    public StackPrivate<T> createStack(int size) {
        return new ArrayStack<T>(size);
    }

}
