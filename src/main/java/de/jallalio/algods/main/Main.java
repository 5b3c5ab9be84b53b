/*
 * Starts the application by passing its arguments to the framework's main method.
 */
package de.jallalio.algods.main;

/**
 * Main class, used to start the application.
 */
public final class Main {

  private Main() {

  }

  public static void main(String[] args) {
    de.jallalio.atp.core.application.Main.main(args);
  }

}
