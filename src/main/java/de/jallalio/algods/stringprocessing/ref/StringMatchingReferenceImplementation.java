package de.jallalio.algods.stringprocessing.ref;

import de.jallalio.algods.stringprocessing.core.StringMatchingElement;
import de.jallalio.algods.stringprocessing.core.StringMatchingPrivateServiceProvider;
import de.jallalio.atp.core.annotations.ServiceImplementation;

import java.util.ArrayList;
import java.util.List;

@ServiceImplementation(id = "de.jallalio.algo.stringprocessing.ref.StringMatchingReferenceImplementation", name = "Reference implementation", position = 0)
public class StringMatchingReferenceImplementation extends StringMatchingPrivateServiceProvider {

    @Override
    protected List<StringMatchingElement> knuthMorrisPratt(String text, String pattern) {
        // initialize Result list
        List<StringMatchingElement> results = new ArrayList<>();

        // array for the actual pattern array
        int[] patternMatches = new int[pattern.length()];

        // init pattern matches array and fill with 0 (unprocessed)
        initArrayAsUnprocessed(patternMatches);

        // initialize needed counters
        int textIndex = 0;
        int patternIndex = 0;
        int patternLength = pattern.length();
        int textLength = text.length();

        // calculate prefix array l
        int[] l = calcMargins(pattern);


        // iterate the text while (index of current text position + remaining pattern length)
        // is not greater then the complete text length
        while (textIndex + (patternLength - patternIndex) <= textLength) {
            // iterate the pattern while the current text char equals the current pattern char
            // and everytime the loop is fulfilled write an entry into the result list
            while (patternIndex < patternLength && text.charAt(textIndex) == pattern.charAt(patternIndex)) {
                patternMatches[patternIndex] = MATCH;
                results.add(new StringMatchingElement(textIndex - patternIndex, patternMatches));
                patternIndex++;
                textIndex++;
            }

            // if the current pattern index is still lower then the total size of the pattern
            // we have found a mismatch -> write it into the matchings array.
            if (patternIndex < patternLength) {
                patternMatches[patternIndex] = MISMATCH;
                results.add(new StringMatchingElement(textIndex - patternIndex, patternMatches));
            }

            // handle the case that there was no match
            if (patternIndex == 0) {
                textIndex += 1;
            } else {
                // if the case was a match, we have to shift the start of the pattern
                // within the actual text index
                patternIndex = l[patternIndex];
            }

            // mark the prefix kept after the shift as matched, the rest as unprocessed
            for (int i = 0; i < patternLength; i++) {
                patternMatches[i] = i < patternIndex ? 1 : 0;
            }
        }

        // add the final alignment to the results
        results.add(new StringMatchingElement(textIndex - patternIndex, patternMatches));

        return results;
    }


    /**
     *  method to build the prefix array
     * @param p Actual pattern
     * @return margin (border) lengths for every prefix length of the pattern
     */
    private int[] calcMargins(String p) {
        int i = 0;
        int j = -1;
        int m = p.length();
        int[] l = new int[m + 1];
        l[i] = j;
        while (i < m) {
            while (j >= 0 && p.charAt(i) != p.charAt(j)) {
                j = l[j];
            }
            i++;
            j++;
            l[i] = j;
        }
        return l;
    }


    @Override
    protected List<StringMatchingElement> naiveSearchExample(String text, String pattern) {
        List<StringMatchingElement> results = new ArrayList<>();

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
