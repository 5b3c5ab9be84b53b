package de.jallalio.atp.core.annotations;

import de.jallalio.atp.core.main.ModuleDisplayProvider;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Definition of a module. The service provider of every module carries this annotation;
 * it is not inherited, so the implementations of a module are not taken as modules.
 * 
 */
// check at runtime
@Retention(RetentionPolicy.RUNTIME)
// type => class
@Target(ElementType.TYPE)
public @interface ModuleDefinition {

    public abstract String id();

    public abstract String name();

    public abstract String category();

    public abstract Class<? extends ModuleDisplayProvider> entrypoint();
}
