/*
 * Exposes the string matching module to course code: subclasses must supply Knuth-Morris-Pratt and
 * the example naive search. The array reset and the naive search are overridden here with the base
 * behaviour. Because the base start methods call these methods virtually, a subclass that
 * overrides them changes what those start methods produce.
 */
package de.jallalio.algods.stringprocessing.core;

import de.jallalio.atp.core.annotations.CourseAPI;

import java.util.ArrayList;
import java.util.List;

@CourseAPI
public abstract class StringMatchingServiceProvider extends StringMatchingPrivateServiceProvider {

    /**
     * Constants of the pattern matching array. Symbolic entries for the pattern
     * matching array to be sent to the gui.
     */
    protected static final int MATCH = 1;
    /**
     * Like MATCH, these hide the base constants with equal values, so state codes written here and
     * in the base searches agree.
     */
    protected static final int MISMATCH = 2;
    protected static final int UNPROCESSED = 0;

    @Override
    protected abstract List<StringMatchingElement> knuthMorrisPratt(String text, String pattern);

    @Override
    protected abstract List<StringMatchingElement> naiveSearchExample(String text, String pattern);

    @Override
    protected void initArrayAsUnprocessed(int[] arrayToInit) {
        // Only delegates, so subclass code shares the base reset to UNPROCESSED.
        super.initArrayAsUnprocessed(arrayToInit);
    }

    @Override
    protected List<StringMatchingElement> naiveSearch(String text, String pattern) {

        final List<StringMatchingElement> results = new ArrayList<>();
        final int[] patternMatches = new int[pattern.length()];
        initArrayAsUnprocessed(patternMatches);

        final int textLength = text.length();
        final int patternLength = pattern.length();

        for (int textIndex = 0; textIndex <= textLength - patternLength; textIndex++) {

            int pIndex;

            for (pIndex = 0; pIndex < patternLength; pIndex++) {
                if (pattern.charAt(pIndex) != text.charAt(textIndex + pIndex)) {
                    break;
                }
                patternMatches[pIndex] = MATCH;
                results.add(new StringMatchingElement(textIndex, patternMatches));
            }

            if (pIndex < patternLength) {
                patternMatches[pIndex] = MISMATCH;
                results.add(new StringMatchingElement(textIndex, patternMatches));
            }

            initArrayAsUnprocessed(patternMatches);
        }

        return results;
    }

}
