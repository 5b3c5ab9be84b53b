package de.jallalio.atp.core.main;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * <p>
 * Finds the classes below a package on the class path, in folders and in jars.
 *
 */
public final class ClassFinder {

  private static ClassFinder instance = null;

  private ClassFinder() {
  }

  /**
   * Factory method for ClassFinder, a singleton.
   *
   * @return the instance of this class
   */
  public static ClassFinder getInstance() {
    if (instance == null) {
      instance = new ClassFinder();
    }
    return instance;
  }

  /**
   * Returns the classes below the given package that are assignable to the given type.
   *
   * @param packagePrefix package whose classes (and sub packages) are searched
   * @param type type the classes must be assignable to
   * @return the classes found
   */
  public List<Class<?>> getClasses(String packagePrefix, Class<?> type) {
    List<String> names = new ArrayList<String>();
    String path = packagePrefix.replace('.', '/');
    ClassLoader loader = ClassFinder.class.getClassLoader();
    try {
      Enumeration<URL> resources = loader.getResources(path);
      while (resources.hasMoreElements()) {
        URL url = resources.nextElement();
        if ("jar".equals(url.getProtocol())) {
          JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
          Enumeration<JarEntry> entries = jar.entries();
          while (entries.hasMoreElements()) {
            addClassName(names, entries.nextElement().getName(), path);
          }
        } else if ("file".equals(url.getProtocol())) {
          File dir = new File(URI.create(url.toString()));
          collectFiles(names, dir, dir, path);
        }
      }
    } catch (IOException e) {
      // classes that can not be read are not found
    }

    List<Class<?>> classes = new ArrayList<Class<?>>();
    for (String name : names) {
      try {
        Class<?> c = Class.forName(name, false, loader);
        if (type.isAssignableFrom(c)) {
          classes.add(c);
        }
      } catch (ClassNotFoundException | LinkageError e) {
        // not loadable, skip it
      }
    }
    return classes;
  }

  private void collectFiles(List<String> names, File base, File dir, String path) {
    File[] files = dir.listFiles();
    if (files == null) {
      return;
    }
    for (File f : files) {
      if (f.isDirectory()) {
        collectFiles(names, base, f, path);
      } else {
        addClassName(names, path + "/" + base.toURI().relativize(f.toURI()).getPath(), path);
      }
    }
  }

  private void addClassName(List<String> names, String entry, String path) {
    if (entry.startsWith(path + "/") && entry.endsWith(".class")) {
      String name = entry.substring(0, entry.length() - ".class".length()).replace('/', '.');
      names.add(name);
    }
  }
}
