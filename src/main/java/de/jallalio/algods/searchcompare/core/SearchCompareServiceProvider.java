package de.jallalio.algods.searchcompare.core;

import de.jallalio.atp.core.annotations.CourseAPI;

/**
 * This class is an abstract service provider template class for the course.
 *
 */
@CourseAPI
public abstract class SearchCompareServiceProvider extends SearchComparePrivateServiceProvider {
	@Override
	protected abstract int searchBinary(int[] array, int key);
}
