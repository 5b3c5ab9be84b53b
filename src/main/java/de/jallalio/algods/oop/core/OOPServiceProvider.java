/*
 * Course-facing variant of the race contract with the same competition signature.
 */
package de.jallalio.algods.oop.core;

import de.jallalio.atp.core.annotations.CourseAPI;

@CourseAPI
public interface OOPServiceProvider extends OOPPrivateServiceProvider {

    @Override
    public void competition(Printer out);
}
