/*
 * Sets up and runs one race: six runners share the caller's Printer, get fixed names, are
 * registered with a Rennen, run in array order and are then ranked.
 */
package de.jallalio.algods.oop.ref;

import de.jallalio.algods.oop.core.Printer;

public final class Meisterschaft {

    private Meisterschaft() {
    }

    public static void start(Printer out) {
        Laeufer[] feld = new Laeufer[6];
        // Init runners
        for (int i = 0; i < feld.length; i++) {
            feld[i] = new Laeufer(out);
        }

        feld[0].setName("Anton");
        feld[1].setName("Bernd");
        feld[2].setName("Caesar");
        feld[3].setName("Dieter");
        feld[4].setName("Egon");
        feld[5].setName("Fritz");

        // Start race
        Rennen rennen = new Rennen();
        // Rennen stores a copy of the array, but the copy holds the same runner objects.
        rennen.anmelden(feld);
        rennen.start();
        rennen.siegerEhrung();
    }
}
