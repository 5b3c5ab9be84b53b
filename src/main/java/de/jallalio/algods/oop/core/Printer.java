/*
 * Line sink that appends each printed line to a caller-owned list and then fires a LINE_ADDED
 * property change, so listeners can redraw after every line.
 */
package de.jallalio.algods.oop.core;

import de.jallalio.atp.core.annotations.CourseAPI;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;

@CourseAPI
public class Printer {

    public static final String LINE_ADDED = "printer.line.added";

    private PropertyChangeSupport propertyChangeSupport;

    private List<String> lines;

    public Printer(List<String> lines) {
        // The list is stored as given, so the caller sees each appended line in its own list.
        this.lines = lines;
        propertyChangeSupport = new PropertyChangeSupport(this);
    }

    public void println(String line) {
        lines.add(line);
        // PropertyChangeSupport skips events whose old and new values are equal, so println("")
        // adds a line but notifies nobody.
        propertyChangeSupport.firePropertyChange(LINE_ADDED, "", line);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }
}
