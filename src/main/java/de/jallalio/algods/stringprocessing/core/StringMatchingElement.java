/*
 * One step of a string match, holding the text position it refers to and an array of per-position
 * states of UNPROCESSED, MATCH or MISMATCH. The array is copied on construction, so getCopy yields
 * an independent element, and ordering is by text index, then by the count of MATCH entries.
 */
package de.jallalio.algods.stringprocessing.core;

import de.jallalio.atp.core.annotations.CourseAPI;
import de.jallalio.atp.core.automation.DeepCopy;

import java.util.Arrays;

@CourseAPI
public class StringMatchingElement implements Comparable<StringMatchingElement>,
		DeepCopy<StringMatchingElement> {
	
	public static final int UNPROCESSED = 0;
	public static final int MATCH = 1;
	public static final int MISMATCH = 2;
	
	private int textIndex;
	private int[] matches;
	private int matchSize;
	
	public StringMatchingElement(int textIndex, int matches[]) {
		this.textIndex = textIndex;
		this.matches = Arrays.copyOf(matches, matches.length);
		
		matchSize = 0;
		int i = 0;
		// Counts only the leading run of MATCH entries: for {1, 1, 2, 1} the loop stops at the 2,
		// giving matchSize 2.
		while (i < this.matches.length && this.matches[i++] == MATCH) {
			matchSize++;
		}
	}
	
	public int getTextIndex() {
		return textIndex;
	}
	
	public int getMatch(int index) {
		if (index < 0 || index >= matches.length) {
			// Indices outside the array read as UNPROCESSED rather than throwing.
			return UNPROCESSED;
		}
		
		return matches[index];
	}
	
	public int getMatchSize() {
		return matchSize;
	}
	
	@Override
	public StringMatchingElement getCopy() {
		return new StringMatchingElement(textIndex, matches);
	}
	
	@Override
	public int compareTo(StringMatchingElement other) {
		if (other.textIndex > this.textIndex) {
			return -1;
		}
		
		if (other.textIndex < this.textIndex) {
			return 1;
		}
		
		// Unlike matchSize, these counters count MATCH entries anywhere, so {1, 2, 1} counts 2
		// here.
		int thisCounter = 0;
		for (Integer i : matches) {
			if (i == MATCH) {
				thisCounter++;
			}
		}
		
		int otherCounter = 0;
		for (Integer i : other.matches) {
			if (i == MATCH) {
				otherCounter++;
			}
		}
		
		if (otherCounter > thisCounter)
			return -1;
		
		if (otherCounter < thisCounter)
			return 1;
			
		return 0;
	}
	
	@Override
	public int hashCode() {
		final int prime = 53;
		int result = 1;
		// Hashes the same three fields equals compares, so equal elements hash alike.
		result = prime * result + matchSize;
		result = prime * result + Arrays.hashCode(matches);
		result = prime * result + textIndex;
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof StringMatchingElement))
			return false;
		StringMatchingElement other = (StringMatchingElement) obj;
		if (matchSize != other.matchSize)
			return false;
		if (!Arrays.equals(matches, other.matches))
			return false;
		if (textIndex != other.textIndex)
			return false;
		return true;
	}
	
}
