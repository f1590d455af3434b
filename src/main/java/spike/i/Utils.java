/*
 * Creates ArrayList instances. A null collection gives an empty list instead of failing, and any
 * other collection is copied.
 */
package spike.i;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class Utils {

	static <E> List<E> createList() {
		return createList(0);
	}
	static <E> List<E> createList(int size) {
		return new ArrayList<E>(size);
	}
	static <E> List<E> createList(Collection<? extends E> elements) {
		return null == elements ? createList() : new ArrayList<E>(elements);
	}
}
