package de.jallalio.algods.oop.ref;

import java.util.Arrays;

public class Rennen {

    private Laeufer[] feld;

    public void anmelden(Laeufer[] einFeld) {
        feld = Arrays.copyOf(einFeld, einFeld.length);
    }

    public void start() {
        // Lässt jeden Läufer nacheinander laufen
        for (int i = 0; i < feld.length; i++) {
            feld[i].run();
        }
    }

    public void siegerEhrung() {
        int min = 9002;

        int oldMin = Integer.MIN_VALUE;

        int oldK = -1;

        int k = 0;

        // Durchlaufe alle möglichen Plätze
        for (int i = 0; i < 6; i++) {
            // Durchsuche alles Läufer nach dem nächstgrößten Offset (nach dem aktuellen min)
            for (int j = 0; j < feld.length; j++) {
                // Läufer mit niedrigstem Offset und Läufer mit Offset, welches größer als das des vorherigen Läufers ist, werden ermittelt
                // (bei gleichem Offset zählt, wer im Feld nach dem vorherigen Läufer steht)
                if (feld[j].getOffset() < min
                        && (feld[j].getOffset() > oldMin || feld[j].getOffset() == oldMin && j > oldK)) {
                    min = feld[j].getOffset();
                    k = j;
                }
            }
            // Drucke den Spieler mit dem ermittelten niedrigsten Offset als nächsten Spieler, welcher eine neue Position einnehmen kann
            feld[k].drucke(i + 1);

            // Speicher den niedrigsten Offset
            oldMin = min;
            oldK = k;

            // Setze min wieder auf den Startwert
            min = 9002;
        }
    }
}
