package de.jallalio.algods.oop.ref;

import de.jallalio.algods.oop.core.Printer;

import java.util.Random;

/**
 * A runner of the race. Running gives him his result, the offset: the lower, the better.
 */
public class Laeufer {

    private static final Random RANDOM = new Random();

    private static int registered = 0;

    private final Printer out;

    // 0 to 5, different for six runners registered one after another, so their offsets differ
    private final int startNumber;

    private String name = "";

    private int offset;

    public Laeufer(Printer out) {
        this.out = out;
        this.startNumber = registered++ % 6;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Runs the race: the offset becomes a whole number between 1 and 9001.
     */
    public void run() {
        offset = RANDOM.nextInt(1500) * 6 + startNumber + 1;
        out.println(name + " finishes with offset " + offset);
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Prints the ranking line of the runner.
     *
     * @param platz the place of the runner
     */
    public void drucke(int platz) {
        out.println(platz + ". " + name + " (offset " + offset + ")");
    }
}
