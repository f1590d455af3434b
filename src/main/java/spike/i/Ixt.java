/*
 * Static helpers built around I. They provide lazy integer ranges that can be iterated more than
 * once, wrappers that pass those ranges and other sources to I.of, list builders, and groups of
 * small function objects: operators, actions, mappers and predicates. Most of the stateless ones
 * are single shared instances returned through an unchecked cast, so one object serves every type
 * argument, since none relies on its inputs' type beyond Object. Objects that hold data, such as
 * always and invert, are created new on each call.
 */
package spike.i;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class Ixt {

	/**
	 * Iterable over the integers from start (inclusive) to stop (exclusive) in
	 * increments of step.
	 */
static final class IntRange implements Iterable<Integer> {

	/**
	 * These are fixed at construction. The constructor guarantees that step is nonzero and points
	 * from start toward stop, unless start equals stop.
	 */
	final int start, stop, step;


	/**
	 * Counts up from 0 with step 1, so a negative stop fails the direction check with
	 * IllegalArgumentException. Ixt.range(int) picks step -1 instead.
	 */
	IntRange(int stop) {
		this(0, stop);
	}

	IntRange(int start, int stop) {
		this(start, stop, 1);
	}

	/**
	 * Rejects a zero step and any step that points away from stop. When start equals stop, any
	 * nonzero step is accepted and the range is empty. Example: (5, 0, -2) yields 5, 3, 1 and
	 * stops before reaching 0, while (0, 5, -1) throws.
	 */
	IntRange(int start, int stop, int step) {
		if (step == 0) {
			throw new IllegalArgumentException("step must not be equal to 0");
		}
		if (start > stop && step > 0) {
			throw new IllegalArgumentException("start > stop, so step must be negative, found step=" + step);
		}
		if (start < stop && step < 0) {
			throw new IllegalArgumentException("start < stop, so step must be positive, found step=" + step);
		}

		this.start = start;
		this.stop = stop;
		this.step = step;

	}

	/**
	 * Each call builds a new Iter from the fixed bounds, so the range can be iterated again, and
	 * by several loops at once.
	 */
	public Iterator<Integer> iterator() {
		return new Iter(this.start, this.stop, this.step);
	}


	/**
	 * Cursor for one pass over a range. current is the next value to hand out, and it moves by
	 * step after each call to next.
	 */
	static final class Iter implements Iterator<Integer> {

		int current;
		final int stop, step;
		/**
		 * Taken once from the sign of step, so hasNext and next compare against stop in the right
		 * direction: below it when ascending, above it when descending.
		 */
		final boolean ascending;


		Iter(int current, int stop, int step) {
			this.current = current;
			this.stop = stop;
			this.step = step;
			ascending = step > 0;
		}


		public boolean hasNext() {
			// stop is exclusive in both directions. Example: with current 4, stop 5 and step 2
			// this returns true; current then becomes 6 and it returns false, so a step that jumps
			// past stop still ends the range.
			return ascending ? current < stop : current > stop;

		}

		public Integer next() {
			// The same test as hasNext, inverted, so calling next after the end throws
			// NoSuchElementException as Iterator requires, instead of returning values beyond
			// stop.
			if (ascending ? current >= stop : current <= stop) {
				throw new NoSuchElementException();
			}
			// The value is read before advancing, which makes start the first element returned.
			int value = current;
			current += step;
			return value;
		}

	}

}


/**
 * range(-3) goes through range(0, -3) and so yields 0, -1, -2 rather than throwing.
 */
public static Iterable<Integer> range(int stop) {
	return range(0, stop);
}
public static Iterable<Integer> range(int start, int stop) {
	// Picks the step from the direction so neither argument order fails. range(5, 2) yields 5, 4,
	// 3, and range(3, 3) is empty with step 1.
	return range(start, stop, stop >= start ? 1 : -1);
}
public static Iterable<Integer> range(int start, int stop, int step) {
	return new IntRange(start, stop, step);
}



/**
 * Uses the same bounds and defaults as the matching range overload, and passes the result to I.of.
 */
public static I<Integer> range2(int stop) {
	return I.of(Ixt.range(stop));
}
public static I<Integer> range2(int start, int stop) {
	return I.of(Ixt.range(start, stop));
}
public static I<Integer> range2(int start, int stop, int step) {
	return I.of(Ixt.range(start, stop, step));
}
/**
 * Builds the list by chaining I.of on source, map with mapper, and toList.
 */
public static <R, T> List<R> makeList(Iterable<? extends T> source, I.Mapper<? super T, ? extends R> mapper) {
	return I.of(source).<R>map(mapper).toList();
}
public static <R, T> List<R> makeList(I.Mapper<? super T, ? extends R> mapper, T... source) {
	return I.of(source).<R>map(mapper).toList();
}
public static <T> List<T> makeList(Iterable<? extends T> source) {
	return I.<T>of(source).toList();
}
public static <T> List<T> makeList(T... source) {
	return I.of(source).toList();
}




public static final class Operators {


	static final class OperatorIdentity<T> implements I.Operator<T, T> {
		/**
		 * One shared instance. apply returns its argument unchanged, so the cast in identity fits
		 * any element type.
		 */
		private final static I.Operator<Object, Object> INSTANCE = new OperatorIdentity<Object>();

		@Override
		public I<T> apply(I<T> items) {
			return items;
		}
	}


	@SuppressWarnings("unchecked")
	public static <R> I.Operator<R, R> identity() {
		return (I.Operator<R, R>) OperatorIdentity.INSTANCE;
	}
	
	
}

public static final class BiActions {


	static final class BiActionDoNothing implements I.BiAction<Object, Object> {
		private final static I.BiAction<Object, Object> INSTANCE = new BiActionDoNothing();

		@Override
		public void call(Object t1, Object t2) {
			// do nothing
		}

	}



	/**
	 * Returns the shared instance whose call ignores both arguments, typed for any pair of
	 * argument types.
	 */
	@SuppressWarnings("unchecked")
	public static <L, R> I.BiAction<L, R> doNothing() {
		return (I.BiAction<L, R>) BiActionDoNothing.INSTANCE;
	}
}


public static final class BiMappers {


	/**
	 * Ignores both arguments and returns the same stored result object on every call, including
	 * null if null was given.
	 */
	static final class BiMapperAlways<A, B, R> implements I.BiMapper<A, B, R> {
		final R result;

		BiMapperAlways(R result) {
			this.result = result;
		}

		@Override
		public R map(A left, B right) {
			return this.result;
		}
	}

	static final class BiMapperToNull implements I.BiMapper<Object, Object, Object> {
		private final static I.BiMapper<Object, Object, Object> INSTANCE = new BiMapperToNull();

		@Override
		public Object map(Object left, Object right) {
			return null;
		}
	}

	static final class BiMapperRight implements I.BiMapper<Object, Object, Object> {
		private final static I.BiMapper<Object, Object, Object> INSTANCE = new BiMapperRight();

		@Override
		public Object map(Object left, Object right) {
			return right;
		}
	}

	static final class BiMapperLeft implements I.BiMapper<Object, Object, Object> {
		private final static I.BiMapper<Object, Object, Object> INSTANCE = new BiMapperLeft();

		@Override
		public Object map(Object left, Object right) {
			return left;
		}
	}


	/**
	 * left and right each return one of the two arguments unchanged, using shared instances cast
	 * to the requested types.
	 */
	@SuppressWarnings("unchecked")
	public static <L, R> I.BiMapper<L, R, L> left() {
		return (I.BiMapper<L, R, L>) BiMapperLeft.INSTANCE;
	}

	@SuppressWarnings("unchecked")
	public static <L, R> I.BiMapper<L, R, R> right() {
		return (I.BiMapper<L, R, R>) BiMapperRight.INSTANCE;
	}

	public static <A, B, R> I.BiMapper<A, B, R> always(R result) {
		return new BiMapperAlways<A, B, R>(result);
	}

	@SuppressWarnings("unchecked")
	public static <A, B, R> I.BiMapper<A, B, R> toNull() {
		return (I.BiMapper<A, B, R>) BiMapperToNull.INSTANCE;
	}




}



public static final class Predicates {


	/**
	 * Negates each answer of the wrapped predicate, so wrapping twice gives the original answers.
	 */
	static final class PredicateInvert<T> implements I.Predicate<T> {
		private final I.Predicate<? super T> predicate;

		PredicateInvert(I.Predicate<? super T> predicate) {
			this.predicate = predicate;
		}

		@Override
		public boolean apply(T object) {
			return !this.predicate.apply(object);
		}
	}

	/**
	 * Tests the runtime class, so subclasses, and classes implementing a given interface, also
	 * match. A null input never matches, which avoids calling getClass on null.
	 */
	static final class PredicateInstanceOf implements I.Predicate<Object> {
		private final Class<?> klass;

		public PredicateInstanceOf(Class<?> klass) {
			this.klass = klass;
		}

		@Override
		public boolean apply(Object object) {
			return object != null && this.klass.isAssignableFrom(object.getClass());
		}
	}

	/**
	 * Stops at the first predicate that returns true. An empty array yields false for every input.
	 * The array is kept as passed, so later changes to it change the result.
	 */
	static final class PredicateAny<T> implements I.Predicate<T> {
		private final I.Predicate<? super T>[] predicates;

		PredicateAny(I.Predicate<? super T>[] predicates) {
			this.predicates = predicates;
		}

		@Override
		public boolean apply(T object) {
			for (final I.Predicate<? super T> predicate : this.predicates) {
				if (predicate.apply(object)) {
					return true;
				}
			}
			return false;
		}
	}

	static final class PredicateIsNull implements I.Predicate<Object> {
		private final static I.Predicate<Object> INSTANCE = new PredicateIsNull();

		@Override
		public boolean apply(Object input) {
			return input == null;
		}
	}

	static final class PredicateNotNull implements I.Predicate<Object> {
		private final static I.Predicate<Object> INSTANCE = new PredicateNotNull();

		@Override
		public boolean apply(Object input) {
			return input != null;
		}
	}

	static final class PredicateAlwaysFalse implements I.Predicate<Object> {
		private final static I.Predicate<Object> INSTANCE = new PredicateAlwaysFalse();

		@Override
		public boolean apply(Object input) {
			return false;
		}
	}

	static final class PredicateAlwaysTrue implements I.Predicate<Object> {
		private final static I.Predicate<Object> INSTANCE = new PredicateAlwaysTrue();

		@Override
		public boolean apply(Object input) {
			return true;
		}
	}



	@SuppressWarnings("unchecked")
	public static <E> I.Predicate<E> alwaysTrue() {
		return (I.Predicate<E>) PredicateAlwaysTrue.INSTANCE;
	}

	@SuppressWarnings("unchecked")
	public static <E> I.Predicate<E> alwaysFalse() {
		return (I.Predicate<E>) PredicateAlwaysFalse.INSTANCE;
	}

	/**
	 * Wraps the predicates as given, without copying the array or checking it for null.
	 */
	@SuppressWarnings("unchecked")
	@SafeVarargs
	public static <E> I.Predicate<E> any(I.Predicate<? super E>... predicates) {
		return new PredicateAny<E>(predicates);
	}

	/**
	 * Matches non-null objects whose class is the given class or a subtype of it.
	 */
	@SuppressWarnings("unchecked")
	public static <E> I.Predicate<? super E> instanceOf(Class<? extends E> klass) {
		return new PredicateInstanceOf(klass);
	}

	@SuppressWarnings("unchecked")
	public static <E> I.Predicate<E> notNull() {
		return (I.Predicate<E>) PredicateNotNull.INSTANCE;
	}

	@SuppressWarnings("unchecked")
	public static <E> I.Predicate<E> isNull() {
		return (I.Predicate<E>) PredicateIsNull.INSTANCE;
	}

	public static <E> I.Predicate<E> invert(I.Predicate<? super E> predicate) {
		return new PredicateInvert<E>(predicate);
	}
}

public static final class Actions {


	static final class ActionDoNothing implements I.Action<Object> {
		private final static I.Action<Object> INSTANCE = new ActionDoNothing();

		@Override
		public void call(Object value) {
			// do nothing
		}
	}




	@SuppressWarnings("unchecked")
	public static <E> I.Action<E> doNothing() {
		return (I.Action<E>) ActionDoNothing.INSTANCE;
	}
}
public static final class Mappers {


/**
 * Returns the one stored result for any input, without copying it.
 */
static final class MapperAlways<T, R> implements I.Mapper<T, R> {
	final R result;

	MapperAlways(R result) {
		this.result = result;
	}

	@Override
	public R map(T value) {
		return this.result;
	}
}

static final class MapperNull implements I.Mapper<Object, Object> {
	private final static I.Mapper<Object, Object> INSTANCE = new MapperNull();

	@Override
	public Object map(Object value) {
		return null;
	}
}

/**
 * String.valueOf turns a null input into the text "null" instead of throwing.
 */
static final class MapperString implements I.Mapper<Object, String> {
	private final static I.Mapper<Object, String> INSTANCE = new MapperString();

	@Override
	public String map(Object object) {
		return String.valueOf(object);
	}
}
/**
 * Calls hashCode on the input, so a null input throws NullPointerException.
 */
static final class MapperHash implements I.Mapper<Object, Integer> {
	private final static I.Mapper<Object, Integer> INSTANCE = new MapperHash();

	@Override
	public Integer map( Object object) {
		return object.hashCode();
	}
}


static final class MapperIdentity<T> implements I.Mapper<T, T> {
	private final static I.Mapper<Object, Object> INSTANCE = new MapperIdentity<Object>();

	@Override
	public T map(T object) {
		return object;
	}
}






/**
 * Shared instance that returns its input, cast to the requested element type.
 */
@SuppressWarnings("unchecked")
public static <E> I.Mapper<E, E> identity() {
	return (I.Mapper<E, E>) MapperIdentity.INSTANCE;
}

@SuppressWarnings("unchecked")
public static <E> I.Mapper<E, Integer> hash() {
	return (I.Mapper<E, Integer>) MapperHash.INSTANCE;
}

@SuppressWarnings("unchecked")
public static <E> I.Mapper<E, String> string() {
	return (I.Mapper<E, String>) MapperString.INSTANCE;
}

@SuppressWarnings("unchecked")
public static <E, R> I.Mapper<E, R> toNull() {
	return (I.Mapper<E, R>) MapperNull.INSTANCE;
}

/**
 * Creates a new MapperAlways on each call because each one holds its own result.
 */
public static <T, R> I.Mapper<T, R> always(R result) {
	return new MapperAlways<T, R>(result);
}
}


}
