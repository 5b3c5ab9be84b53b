/*
 * Sorts the element array from getElements in place with seven algorithms. Writes go through swap
 * or replace, each counting one swap and calling updateView, while merge counts and redraws every
 * copy itself, so each write is one visible step. Labels on elements mark the active range or scan
 * position and are cleared as the scan moves on.
 */
package de.jallalio.algods.sort.ref;

import de.jallalio.algods.sort.core.SortElement;
import de.jallalio.algods.sort.core.SortPrivateServiceProvider;
import de.jallalio.atp.core.annotations.ServiceImplementation;

import java.util.Arrays;

@ServiceImplementation(id="de.jallalio.algo.sort.algo.ref.impl.SortReferenceImplementation",
                name = "Reference implementation",
								position=0)
public class SortReferenceImplementation extends SortPrivateServiceProvider {
        
    @Override 
    protected void bubbleSort() { 

			SortElement[] elements = getElements();
			int mx = elements.length;

			// Each pass moves the largest value of 0..i up to i, so the unsorted range shrinks by
			// one per pass; with fewer than two elements the loop never runs.
			for (int i = mx - 1; i > 0; i--) {

					elements[0].setLabel("[");

				for (int j = 0; j < i; j++) {
	
					if (j > 0) {
						elements[j].setLabel("|");
					}
						
					if (elements[j + 1].minor(elements[j])) { 
						swap(j, j + 1);
					}

					elements[j].setLabel("");
				}

				elements[i].setLabel("]");

				if (i < mx - 1) {
					elements[i + 1].setLabel("");
				}
			}
	}
	
	
    @Override
    protected void insertSort() { 

			SortElement[] elements = getElements();
			int mx = elements.length;
			
			for (int i = 1; i < mx; i++) {

				SortElement tmp = elements[i];
				tmp.setLabel("|");

				int j = i;

				// Shifts each earlier element that is not smaller than tmp one place right, then
				// writes tmp into the gap: [3,1] with i=1 puts 3 at index 1, then 1 at index 0.
				for (; j > 0 && !elements[j - 1].minor(tmp); --j) {
							replace(j, elements[j - 1]);
				}

				replace(j, tmp); 
				tmp.setLabel("");
			} 
	}

    @Override
    protected void mergeSort(int lo, int hi) {
        if (lo >= hi) {
            return;
        }
        // merge recomputes this same m from lo and hi, so the split used here and there must stay
        // identical.
        int m = (lo + hi) / 2;
        mergeSort(lo, m);
        mergeSort(m + 1, hi);
        merge(lo, hi);
    }
	
    /**
     * Mergt zwei bereits sortierte Teile eines Feldes.
     * Der untere Teil geht von lo bis (lo + hi) / 2, 
     * der obere von (lo + hi) / 2 + 1 bis hi
     */ 
    @Override
    protected void merge(int lo, int hi) {

			final SortElement[] elements = getElements();
			final SortElement[] mergeSortContainer = new SortElement[elements.length];

			//Hilfsfeld füllen mit null - Elementen.
			Arrays.fill(mergeSortContainer, null);
	
			int i;	 //Index für das Feld, wird vorwärts geschoben.
			int j;   //Index für das Feld, wird rückwärts geschoben.
			int k;   //Schreibindex, wird vorwärts geschoben.

			final int n = hi - lo + 1;

			k = 0;

			int m = (lo + hi) / 2;
			// Hilfsfeld vorwaerts aufsteigend fuellen
			for (i = lo; i <= m; i++) {
				mergeSortContainer[k++] = elements[i];
	
				incrementSwaps();
				updateView();
			} 

			// Hilfsfeld ruckwaerts absteigend fuellen
			for (j = hi; j >= m + 1; j--) {
				mergeSortContainer[k++] = elements[j];
	
				incrementSwaps();
				updateView();
			}
	
			// The upper run was copied reversed, so the container rises then falls; i from the
			// front and j from the back meet in the middle, each step writing the smaller end,
			// with no bounds checks needed. Example: lo=0, hi=3, [2,5,1,4] gives container
			// [2,5,4,1] and writes 1, 2, 4, 5.
			i = 0;
			j = n - 1;
			k = lo;

	
			// Bis alle Elemente einsortiert sind
			while (i <= j) {

				if (mergeSortContainer[i].compareTo(mergeSortContainer[j]) <= 0) { //m[i] <= m[j]:

					elements[k++] = mergeSortContainer[i++];

					incrementSwaps();
					updateView();
				} else {       //m[j] < m[i]:

					elements[k++] = mergeSortContainer[j--];

					incrementSwaps();
					updateView();
				}
			}
	   
    }

		@Override
    protected void quickSort(int l, int r) { 

			SortElement[] elements = getElements();
				 
			int i, j , v;

			if (r > l) { //falls r == l => 1 Element oder leer.
				
					elements[l].setLabel("[");
					elements[r].setLabel("]");

					elements[l].addLabel("l");
					elements[r].addLabelLeft("r");
				
				
					v = r;    //Pivot = rechte Grenze des Feldes

					i = l; 
					j = r; 
				
				//solange i < j gilt...
					while (i < j) {
							// Values below the pivot at r stay left of i; any other is exchanged
							// with j, which is decremented first, so r is untouched until i meets
							// j. For [3,1,2] the pivot 2 ends at index 1 and the recursion covers
							// 0..0 and 2..2.
							if (elements[i].minor(elements[v])) {
								
								i++;  //i nach rechts
								incrementLabel(i - 1);  

							} else {
								
									j--;  //j nach links
									decrementLabel(j + 1);

								swap(i, j); //Wert an Position i und j tauschen
								swapLabel(i, j); //Beschriftung tauschen

							}
					}
					
				// The loop ends with i equal to j, so this places the pivot at the split point
				// used by both recursive calls.
				swap(i, r); //Wert an Position i und r tauschen
				swapLabel(i, r); //Beschriftung tauschen 

					elements[j].setLabel("");
					elements[i].setLabel("");

					elements[l].setLabel("[");
					elements[r].setLabel("]");

				quickSort(l, j - 1); //l bis Pivot - 1
				quickSort(j + 1, r); //Pivot + 1 bis r
			} 
	}
    
    @Override
    protected void selectionSort() { 

			SortElement[] elements = getElements();
			int mx = elements.length;

			for (int i = 0; i < mx - 1; i++) {

				elements[i].setLabel("O");

				int lowest = i;
	
				// When the smallest value is already at i, the swap below still runs and still
				// counts as a swap.
				for (int j = i; j < mx; j++) {
					if ( elements[j].minor(elements[lowest]) ) {
						lowest = j;
					}
				}

				elements[lowest].setLabel("I");
				swap(i, lowest);

				elements[i].setLabel("");
				elements[lowest].setLabel("");
			}
	}
	
	
    @Override
    protected void shakerSort() { 
    
      SortElement[] elements = getElements();
			int mx = elements.length;

			int start = 0;
			int end = mx - 1;
			int last = end - 1;

			boolean sorted = true;
			
		// Runs while at least two positions remain and the previous pass swapped; sorted acts as
		// the swapped flag. end and start then move to the last swap position of each pass, since
		// elements past it are already in order.
		while ((end - start) > 0 && sorted) { 

			sorted = false;

			/* links mit rechts vertauschen */
			for (int i = start; i < end;) {

				elements[i].setLabel("|");

				if (elements[i + 1].minor(elements[i])) { 
					swap(i, i + 1);
					last = i;
					sorted = true;	
				}
				
				elements[i].setLabel("");
				i++;
			}

			if (end + 1 < mx) {
				elements[end + 1].setLabel("");
			}
		
			elements[end].setLabel("]");

			end = last;

			/* rechts mit links vertauschen */
			for (int i = end; i > start; i--) {

				elements[i].setLabel("|");

				if (elements[i].minor(elements[i - 1])) {
					swap(i, i - 1);
					sorted = true;
					last = i;
				}

				elements[i].setLabel("");
			}

			if (start > 0) {
				elements[start - 1].setLabel("");
			}

			elements[start].setLabel("[");

			start = last;

		}
	 }

	@Override
	protected void shellSort() {

		SortElement[] elements = getElements();
		int mx = elements.length;

		int i, j, k;
		// Descending gaps, each three times the next plus one; a gap not below the array length
		// does nothing because the i loop never starts, and gap 1 ends with a plain insertion
		// pass.
		int spalten[] = { 1743392200, 581130733, 193710244, 64570081, 21523360, 
										7174453, 2391484, 797161, 265720, 88573, 29524, 9841, 
										3280, 1093, 364, 121, 40, 13, 4, 1 };

	    for (k = 0; k < spalten.length; k++) {
	
			int h = spalten[k];
			
			for (i = h; i < mx; i++) {

				for (j = i; j >= h && elements[j].compareTo(elements[j - h]) < 0; j -= h) {
					elements[j].setLabel("|");
					elements[j - h].setLabel("|");

						swap(j, j - h);

					elements[j].setLabel("");
					elements[j - h].setLabel("");
				}
			}
		}
	}

	@Override
	protected void swap(int first, int second) {

		final SortElement[] elements = getElements();
		
		synchronized (elements) {
			int mx = elements.length - 1;

			// Out-of-range indices make the call a no-op: no swap is counted and no redraw
			// happens.
			if (first < 0 || second < 0 || first > mx || second > mx) {
				return;
			}

				SortElement tmp = elements[first];
				elements[first] = elements[second];
				elements[second] = tmp;

			incrementSwaps();
		}
		
		updateView();
	}

	@Override
	protected void replace(int index, SortElement element) {

		final SortElement[] elements = getElements();

			// Unlike swap there is no range check here, and each call counts as one swap.
			elements[index] = element;
		
		incrementSwaps();
		updateView();
	}
	
}
