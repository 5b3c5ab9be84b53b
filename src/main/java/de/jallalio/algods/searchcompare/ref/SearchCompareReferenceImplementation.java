/*
 * Binary search for key in an int array that must be sorted ascending. It is offered as the
 * reference implementation of the search comparison service and returns the index of some matching
 * element, or -1 when key is absent.
 */
package de.jallalio.algods.searchcompare.ref;

import de.jallalio.algods.searchcompare.core.SearchComparePrivateServiceProvider;
import de.jallalio.atp.core.annotations.ServiceImplementation;

@ServiceImplementation(
        id = "de.jallalio.algo.saerchcompare.ref.SearchCompareReferenceImplementation",
        name = "Reference implementation",
        position = 0)
public class SearchCompareReferenceImplementation extends SearchComparePrivateServiceProvider {

    @Override
    protected int searchBinary(int data[], int key) {      
        int low = 0;
        int high = data.length-1;

        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows int.
            int mid = (low + high) >>> 1;
            int elem = data[mid];

            if (elem == key) {
                return mid;
            } else if (elem > key) {
                high = mid - 1;
            } else {
                low = mid + 1;
            }
        }
        return -1;
    }
}
