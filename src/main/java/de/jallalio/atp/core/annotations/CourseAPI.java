package de.jallalio.atp.core.annotations;

/**
 * API of users course. Modules which are part of the course have to implement a service provider with this annotation.
 * 
 */
public @interface CourseAPI {

}
