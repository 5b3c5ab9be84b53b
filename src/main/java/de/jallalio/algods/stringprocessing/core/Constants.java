package de.jallalio.algods.stringprocessing.core;

/**
 * Various text search constants used in the graphical and non-graphical part of the program.
 */
public final class Constants {
	
	/** used by control data and ui */
	public final static String TEXT_SEARCH_ALGORITHM_ID = "textsearch.algorithm";
	
	/** used by control data and ui */
	public final static String TEXT_SEARCH_TEXT = "textseatch.text";
	
	/** used by control data and ui */
	public final static String TEXT_SEARCH_PATTERN = "textsearch.pattern";
	
	// private constructor to avoid class instances
	private Constants() {
	}
}
