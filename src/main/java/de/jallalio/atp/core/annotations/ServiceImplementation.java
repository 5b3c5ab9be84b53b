package de.jallalio.atp.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An implementation of the course API. Every module which is part of the course has to implement an service provider with this annotation.
 * 
 */
// check at runtime
@Retention(RetentionPolicy.RUNTIME)
// type => class
@Target(ElementType.TYPE)
public @interface ServiceImplementation {

    public abstract String id();

    public abstract String name();

    public abstract int position() default -1;
}
