/*
 * Runs naive, Z-algorithm and Boyer-Moore string searches and records each comparison step as a
 * StringMatchingElement: an alignment start plus a state array with one entry per pattern
 * position. Knuth-Morris-Pratt is left to subclasses. Each start method calls init to read text
 * and pattern from the ControlData given to setParameter, runs one search, then replaces the
 * ControlData elements with the results. The text and pattern fields are shared state, and the
 * Boyer-Moore preprocessing reads the pattern field directly instead of taking a parameter.
 */
package de.jallalio.algods.stringprocessing.core;

import de.jallalio.algods.stringprocessing.ui.StringMatchingDisplayProvider;
import de.jallalio.atp.core.annotations.ModuleDefinition;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

@ModuleDefinition(//
        id = StringMatchingPrivateServiceProvider.MODULE_ID, //
        name = "String Matching", //
        category = "String Processing", //
        entrypoint = StringMatchingDisplayProvider.class)
public abstract class StringMatchingPrivateServiceProvider implements AlgorithmServiceProvider {
    public static final String MODULE_ID = "de.jallalio.algo.textsearch";

    /**
     * State codes per pattern position: UNPROCESSED not yet compared, MATCH equal characters,
     * MISMATCH the position where the comparison failed.
     */
    protected static final int MATCH = 1;
    protected static final int MISMATCH = 2;
    protected static final int UNPROCESSED = 0;

    private ControlData<StringMatchingElement> controlData;

    private String text = "";
    private String pattern = "";

    protected abstract List<StringMatchingElement> knuthMorrisPratt(String text, String pattern);

    /**
     * Every start method keeps this order: init must run first because the searches take the text
     * and pattern fields, and addResults then replaces earlier elements.
     */
    protected void startNaiveSearch() {
        init();
        final List<StringMatchingElement> results = naiveSearch(text, pattern);
        addResults(results);
    }

    protected void startKnuthMorrisPratt() {
        init();
        final List<StringMatchingElement> results = knuthMorrisPratt(text, pattern);
        addResults(results);
    }

    protected void startBoyerMoore() {
        init();
        final List<StringMatchingElement> results = boyerMoore(text, pattern);
        addResults(results);
    }

    protected void startZAlgorithm() {
        init();
        final List<StringMatchingElement> results = zAlgorithm(text, pattern);
        addResults(results);
    }

    public void setParameter(ControlData<StringMatchingElement> controlData) {
        if (controlData == null) {
            throw new InvalidParameterException("ControlData<StringMatchingElement> controlData must not be null.");
        }

        this.controlData = controlData;
    }

    /**
     * Both strings are reset first, so without ControlData or with a missing value the search runs
     * on an empty string rather than on the previous input.
     */
    private void init() {
        text = "";
        pattern = "";
        if (controlData == null) {
            return;
        }
        Object temp = controlData.getValue(Constants.TEXT_SEARCH_TEXT);
        if (temp != null) {
            text = temp.toString();
        }

        temp = controlData.getValue(Constants.TEXT_SEARCH_PATTERN);
        if (temp != null) {
            pattern = temp.toString();
        }

    }

    protected abstract List<StringMatchingElement> naiveSearchExample(String text, String pattern);

    /**
     * Tries every alignment from 0 to textLength - patternLength, comparing left to right; each
     * matched character and the first mismatch add a snapshot. Text "aab" with pattern "ab" gives
     * (0,[1,0]), (0,[1,2]), (1,[1,0]), (1,[1,1]). An empty pattern, or one longer than the text,
     * gives an empty list.
     */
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

            // Clears the states so the next alignment's snapshots start all unprocessed.
            initArrayAsUnprocessed(patternMatches);
        }

        return results;
    }

    private List<StringMatchingElement> zAlgorithm(String text, String pattern) {
        // init results list
        List<StringMatchingElement> results = new ArrayList<>();

        // create pattern matches array and init with 0 (unprocessed)
        int[] patternMatches = new int[pattern.length()];
        initArrayAsUnprocessed(patternMatches);

        // create string buffer S = pattern $ text
        StringBuffer b = new StringBuffer(pattern);
        // The combined string is pattern + '$' + text, so text position p sits at index m + 1 + p.
        b = b.append('$');
        b = b.append(text);

        // calculate z boxes
        int[] z = calculateZBoxes(b.toString());
        int m = pattern.length();

        // Start comparing the pattern to the text from index 0 within the outer loop
        for (int i = 0; i <= text.length(); i++) {
            // if z box value equals the current pattern length the actual text and pattern
            // are matching
            if (z[i + m] == m) {
                // set every match in actual pattern matching array
                for (int j = i; j < i + m; j++) {
                    patternMatches[j-i] = MATCH;
                    results.add(new StringMatchingElement(i - 1, patternMatches));
                }
            }

            // After every iteration of the outer for loop we have to re-initialize the
            // pattern matching array
            for (int k = 0; k < m; k++) {
                patternMatches[k] = 0;
            }
        }

        return results;

    }

    /**
     * Computes z[k], the length of the longest substring starting at k that equals a prefix of s.
     * [l, r] is the rightmost box found so far; inside it the value is copied from the mirrored
     * position k - l unless that value reaches the box end. For "aab" the result is [0, 1, 0].
     */
    private int[] calculateZBoxes(String s) {
        int m = s.length();
        int r = 0;
        int l = 0;
        int[] z = new int[m];
        z[0] = 0;

        for (int k = 1; k < m; k++) {
            if (k > r) {
                z[k] = matchLength(s, k, 0);

                if (z[k] > 0) {
                    r = k + z[k] - 1;
                    l = k;
                }
            } else {
                int ks = k - l;
                int b = r - k + 1;

                if (z[ks] < b)
                    z[k] = z[ks];
                else {
                    // Positions up to r already match prefix positions up to b - 1, so comparison
                    // resumes at r + 1 against prefix index b, and the box moves to start at k.
                    int q = r + 1 + matchLength(s, r + 1, b);
                    z[k] = q - k;
                    r = q - 1;
                    l = k;
                }
            }
        }

        return z;
    }

    /**
     * Counts equal characters while walking forward from i and j together, stopping at the first
     * difference or at the string end.
     */
    private int matchLength(String p, int i, int j) {
        int k = 0;
        int m = p.length();
        int currentI = i;
        int currentJ = j;

        boolean match = true;

        while (match && currentI < m && currentJ < m) {
            match = p.charAt(currentI) == p.charAt(currentJ);

            if (match) {
                k++;
                currentI++;
                currentJ++;
            }
        }

        return k;
    }

    /**
     * Compares each alignment right to left. After a full match it shifts by s[0]. After a
     * mismatch at j it shifts by the larger of s[j + 1] and j - last[c], where c is the mismatched
     * text character; a character absent from the pattern at j = 4 gives 4 - (-1) = 5.
     */
    private List<StringMatchingElement> boyerMoore(String text, String pattern) {

        // init results list
        List<StringMatchingElement> results = new ArrayList<>();

        // create pattern matches array and init with 0 (unprocessed)
        int[] patternMatches = new int[pattern.length()];
        initArrayAsUnprocessed(patternMatches);

        // Use booth preprocessing methods to initialize preferred
        // shifts of both tables
        int[] last = null;
        // m + 1 entries, since they are read at index j + 1 for j from -1 to m - 1.
        int[] s = new int[pattern.length() + 1];
        int[] f = new int[pattern.length() + 1];
        last = bmPreprocess(f, s); // call preprocessing method(s)

        int i, j, k, n, m; // some array indexes and variables

        n = text.length();
        m = pattern.length();
        i = 0;
        while (i <= n - m) { // searching
            for (j = m - 1; j >= 0 && pattern.charAt(j) == text.charAt(i + j); j--) {
                patternMatches[j] = MATCH;
                results.add(new StringMatchingElement(i, patternMatches));
            }
            if (j < 0) {
                i += s[0]; // pattern matched completely (j < 0): shift according to s
            } else // mismatch ..
            {
                i += Math.max(s[j + 1], //
                        j - last[text.charAt(i + j)]);
            } // shift according to max value from d and s
            // set pattern matches array back to 0 (unprocessed)
            for (k = 0; k < m; k++) {
                patternMatches[k] = 0;
            }

        }

        return results;
    }

    /*
     * Call of the different preprocessing methods for the pattern; the shifts
     * will be filled into the int arrays f and s, the bad-character table is
     * returned.
     */
    private int[] bmPreprocess(int[] f, int[] s) {
        // The first good-suffix pass must run before the second, which reads the border positions
        // in f and fills only the entries of s still 0.
        int[] d = calcOccurrence();
        goodEndPreprocess1(f, s);
        goodEndPreprocess2(f, s);
        return d;
    }

    /**
     * Maps every char value to its rightmost index in the pattern, or -1 if absent; the table
     * covers all Character values, so any text character is a valid index. For "abcab", 'a' maps
     * to 3, 'b' to 4 and 'c' to 2.
     */
    private int[] calcOccurrence() {
        int k;
        int len = Character.MAX_VALUE + 1;
        char a;
        int[] d = new int[len];
        for (int j = 0; j < len; j++) {
            d[j] = -1;
        }
        for (k = 0; k < pattern.length(); k++) {
            a = pattern.charAt(k);
            d[a] = k;
        }
        return d;
    }

    /*
     * First pass of the good-ending-suffix-heuristic preprocessing
     * (compare at runtime after each successful matching)
     */
    private void goodEndPreprocess1(int[] f, int[] s) {
        int i, j;
        int m = pattern.length();

        // init or first iteration
        i = m;
        j = m + 1;
        f[i] = j;

        for (int k = 0; k <= m; k++) {
            s[k] = 0;
        }
        while (i > 0) {
            while (j <= m && pattern.charAt(i - 1) != pattern.charAt(j - 1)) {
                if (s[j] == 0) {
                    s[j] = j - i;
                }
                j = f[j];
            }
            i--;
            j--;
            f[i] = j;
        }
    }

    /*
     * Second pass of the good-ending-suffix-heuristic preprocessing
     * (compare at runtime after each successful matching)
     */
    private void goodEndPreprocess2(int[] f, int[] s) {
        int i, j;
        int m = pattern.length();
        // Positions left without a shift by the first pass get the widest border of the whole
        // pattern; once i reaches j, j drops to the next narrower border.
        j = f[0];

        for (i = 0; i <= m; i++) {
            if (s[i] == 0) {
                s[i] = j;
            }
            if (i == j) {
                j = f[j];
            }
        }
    }

    protected void initArrayAsUnprocessed(int[] arrayToInit) {
        for (int i = 0; i < arrayToInit.length; i++) {
            arrayToInit[i] = UNPROCESSED;
        }
    }

    /**
     * The elements are cleared before the null check, so a null result leaves the ControlData
     * empty.
     */
    private void addResults(List<StringMatchingElement> results) {
        controlData.resetElements();

        if (results == null) {
            return;
        }

        for (StringMatchingElement res : results) {
            controlData.addElement(res.getCopy());
        }
    }

}
