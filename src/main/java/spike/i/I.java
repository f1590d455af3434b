package spike.i;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import rx.Observable;

/**
 * Implements a useful "standard collections functions" (map, reduce, zip, etc.) all in one class.
 *
 * Note that all {@link Predicate}, {@link Action}, {@link Mapper} are just simple functional interfaces.
 * All methods are all eager-loading type.
 */
@SuppressWarnings("unchecked")
public class I<T> implements Iterable<T> {

    protected List<T> data;

    /**
     * Creates an empty list
     */
    public static <A> I<A> create() {
        return new I<>();
    }

    /**
     * Creates a new list with elements mapped from {@code count} indices: {@code factory.map(index)}
     */
    public static <A> I<A> create(
            int count,
            Mapper<Integer, ? extends A> factory
    ) {
        Preconditions.requireNonNull(factory, "factory");
        // A negative count fails here, since ArrayList rejects a negative capacity.
        I<A> li = new I<>(count);
        for (int i = 0; i < count; i++)
            li.data.add(factory.map(i));
        return li;
    }

    /**
     * Creates new list with elements taken from the given {@code sequence} and transformed by {@code factory.map(element)}
     */
    public static <A, B> I<A> create(
			Iterable<B> sequence,
            Mapper<B, ? extends A> factory
    ) {
        Preconditions.requireNonNull(sequence, "sequence");
        Preconditions.requireNonNull(factory, "factory");
        I<A> li = new I<>();
        for (B e : sequence)
            li.data.add(factory.map(e));
        return li;
    }

    /**
     * Creates a new I from the given elements.
     */
    @SafeVarargs
    public static <A> I<A> of(A... elements) {
        I<A> li = new I<>(elements != null ? elements.length : 0);
        if (elements != null && elements.length > 0)
            Collections.addAll(li.data, elements);
        return li;
    }

    /**
     * Creates a new I from the given elements.
     */
    public static <A> I<A> of(Iterator<? extends A> iterator) {
        I<A> li = new I<>();
        if (iterator == null) return li;
        while (iterator.hasNext())
            li.data.add(iterator.next());
        return li;
    }

    /**
     * Creates a new I from the given elements.
     */
    public static <A> I<A> of(Iterable<? extends A> elements) {
        if (elements == null) return create();
        return I.of(elements.iterator());
    }

    /**
     * Creates a new I from the given elements.
     */
    public static <A> I<A> of(Collection<? extends A> elements) {
        // Unlike of(Iterable), the contents are passed to Utils.createList instead of being read
        // through an iterator.
        return new I<>(Utils.createList(elements));
    }

    /**
     * Wraps the given List into a I and returns it.
     * Any changes made to this i also modifies the original {@code list}
     */
    public static <A> I<A> wrap(List<A> list) {
        Preconditions.requireNonNull(list, "list");
        // The given list is kept as is, so changes go both ways until a view-producing call such
        // as limit or skip replaces data.
        return new I<>(list);
    }

    /**
     * Creates a {@link I} from the given {@code int[] ints}.
     */
    public static I<Integer> fromArray(int[] ints) {
        I<Integer> ret = new I<>(ints != null ? ints.length : 0);
        // A null array gives an empty I; len is worked out once so the loop never reads a null
        // array.
        for (int i = 0, len = ints != null ? ints.length : 0; i < len; i++)
            ret.data.add(ints[i]);
        return ret;
    }

    /**
     * Creates a {@link I} from the given {@code char[] ints}.
     */
    public static I<Character> fromArray(char[] ints) {
        I<Character> ret = new I<>(ints != null ? ints.length : 0);
        for (int i = 0, len = ints != null ? ints.length : 0; i < len; i++)
            ret.data.add(ints[i]);
        return ret;
    }

    /**
     * Creates a {@link I} from the given {@code long[] ints}.
     */
    public static I<Long> fromArray(long[] ints) {
        I<Long> ret = new I<>(ints != null ? ints.length : 0);
        for (int i = 0, len = ints != null ? ints.length : 0; i < len; i++)
            ret.data.add(ints[i]);
        return ret;
    }

    /**
     * Creates a {@link I} from the given {@code float[] ints}.
     */
    public static I<Float> fromArray(float[] ints) {
        I<Float> ret = new I<>(ints != null ? ints.length : 0);
        for (int i = 0, len = ints != null ? ints.length : 0; i < len; i++)
            ret.data.add(ints[i]);
        return ret;
    }

    /**
     * Creates a {@link I} from the given {@code double[] ints}.
     */
    public static I<Double> fromArray(double[] ints) {
        I<Double> ret = new I<>(ints != null ? ints.length : 0);
        for (int i = 0, len = ints != null ? ints.length : 0; i < len; i++)
            ret.data.add(ints[i]);
        return ret;
    }

    /**
     * Creates a {@link I} from the given {@code short[] ints}.
     */
    public static I<Short> fromArray(short[] ints) {
        I<Short> ret = new I<>(ints != null ? ints.length : 0);
        for (int i = 0, len = ints != null ? ints.length : 0; i < len; i++)
            ret.data.add(ints[i]);
        return ret;
    }

    /**
     * Creates a {@link I} from the given {@code byte[] ints}.
     */
    public static I<Byte> fromArray(byte[] ints) {
        I<Byte> ret = new I<>(ints != null ? ints.length : 0);
        for (int i = 0, len = ints != null ? ints.length : 0; i < len; i++)
            ret.data.add(ints[i]);
        return ret;
    }

    /**
     * Creates a {@link I} from the given {@code boolean[] ints}.
     */
    public static I<Boolean> fromArray(boolean[] ints) {
        I<Boolean> ret = new I<>(ints != null ? ints.length : 0);
        for (int i = 0, len = ints != null ? ints.length : 0; i < len; i++)
            ret.data.add(ints[i]);
        return ret;
    }

    protected I() {
        this(0);
    }

    /**
     * ArrayList with the given starting capacity; it grows as needed.
     */
    protected I(int cap) {
        this.data = new ArrayList<>(cap);
    }

    protected I(List<T> data) {
        this.data = data;
    }

    /**
     * Keeps only elements such that {@code predicate().apply()} would be true.
     * If not, I removes these elements
     */
    public I<T> filter(
            Predicate<? super T> predicate
    ) {
        Preconditions.requireNonNull(predicate, "predicate");
        ListIterator<T> iter = data.listIterator();
        while (iter.hasNext()) {
            T next = iter.next();
            if (!predicate.apply(next))
                iter.remove();
        }
        return this;
    }

    /**
     * Removes all {@code null}s from the i
     */
    public I<T> nonNull() {
        ListIterator<T> iter = data.listIterator();
        while (iter.hasNext()) {
            T next = iter.next();
            if (next == null)
                iter.remove();
        }
        return this;
    }

    /** Appends the given {@code element} to the end of the i */
    public I<T> add(T element) {
        return add(data.size(), element);
    }

    /**
     * Appends the given {@code element} to i[index] with the given {@code pos}.
     * Similar to {@link #set(int i, Object)}, but elements are shifted and not overwritten
     *
     * @throws IndexOutOfBoundsException if {@code pos > size()}
     */
    public I<T> add(int index, T element) {
        // index equal to size is allowed and appends at the end.
        if (index < 0 || index > data.size())
            throw new IndexOutOfBoundsException("invalid pos: " + index);
        data.add(index, element);
        return this;
    }

    /**
     * Appends all of the elements of the given {@code i} to this I.
     */
    public I<T> mergeWith(I<? extends T> i) {
        Preconditions.requireNonNull(i, "i");
        data.addAll(i.data);
        return this;
    }

    /**
     * Removes the element at the specified position in this i
     *
     * @throws IndexOutOfBoundsException if {@code pos >= size()}
     */
    public I<T> remove(int index) {
        if (index < 0 || index >= data.size())
            throw new IndexOutOfBoundsException("invalid pos: " + index);
        data.remove(index);
        return this;
    }

    /**
     * Removes a single instance of the specified element from this
     *  i, if it is present. This method is equivalent to $java.util.List#remove method
     */
    public I<T> remove(T element) {
        data.remove(element);
        return this;
    }

    /**
     * Removes all related items from this i
     */
    public I<T> remove(Iterable<? extends T> items) {
        Preconditions.requireNonNull(items, "items");
        for (T item : items) data.remove(item);
        return this;
    }

    /**
     * Removes all duplicate values from this i and returns it.
     * Compares the elements themselves (equals and hashCode) by default
     * The element that appears leftmost is kept
     */
    public I<T> distinct() {
        // The default key is the element itself, so only elements that are equal count as
        // duplicates and the later one is removed.
        return distinct(x -> x);
    }

    /**
     * Returns a list containing only distinct elements from the given i, according to the selected key.
     * The element that appears leftmost is kept.
     * @param selector the function which returns an element that is to be used to evaluate distinction
     */
    public <K> I<T> distinct(Mapper<? super T, ? extends K> selector) {
        Preconditions.requireNonNull(selector, "mapper");
        Set<K> set = new HashSet<>();
        ListIterator<T> iterator = data.listIterator();
        while (iterator.hasNext()) {
            K key = selector.map(iterator.next());
            // HashSet.add returns false when the key was already seen, so only later duplicates
            // are removed and the leftmost one stays.
            boolean unique = set.add(key);
            if (!unique)
                iterator.remove();
        }
        return this;
    }

    /**
     * Removes all the elements from this i. The i is empty after this call returns
     */
    public I<T> clear() {
        data.clear();
        return this;
    }

    /**
     * Inserts the given {@code i} first. All the previous elements are shifted ("pushed") to the right.
     */
    public I<T> insert(Iterable<? extends T> another) {
        Preconditions.requireNonNull(another, "another");
        return merge(0, another);
    }

    /**
     * Inserts the given {@code element} first. All the previous elements are shifted to the right.
     */
    public I<T> insert(T element) {
        return add(0, element);
    }

    /**
     * Appends all of the elements of the given {@code i} to the right of this i
     */
    public I<T> append(Iterable<? extends T> another) {
        Preconditions.requireNonNull(another, "another");
        return merge(data.size(), another);
    }

    /**
     * Appends one {@code item} to the right end of the list
     */
    public I<T> append(T item) {
        return add(item);
    }

    /**
     * Inserts the given {@code i} first at pos. All the previous elements are shifted ("pushed") to the right.
     * Is more universal than {@link #insert(Iterable)} as the last allows inserting at pos==0
     *
     * @throws IndexOutOfBoundsException if {@code index > size()}
     */
    public I<T> merge(int pos, Iterable<? extends T> another) {
        if (pos < 0 || pos > data.size())
            throw new IndexOutOfBoundsException("invalid pos: " + pos);
        Preconditions.requireNonNull(another, "another");
        for (T item : another) {
            // pos is advanced after each insert so the inserted items keep their source order
            // instead of being reversed at a fixed index.
            data.add(pos, item);
            pos++;
        }
        return this;
    }

    /**
     * a convenience method that accepts a foreign I of DIFFERENT type.
     * See {@link #mergeMap(int, Iterable, Mapper)}
     */
    public <A> I<T> mergeMap(
            Iterable<? extends A> collection,
            Mapper<? super A, ? extends T> mapper
    ) {
        return mergeMap(data.size(), collection, mapper);
    }

    /**
     * Maps each element of the given {@code items} by {@code mapper} and inserts the results
     * at index {@code pos} of this i.
     *
     * @param items a collection of items that get mapped by {@code mapper} and appended at position {@code pos}
     * @param mapper a mapping function to map each element of the {@code collection} to this i
     * @throws IndexOutOfBoundsException if {@code pos > size()}
     */
    public <A> I<T> mergeMap(
            int pos,
            Iterable<? extends A> items,
            Mapper<? super A, ? extends T> mapper
    ) {
        if (pos < 0 || pos > data.size())
            throw new IndexOutOfBoundsException("invalid pos: " + pos);
        Preconditions.requireNonNull(items, "collection");
        Preconditions.requireNonNull(mapper, "mapper");
        for (A each : items) {
            // Same position stepping as merge, so mapped items appear in source order starting at
            // pos.
            data.add(pos, mapper.map(each));
            pos++;
        }
        return this;
    }

    /**
     * Concatenates all the elements of this {@link I}
     */
    public <E> I<E> concatMap(
            Mapper<? super T, ? extends Iterable<? extends E>> mapper
    ) {
        Preconditions.requireNonNull(mapper, "mapper");
        // The capacity is only a starting guess of two results per element; the list grows as
        // needed.
        I<E> res = new I<>(data.size() * 2);
        for (T each : data)
            for (E e: mapper.map(each))
                res.data.add(e);
        return res;
    }

    /**
     * Concatenates all the elements of this {@link I}
     */

    @SuppressWarnings("RedundantTypeArguments")
    public <E> I<E> concat() {
        // Every element must be an Iterable at run time, otherwise the cast fails with
        // ClassCastException.
        return this.<E>concatMap(x -> (Iterable<? extends E>) x);
    }

    /**
     * Applies {@code action().call} to each element in this i.
     * May be useful if an external iterator is needed
     */
    public I<T> withEach(Action<? super T> action) {
        Preconditions.requireNonNull(action, "action");
        for (T element : data)
            action.call(element);
        return this;
    }

    /**
     * Applies {@code action().call} only to the elements that match the given {@code predicate()} in this i.
     */
    public I<T> withEach(Predicate<? super T> predicate, Action<? super T> action) {
        Preconditions.requireNonNull(predicate, "predicate");
        Preconditions.requireNonNull(action, "action");
        for (T element : data)
            if (predicate.apply(element)) action.call(element);
        return this;
    }

    /**
     * Applies {@code action().call} only to the elements of exactly class {@code klass}
     */
    public <A> I<T> withType(Class<A> klass, Action<A> action) {
        Preconditions.requireNonNull(klass, "klass");
        Preconditions.requireNonNull(action, "action");
        for (T e : data)
            if (klass == e.getClass())
                action.call(klass.cast(e));
        return this;
    }

    /**
     * Just like {@link #withEach(spike.i.I.Action)}, but also provides an index of the current element.
     * May be useful if an external iterator is needed
     */
    public I<T> withEachIndexed(BiAction<Integer,? super T> action) {
        Preconditions.requireNonNull(action, "action");
        for (int i = 0, len = data.size(); i < len; i++)
            action.call(i, data.get(i));
        return this;
    }

    /**
     * Just useful for code readability
     */
    public I<T> withList(Action<? super List<T>> action) {
        action.call(data);
        return this;
    }

    /**
     * A rip-off of map-reduce algo. Applies a reification {@code mapper} to each element of this I.
     * Each time a new I is created and this new i will contain a list of results
     */
    public <A> I<A> map(Mapper<? super T, ? extends A> mapper) {
        Preconditions.requireNonNull(mapper, "mapper");
        I<A> ret = new I<>(data.size());
        for (T element : data)
            ret.data.add(mapper.map(element));
        return ret;
    }

    /**
     * A rip-off of zip-reduce algo. Merges two lists into one by applying BiFunction to every pair of elements
     * from both lists
     * @throws NoSuchElementException if either of the list does not have enough elements
     */
    public <R, A> I<R> zip(Iterable<? extends A> iterable, BiMapper<? super T, ? super A, ? extends R> mapper) {
        Preconditions.requireNonNull(iterable, "iterable");
        Preconditions.requireNonNull(mapper, "mapper");
        I<R> ret = new I<>(data.size());
        Iterator<? extends A> iter = iterable.iterator();
        for (T element : data) {
            // Checked before each pull so a shorter iterable fails with a count of pairs built so
            // far, for example need 4 but got 2.
            if (! iter.hasNext())
                throw new NoSuchElementException("Iterable does not have enough elements: need " + data.size() + ", but got " + ret.data.size());
            ret.data.add(mapper.map(element, iter.next()));
        }
        if (iter.hasNext())
            throw new NoSuchElementException("This list does not have enough elements: need at least " + (ret.data.size() + 1));
        return ret;
    }

    /**
     * Same as {@link #zip(Iterable, BiMapper)}, but if either of the lists does not have
     * enough elements, it just stops (loosing some of the elements of this bigger list or leaves
     * {@code iterable} unprocessed fully)
     */
    public <R, A> I<R> zipWith(Iterable<? extends A> iterable, BiMapper<? super T, ? super A, ? extends R> mapper) {
        Preconditions.requireNonNull(iterable, "iterable");
        Preconditions.requireNonNull(mapper, "mapper");
        I<R> ret = new I<>(data.size());
        Iterator<? extends A> iter = iterable.iterator();
        for (T element : data) {
            // Stops at the shorter side; the rest of the longer one is silently ignored.
            if (! iter.hasNext()) break;
            ret.data.add(mapper.map(element, iter.next()));
        }
        return ret;
    }

    /**
     * Almost like {@link #map(Mapper)}, but allows returning null elements
     * from {@code intermediateTransformationRoute} and so, skipping the following transformations & does NOT add the resulting
     * element into returning collection
     */
    public <A, R> I<R> reify(
				Mapper<? super T, ? extends A> intermediateTransformationRoute,
                Mapper<? super A, ? extends R> resultMapper
    ) {
        Preconditions.requireNonNull(intermediateTransformationRoute, "reifyFunc");
        Preconditions.requireNonNull(resultMapper, "resultMapper");
        I<R> ret = new I<>(data.size());
        for (T element : data) {
            A intermediateStep = intermediateTransformationRoute.map(element);
            // A null from the first mapper drops the element, so the result can be shorter than
            // this I.
            if (intermediateStep == null)
                continue;
            ret.data.add(resultMapper.map(intermediateStep));
        }
        return ret;
    }

    public <R> I<R> reify(
				Mapper<? super T, ? extends R> intermediateTransformationRoute
    ) {
		// With the identity mapper only the first mapper's non-null results are kept.
		return reify(intermediateTransformationRoute, Ixt.Mappers.<R>identity());
    }

    /**
     * Just like {@link #map(Mapper)}, but also provides an index of the current element.
     */
    public <A> I<A> mapIndexed(BiMapper<Integer, ? super T, ? extends A> mapper) {
        Preconditions.requireNonNull(mapper, "mapper");
        int len = data.size();
        I<A> ret = new I<>(len);
        for (int i = 0; i < len; i++)
            ret.data.add(mapper.map(i, data.get(i)));
        return ret;
    }

    /**
     * Replaces the element at the specified index in this i with the specified element
     *
     * @throws IndexOutOfBoundsException if {@code pos >= size()}
     */
    public I<T> set(int pos, T element) {
        if (pos < 0 || pos >= data.size())
            throw new IndexOutOfBoundsException("invalid pos: " + pos);
        data.set(pos, element);
        return this;
    }

    /**
     * Replaces all of the elements that conform to the {@code predicate} to the specified element
     *
     * @see #replace(Predicate, Mapper)
     */
    public I<T> replace(
            Predicate<? super T> predicate,
            T newElement
    ) {
        Preconditions.requireNonNull(predicate, "predicate");
        int len = data.size();
        for (int i = 0; i < len; i++) {
            T el = data.get(i);
            if (predicate.apply(el)) data.set(i, newElement);
        }
        return this;
    }

    public I<T> replace(
            Predicate<? super T> predicate,
            Mapper<? super T, ? extends T> factory
    ) {
        Preconditions.requireNonNull(predicate, "predicate");
        Preconditions.requireNonNull(factory, "factory");
        int len = data.size();
        for (int i = 0; i < len; i++) {
            T el = data.get(i);
            if (predicate.apply(el)) data.set(i, factory.map(el));
        }
        return this;
    }

    /**
     * Accumulates value starting with this.i[0] element and applying {@code mapper} on each subsequent iteration
     */
    public I<T> reduce(
            BiMapper<? super T, ? super T, ? extends T> mapper
    ) {
        Preconditions.requireNonNull(mapper, "mapper");
        int len = data.size();
        if (len < 2) return this;
        // Folding starts from the first pair, so the mapper is never called with fewer than two
        // elements; zero or one element leaves the list untouched.
        T previous = mapper.map(data.get(0), data.get(1));
        for (int i = 2; i < len; i++)
            previous = mapper.map(previous, data.get(i));
        data.clear();
        data.add(previous);
        return this;
    }

    /**
     * Same as {@link #reduce(BiMapper)}, but allows an initial value to be put before this i
     * If this i is empty, then {@code initial} is just returned. The thing is that the argument list may be heterogeneous.
     * So, we return new i that may not be related to the elements of this type
     */
    public <A> I<A> reduceMap(
            A initial,
            BiMapper<? super A, ? super T, ? extends A> mapper
    ) {
        Preconditions.requireNonNull(mapper, "mapper");
        int len = data.size();
        if (len < 1) return of(initial);
        A previous = mapper.map(initial, data.get(0));
        for (int i = 1; i < len; i++)
            previous = mapper.map(previous, data.get(i));
        return of(previous);
    }

    /**
     * Split elements into buckets by using a separator to distinguish elements
     */
    public <K> I<List<T>> split(Mapper<? super T, K> selector) {
        return split(Utils::createList, selector);
    }

    /**
     * Splits sequence into buckets, using selector function to discriminate input elements. Pushes the buckets
     * (each representing the values collected under the key) in the returning collection
     *
     * If you need to apply custom sorting logic to the returning values, see
     * {@link #splitSorted(Mapper, Mapper, Comparator)} & {@link #splitSorted(Mapper, Comparator)}
     * Uses a {@link LinkedHashMap} under the hood, so order of buckets is preserved.
     */
   public <C extends Collection<? super T>, K> I<C> split(Mapper<Integer, ? extends C> bucketCreator, Mapper<? super T, K> keySelector) {
        return splitSorted(bucketCreator, keySelector, null);
    }

    public <C extends Collection<? super T>, K extends Comparable<K>> I<C> splitSorted(Mapper<Integer, ? extends C> bucketFactory,
                                                                                       Mapper<? super T, K> keySelector) {
        return splitSorted(bucketFactory, keySelector, (x, y) -> x.compareTo(y));
    }

    public <K extends Comparable<K>> I<List<T>> splitSorted(Mapper<? super T, K> keySelector) {
        return splitSorted(keySelector, (x, y) -> x.compareTo(y));
    }

    public <K> I<List<T>> splitSorted(Mapper<? super T, K> keySelector,
                                      Comparator<K> sortedBy) {
        return splitSorted(bucketLength -> new ArrayList<>(bucketLength), keySelector, sortedBy);
    }

    /**
     * The simplest groupBy(keySelector).mapValues(bucket, collectionFactory) invocation.
     * Differences to the {@link #split(Mapper, Mapper)} are: it separates values by key and then connects them INTO I
     *
     * @param bucketFactory used to create collestions that incorporate all elements of the given group
     * @param keySelector selects the group key for an element
     * @param keyComparator compares keys in order to sort buckets by that key
     */
    public <C extends Collection<? super T>, K> I<C> splitSorted(
            Mapper<Integer, ? extends C> bucketFactory,
            Mapper<? super T, K> keySelector,
            Comparator<K> keyComparator
    ) {
        Preconditions.requireNonNull(bucketFactory, "bucketFactory");
        Preconditions.requireNonNull(keySelector, "selector");
        if (data.isEmpty())
            return new I<>();
        // Insertion order of this map is kept, so without a comparator the buckets come out in
        // first-seen order of their keys.
        Map<K, C> map = new LinkedHashMap<>(4);
        for (T each : data) {
            K key = keySelector.map(each);
            // Null keys are rejected because a null result from map.get already means that no
            // bucket exists yet.
            if (key == null) throw new IllegalArgumentException("key must not be null");
            C bucket = map.get(key);
            if (bucket == null) {
                // Each new bucket is sized by the total element count, the largest a bucket can
                // become.
                bucket = bucketFactory.map(data.size());
                if (bucket == null) throw new IllegalArgumentException("bucket must not be null");
                map.put(key, bucket);
            }
            bucket.add(each);
        }
        I<Map.Entry<K,C>> i = I.of(map.entrySet());
        // A null comparator means no sorting; split passes null on purpose to keep first-seen
        // order.
        if (keyComparator != null)
            i.sort((x, y) -> keyComparator.compare(x.getKey(), y.getKey()));
        // The cast lets the generic method reference fit the mapper parameter whose element type
        // is Entry with any key.
        return i.map((Mapper<Map.Entry<?, C>, C>) Map.Entry::getValue);
    }

    public I<T> switchIfEmpty(I<T> another) {
        Preconditions.requireNonNull(another, "i");
        // Returns one of the two instances as is, not a copy, so later changes to the result
        // change that instance.
        return ! isEmpty() ? this : another;
    }

    public I<T> switchIfEmpty(Iterator<? extends T> anotherIterator) {
        Preconditions.requireNonNull(anotherIterator, "iterator");
        return isEmpty() ? of(anotherIterator) : this;
    }

    public I<T> switchIfEmpty(Iterable<? extends T> anotherIterable) {
        Preconditions.requireNonNull(anotherIterable, "iterable");
        return switchIfEmpty(anotherIterable.iterator());
    }

    /**
     * Returns the index of the first occurrence of the specified element in this
     * list, or -1 if this list does not contain the element.
     */
    public int indexOf(T item) {
        return data.indexOf(item);
    }

    /**
     * Returns the index of the last occurrence of the specified element in this
     * list, or -1 if this list does not contain the element.
     */
    public int lastIndexOf(T item) {
        return data.lastIndexOf(item);
    }

    /**
     * Returns the index of the first occurrence of the specified element in this
     * list, or -1 if this list does not contain the element.
     */
    public int indexOf(Predicate<? super T> predicate) {
        // Searches again for the first match by equals, so with a null match or an earlier element
        // equal to the match the index can differ from where the predicate first held; no match
        // looks for null and gives -1 only if no null is stored.
        return data.indexOf(first(predicate));
    }

    /**
     * Returns the index of the last occurrence of the specified element in this
     * list, or -1 if this list does not contain the element.
     */
    public int lastIndexOf(Predicate<? super T> predicate) {
        // Same approach as indexOf(Predicate), scanning backwards with lastIndexOf on the value
        // returned by last(predicate).
        return data.lastIndexOf(last(predicate));
    }

    /**
     * Returns the first element in this I.
     * Returns null if this i is empty
     */
    public T first() {
        // get already returns null on empty, but the explicit check keeps first() from going
        // through the bounds check.
        return isEmpty() ? null : get(0);
    }

    /**
     * Returns the first element that matches the given {@code predicate()}.
     * Returns null if this i is empty
     */
    public T first(Predicate<? super T> predicate) {
        Preconditions.requireNonNull(predicate, "predicate");
        for (T element : data)
            if (predicate.apply(element))
                return element;
        return null;
    }

    /**
     * See {@link #limit(int)}
     */
    public I<T> first(int n) {
        return limit(n);
    }

    /**
     * Returns the last element in this I.
     * Returns null if this i is empty
     */
    public T last() {
        return isEmpty() ? null : get(data.size() - 1);
    }

    /**
     * Returns the last element that matches the given {@code predicate()}.
     * Returns null if this i is empty
     */
    public T last(Predicate<? super T> predicate) {
        Preconditions.requireNonNull(predicate, "predicate");
        for (int i = data.size() - 1; i >= 0; i--) {
            T element = data.get(i);
            if (predicate.apply(element))
                return element;
        }
        return null;
    }

    /**
     * Retains only {@code last} {@code n} elements
     */
    public I<T> last(int n) {
        if (n <= 0) data.clear();
        else {
            int len = data.size();
            data = data.subList(Math.max(len - n, 0), len);
        }
        return this;
    }

    /**
     * Clamps this i to contain only first {@code n} elements
     */
    public I<T> limit(int n) {
        if (n <= 0) data.clear();
        else
            data = data.subList(0, Math.min(data.size(), n));
        return this;
    }

    /**
     * Keeps all elements between the given bounds ({@code left <= index < right}) and removes elements beyond these bounds.
     *
     * @param left the START subscript to the first element of a sublist. Maybe negative,
     * @param right the END index (EXCLUSIVE). Maybe negative
     * @throws IllegalArgumentException if {@code from >= to} (unlike {@link List#subList(int, int)}
     */
    public I<T> crop(int left, int right) {
        if (data.isEmpty()) return this;
        int len = data.size();
        // Negative bounds count from the end and are then clamped into range: for size 5, crop(-3,
        // -1) gives indices 2 to 4 exclusive, that is elements 2 and 3, and crop(-10, 99) becomes
        // 0 to 5.
        int leftIndex = Math.max((left < 0 ? len + left : left), 0);
        int rightIndex = Math.min((right < 0 ? len + right : right), len);
        if (leftIndex >= rightIndex)
            throw new IllegalArgumentException("from must be < to: from=" + left + "(leftIndex=" + leftIndex + "), " +
                    "to=" + right + "(rightIndex=" + rightIndex + ")");
        data = data.subList(leftIndex, rightIndex);
        return this;
    }

    public I<T> cropFrom(int left) {
        return skip(left);
    }

    public I<T> cropTo(int right) {
        // For size 5, cropTo(3) drops 2 rightmost elements and keeps indices 0 to 2; a right at or
        // above size gives n of zero or less, which skipLast leaves as is.
        return skipLast(size() - right);
    }

    /** Reverses the order of elements in this i */
    public I<T> reverse() {
        Collections.reverse(data);
        return this;
    }

    /**
     * Takes every element from the list with respect to the {@code n} steps. For example, if n is 3,
     * every third element would be kept (the third, the sixth, ...).
     * The elements that are not sampled are removed from this i
     *
     * @param n > 0. If 1, this i returned as is
     */
    public I<T> sample(int n) {
        if (n <= 0) throw new IllegalArgumentException("throttle <= 0: " + n);
        // With n of 1 every count is a multiple, so nothing would be removed anyway.
        if (n == 1) return this;
        ListIterator<T> it = data.listIterator();
        int count = 0;
        while (it.hasNext()) {
            it.next();
            count++;
            // count is 1-based, so with n of 3 the kept elements are at positions 3, 6 and so on,
            // that is indices 2, 5 and so on.
            if (count % n != 0)
                it.remove();
        }
        return this;
    }

    /**
     * Drops the specified number of LEFTmost elements
     *
     * @param n the number of elements to skip. If {@code n >= size()}, {@link #clear()} is called.
     * may be negative
     */
    public I<T> skip(int n) {
        // With n at or above the size, everything is dropped. A negative n passes through and is
        // raised to 0 by the max below, so skip(-2) keeps every element.
        if (n >= data.size()) return clear();
        // After the clear branch n is already below size, so this min does not change n; for size
        // 5, skip(2) keeps indices 2 to 4 as a view.
        n = Math.min(n, data.size() - 1);
        data = data.subList(Math.max(n, 0), data.size());
        return this;
    }

    /**
     * Drops the specified number of RIGHTmost elements
     *
     * @param n the number of elements to skip. If {@code n >= size()}, no elements are left.
     * may be negative
     */
    public I<T> skipLast(int n) {
        if (n <= 0) return this;
        // The max keeps the end index from going negative: for size 3 and n 5 the view is empty.
        // This is a view, not a copy, as with limit.
        data = data.subList(0, Math.max(0, data.size() - n));
        return this;
    }

    /**
     * Removes all the elements that match the given {@code predicate()}.
     */
    public I<T> skip(Predicate<? super T> predicate) {
        Preconditions.requireNonNull(predicate, "predicate");
        ListIterator<T> iter = data.listIterator();
        while (iter.hasNext()) {
            T next = iter.next();
            if (predicate.apply(next))
                iter.remove();
        }
        return this;
    }

    /**
     * Removes all elements before the first element matching the given {@code predicate()}.
     */
    public I<T> skipUntil(Predicate<? super T> predicate) {
        Preconditions.requireNonNull(predicate, "predicate");
        ListIterator<T> iter = data.listIterator();
        while (iter.hasNext()) {
            T next = iter.next();
            if (predicate.apply(next))
                break;
            // Removal stops at the first match, which is kept; when nothing matches the list
            // becomes empty.
            iter.remove();
        }
        return this;
    }

    /** Returns a shallow copy of this i. However, THE ELEMENTS THEMSELVES ARE NOT COPIED with actual clonning */
    public I<T> copy() {
        return new I<>(new ArrayList<>(data));
    }

    /**
     * Returns the element with the LARGEST order. For example, if sets are used on Integers, the largest integer is returned
     * @see #max()
     * @see #min(Comparator)
     */
    public T max(Comparator<? super T> comparator) {
        Preconditions.requireNonNull(comparator, "comparator");
        if (data.isEmpty())
            return null;
        if (data.size() == 1)
            return data.get(0);
        T res = data.get(0);
        int len = data.size();
        for (int i = 1; i < len; i++) {
            T each = data.get(i);
            // Only a strictly greater element replaces the current one, so among equal maximums
            // the first one found is returned.
            if (comparator.compare(res, each) < 0)
                res = each;
        }
        return res;
    }

    /**
     * Just a shorthand for {@code max((a, b) -> ((Comparable<T>) a).compareTo(b))}
     */
    public T max() {
        // Elements must be Comparable at run time; otherwise the cast throws ClassCastException.
        return max((x, y) -> ((Comparable<T>) x).compareTo(y));
    }

    /**
     * Returns the element with the SMALLEST order. For example, if sets are used on Integers, the smallest integer is returned
     * @see #max()
     * @see #max(Comparator)
     */
    public T min(Comparator<? super T> comparator) {
        Preconditions.requireNonNull(comparator, "comparator");
        if (data.isEmpty())
            return null;
        if (data.size() == 1)
            return data.get(0);
        T res = data.get(0);
        int len = data.size();
        for (int i = 1; i < len; i++) {
            T each = data.get(i);
            // Only a strictly smaller element replaces the current one, so among equal minimums
            // the first one found is returned.
            if (comparator.compare(res, each) > 0)
                res = each;
        }
        return res;
    }

    /**
     * Just a shorthand for {@code min((a, b) -> ((Comparable<T>) a).compareTo(b))}
     */
    public T min() {
        return min((x, y) -> ((Comparable<T>) x).compareTo(y));
    }

    /**
     * Returns all elements that are ALSO present in {@code another}.
     */
    public I<T> intersect(Collection<?> another) {
        Preconditions.requireNonNull(another, "another");
        return filter(x -> another.contains(x));
    }

    /**
     * Same as {@link #intersect(Collection)}, but compares not {@code T} elements themselves, but
     * compares it's key {@code T -> K}
     */
    public <E> I<T> intersect(Collection<?> another, Mapper<? super T, ? extends E> mapper) {
        Preconditions.requireNonNull(another, "another");
        Preconditions.requireNonNull(mapper, "mapper");
        return filter(x -> another.contains(mapper.map(x)));
    }

    /**
     * Excludes all elements that are present in {@code another}.
     */
    public I<T> exclude(Collection<?> another) {
        Preconditions.requireNonNull(another, "another");
        return filter(x -> !another.contains(x));
    }

    /**
     * Same as {@link #exclude(Collection)}, but compares not {@code T} elements themselves, but
     * compares it's key {@code T -> K}
     */
    public <E> I<T> exclude(Collection<?> another, Mapper<? super T, ? extends E> mapper) {
        Preconditions.requireNonNull(another, "another");
        Preconditions.requireNonNull(mapper, "mapper");
        return filter(x -> !another.contains(mapper.map(x)));
    }

    /**
     * Exchanges the positions of two ith elements (self-explaining)
     */
    public I<T> swap(int i, int j) {
        if (i < 0 || i >= this.data.size()) throw new IndexOutOfBoundsException("invalid i: " + i);
        if (j < 0 || j >= this.data.size()) throw new IndexOutOfBoundsException("invalid j: " + j);
        // The inner set stores element i at j and returns the old element j, which the outer set
        // then stores at i, so no temporary variable is needed.
        data.set(i, data.set(j, data.get(i)));
        return this;
    }

    public <C> I<C> cast(Class<C> klass) {
        Preconditions.requireNonNull(klass, "clazz");
        return map(klass::cast);
    }

    /**
     * Keeps only the elements that are instances of {@code klass} and casts them to it
     */
    public <C> I<C> ofType(Class<C> klass) {
        Preconditions.requireNonNull(klass, "clazz");
        return filter(e -> klass.isInstance(e)).map(klass::cast);
    }

    /**
     * Whether this i contains any elements
     */
    public boolean isEmpty() {
        return data.isEmpty();
    }

    /**
     * Checks the predicate on all elements of this i
     * Returns true only if all elements match this {@code predicate()}
     */
    public boolean all(Predicate<? super T> predicate) {
        Preconditions.requireNonNull(predicate, "predicate");
        for (T element : data)
            if (! predicate.apply(element))
                return false;
        return true;
    }

    /**
     * Checks the predicate on all elements of this i
     * Returns true only if ANY of the elements match this {@code predicate()}
     */
    public boolean any(Predicate<? super T> predicate) {
        Preconditions.requireNonNull(predicate, "predicate");
        for (T element : data)
            if (predicate.apply(element))
                return true;
        return false;
    }

    /**
     * Treats underlying data as a {@link List}, hence delegates the run to the
     * {@link List#contains(Object o)} method
     */
    public boolean contains(T element) {
        return data.contains(element);
    }

    /**
     * Checks whether any of the elements matches the predicate
     */
    public boolean contains(Predicate<? super T> predicate) {
        // A match that is itself null reads as not found, since first returns null both for no
        // match and for a null element.
        return first(predicate) != null;
    }

    /**
     * Returns the number of elements
     * @see List#size()
     */
    public int size() {
        return data.size();
    }

    /**
     * Returns the element at the specified {@code pos} in this i.
     * Returns null if i is empty.
     *
     * @throws IndexOutOfBoundsException if {@code pos >= size()}
     */
    public T get(int i) {
        if (data.isEmpty()) return null;
        if (i < 0 || i >= data.size()) throw new IndexOutOfBoundsException("invalid index: " + i);
        return data.get(i);
    }

    /**
     * Adds all elements of this i to {@code collection} and returns it
     */
    public <A extends Collection<? super T>> A collect(A collection) {
        Preconditions.requireNonNull(collection, "collector");
        collection.addAll(data);
        return collection;
    }

    /**
     * Appends all elements of this I to {@code another} and returns it
     */
    public <A extends I<? super T>> A collect(A another) {
        Preconditions.requireNonNull(another, "collector");
        // Appends this I's list to another I, which inserts one element at a time at its end.
        another.append(data);
        return another;
    }

    /**
     * Applies {@code collect.collect} to {@code collector} and each element in this i and returns {@code collector}
     */
    public <C> C collect(C collector, Collector<? super C, ? super T> collect) {
        Preconditions.requireNonNull(collector, "collector");
        Preconditions.requireNonNull(collect, "action");
        for (T elem : data)
            collect.collect(collector, elem);
        return collector;
    }

    /**
     * Maps the underlying {@link List} of this {@link I} by {@code mapper} to the object of type {@code A}
     */
    public <A> A flattenList(Mapper<? super List<T>, ? extends A> mapper) {
        Preconditions.requireNonNull(mapper, "mapper");
        return mapper.map(data);
    }

    /**
     * Flattens this I to some type {@code A} by applying {@code mapper} to it.
     */
    public <A> A flatten(Mapper<? super I<T>, ? extends A> mapper) {
        Preconditions.requireNonNull(mapper, "mapper");
        return mapper.map(this);
    }

    /**
     * Flattens the FIRST element to some type {@code A}.
     */
    public <A> A flattenFirst(Mapper<? super T, ? extends A> mapper) {
        return flattenFirst(Ixt.Predicates.alwaysTrue(), mapper);
    }

    /**
     * Flattens the FIRST element of this I that matches the given
     * {@code predicate()} to some type {@code A}. The mapper gets {@code null} if this I is empty or no element was found
     * that matches the predicate.
     */
    public <A> A flattenFirst(Predicate<? super T> predicate, Mapper<? super T, ? extends A> mapper) {
        Preconditions.requireNonNull(predicate, "predicate");
        Preconditions.requireNonNull(mapper, "mapper");
        return mapper.map(first(predicate));
    }

    /**
     * Flattens the LAST subscript to some type {@code A}
     */
    public <A> A flattenLast(Mapper<? super T, ? extends A> mapper) {
        return flattenLast(Ixt.Predicates.alwaysTrue(), mapper);
    }

    /**
     * Flattens the last element of this I that matches the given
     * {@code predicate()} to some type {@code A}. The mapper gets {@code null} if this I is empty or no element was found
     * that matches the predicate.
     */
    public <A> A flattenLast(Predicate<? super T> predicate, Mapper<? super T, ? extends A> mapper) {
        Preconditions.requireNonNull(predicate, "predicate");
        Preconditions.requireNonNull(mapper, "mapper");
        return mapper.map(last(predicate));
    }

    /**
     * Returns the result of {@code operator} applied to this I
     * */
    public <A> I<A> apply(Operator<T, A> operator) {
        Preconditions.requireNonNull(operator, "operator");
        return operator.apply(this);
    }

    /** Evaluates a copy of this i by {@code argument} and merges this i and that result in {@code evaluator} */
    public <E, R> R evaluate(Evaluator<T, ? extends E> argument, BiMapper<I<T>, ? super E, ? extends R> evaluator) {
        return evaluator.map(this, argument.evaluate(this.copy()));
    }

    /**
     * Sorts this I in place and returns itself sorted.
     *
     * @see Collections#sort(List, Comparator)
     */
    public I<T> sort(Comparator<? super T> comparator) {
        Preconditions.requireNonNull(comparator, "comparator");
        Collections.sort(data, comparator);
        return this;
    }

    /**
     * The same as {@link #sort(Comparator)}, but does not require to pass {@link Comparator}
     *
     * @see Comparable
     */
    public I<T> sort() {
        return sort((x, y) -> ((Comparable<T>) x).compareTo(y));
    }

    /**
     * Returns this i as hash map keyed by element hashes
     */
    public HashMap<Integer, T> toHashMap() {
        // Keys are element hashes, so elements with equal hash codes collide and only the last one
        // put is kept.
        return toMap(new HashMap<>(data.size()), data, Ixt.Mappers.hash());
    }

    /**
     * Returns this i as hash set
     */
    public HashSet<T> toHashSet() {
        return collect(new HashSet<>());
    }

    /**
     * Returns this i as hash map with keys selected by {@code keySelector}
     */
    public <K> Map<K, T> toMap(Mapper<? super T, ? extends K> keySelector) {
        Preconditions.requireNonNull(keySelector, "keySelector");
        return toMap(new HashMap<>(data.size()), data, keySelector);
    }

    /**
     * Returns this i as a {@link LinkedHashMap} keyed by element hashes
     */
    public LinkedHashMap<Integer, T> toLinkedMap() {
        return toLinkedMap(Ixt.Mappers.hash());
    }

    /**
     * returns this {@link I} as a {@link Map} and maps it's keys according to the given {@code keySelector}
     */
    public <K> LinkedHashMap<K, T> toLinkedMap(Mapper<? super T, ? extends K> keySelector) {
        Preconditions.requireNonNull(keySelector, "keySelector");
        return toMap(new LinkedHashMap<>(data.size()), data, keySelector);
    }

    /**
     * Returns a list sorted by the given {@code comparator}
     *
     * @see I#sort(Comparator)
     */
    public List<T> toSortedList(Comparator<? super T> comparator) {
        Preconditions.requireNonNull(comparator, "comparator");
        return sort(comparator).toList();
    }

    /**
     * Called when you need to convert this I to a sorted list
     *
     * @see #sort()
     */
    public List<T> toSortedList() {
        return sort().toList();
    }

    public <A extends Map<? super K, ? super T>, K> A toMap(A consumer, Mapper<? super T, ? extends K> keySelector) {
        Preconditions.requireNonNull(consumer, "consumer");
        Preconditions.requireNonNull(keySelector, "keySelector");
        for (T elem : data)
            consumer.put(keySelector.map(elem), elem);
        return consumer;
    }

    public List<T> toList() {
        return collect(Utils.createList());
    }

    /**
     * Just like {@link #limit(int)}, but lets you specify a sublist
     */
    public I<T> subList(int left, int right) {
        if (data.isEmpty()) return this;
        if (left >= right)
            throw new IllegalArgumentException("from must be < to: from=" + left + ", to=" + right);
        return new I<>(data.subList(Math.max(left, 0), Math.min(right, data.size())));
    }

    public Maybi<T> maybi() {
        return new Maybi<>(this);
    }

    /** returns clone of underlying data */
    public Object[] toArray() {
        return data.toArray();
    }

    /** returns clone of underlying data */
    public T[] toArray(T[] array) {
        return data.toArray(array);
    }


    /** Returns a {@link ListIterator} over the underlying data, so {@link I} can be used in for-each loops */
    @Override
    public ListIterator<T> iterator() {
        // A ListIterator over the live list, so removing through it changes this I.
        return data.listIterator();
    }

    /** Returns the elements as an RX Observable */
    public Observable<T> toObservable() {
        // The Observable reads the live list, so changes made before subscribing are seen.
        return Observable.from(data);
    }

    protected static <K,V,M extends Map<? super K, ? super V>> M toMap(
        M map,
        Collection<? extends V> values,
        Mapper<? super V,? extends K> keySelector
    ) {
        for (V v : values)
            map.put(keySelector.map(v), v);
        return map;
    }

    @Override public boolean equals(Object other) {
        return this == other || other instanceof I && data.equals(((I) other).data);
    }

    @Override public int hashCode() {
        return data.hashCode();
    }

    @Override public String toString() {
        return data.toString();
    }

    /**
     * Kept only in class files, so the marker cannot be read by reflection at run time.
     */
    @Target(value = ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    public @interface Pure {}

    /**
     * A functional token class that enumerates an action that is applied to individual
     * elements
     */
    public interface Action<E> {
        /**
         * A callable function that may or may not have side effects
         * @param element the current element
         */
        void call(E element);
    }

    /**
     * Collects elements into {@code collector}
     */
    public interface Collector<C, E> {
        void collect(C collector, E element);
    }

    /** A {@link Collector} written as a two-argument consumer. */
    public interface BiConsumer<C, E> extends Collector<C, E> {
        void accept(C collector, E element);

        @Override
        default void collect(C collector, E element) {
            accept(collector, element);
        }
    }

    /** See {@link Mapper} */
    public interface BiMapper<A, B, R> {
        R map(A arg1, B arg2);
    }

    /** Evaluates all the elements of type {@code E} and somehow turns them into r. */
    public interface Evaluator<E, R> {
        R evaluate(I<E> i);
    }

    /**
     * Transforms an previous {@link I} into an {@link I} of another type
     */
    public interface Operator<E, R> {
        I<R> apply(I<E> source);
    }

    /** See {@link Action} */
    public interface BiAction<A, B> {
        void call(A arg1, B arg2);
    }

    /**
     * A test applied to individual elements
     */
    public interface Predicate<T> {
        /**
         * Returns whether the given element matches
         */
        boolean apply(T elem);
    }

    /**
     * A mapper function for the eager-load streams
     */
    public interface Mapper<E, R> {
        R map(E each);
    }
}
