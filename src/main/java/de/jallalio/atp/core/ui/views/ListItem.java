package de.jallalio.atp.core.ui.views;

/**
 * Entry of the implementation list: the id of an implementation, shown by its name.
 */
public class ListItem {

    private final String id;
    private final String name;

    public ListItem(final String id, final String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
