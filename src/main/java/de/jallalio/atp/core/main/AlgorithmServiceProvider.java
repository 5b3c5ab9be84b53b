package de.jallalio.atp.core.main;

/**
 * Empty super-interface for all algorithm service interfaces. Implementations of service
 * interfaces extending this interface are instantiated with {@link Class#newInstance()} and are
 * selectable by {@link AlgorithmControllerTemplate}.
 *
 */
public interface AlgorithmServiceProvider {

}
