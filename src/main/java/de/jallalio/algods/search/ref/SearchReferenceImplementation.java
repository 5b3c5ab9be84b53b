/*
 * Binary search over the country array: it halves the range low..high until a name matches
 * ignoring case, then returns that capital. A null target or an emptied range gives null, and the
 * names must be sorted ascending.
 */
package de.jallalio.algods.search.ref;

import de.jallalio.algods.search.core.Country;
import de.jallalio.algods.search.core.SearchPrivateServiceProvider;
import de.jallalio.atp.core.annotations.ServiceImplementation;

@ServiceImplementation(id = "de.jallalio.algo.search.ref.SearchReferenceImplementation", name = "Reference implementation", position = 0)
public class SearchReferenceImplementation extends SearchPrivateServiceProvider {

	@Override
	public String searchCountryBinary(Country[] clist, String target) {
		int low, high, mid;
		Country checkin;

		if (target == null) {
			return null;
		}

		low = 0;
		high = clist.length - 1;
		while (low <= high) {
			// The unsigned shift keeps the midpoint right even if low + high overflows; for
			// example, 0 and 4 give 2.
			mid = (low + high) >>> 1;
			checkin = clist[mid];
			if (checkin.getName().equalsIgnoreCase(target)) {
				return checkin.getCapital();
			} else if (checkin.getName().compareTo(target) > 0) {
				high = mid - 1;
			} else {
				low = mid + 1;
			}
		}
		return null;
	}
}
