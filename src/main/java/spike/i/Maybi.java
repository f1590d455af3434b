package spike.i;

import java.util.List;

/**
 * Part-typesafe container object which helps chaining iterables but with
 * control for empty iterables.
 *
 * @param <T>
 *            The type this container holds.
 */
public class Maybi<T> {
		final I<T> source;

		public static <T> Maybi<T> from(I<T> source) {
				return new Maybi<T>(source);
		}

		Maybi(I<T> source) {
				// A null source fails here with IllegalArgumentException, so later methods can use
				// source without a null check.
				Preconditions.requireNonNull(source, "i");
				this.source = source;
		}

		public I<T> toI() {
				return this.source;
		}

		public Not<T> first() {
				return new Not<T>(this.source.first());
		}

		public Not<T> first(I.Predicate<? super T> condition) {
				return new Not<T>(this.source.first(condition));
		}

		public Not<T> last() {
				return new Not<T>(this.source.last());
		}

		public Not<T> last(I.Predicate<? super T> condition) {
				return new Not<T>(this.source.last(condition));
		}

		/**
		 * An out-of-range index, including any index on an empty source, gives an absent Not
		 * instead of calling source.get.
		 */
		public Not<T> get(int index) {
				if (index < 0 || index >= this.source.size()) {
						return new Not<T>();
				}
				return new Not<T>(this.source.get(index));
		}

		public <A> Not<A> mapFirst(I.Mapper<? super T, ? extends A> mapper) {
				return first().map(mapper);
		}

		public <A> Not<A> mapFirst(I.Predicate<? super T> condition, I.Mapper<? super T, ? extends A> mapper) {
				return first(condition).map(mapper);
		}

		public <A> Not<A> mapLast(I.Mapper<? super T, A> mapper) {
				return last().map(mapper);
		}

		public <A> Not<A> mapLast(I.Predicate<? super T> condition, I.Mapper<? super T, ? extends A> mapper) {
				return last(condition).map(mapper);
		}

		public Not<Integer> indexOf(T item) {
				int index = this.source.indexOf(item);
				// A negative index from source becomes null, which Not reads as absent. Zero and
				// above are kept.
				return new Not<Integer>(index < 0 ? null : index);
		}

		public Not<Integer> indexOf(I.Predicate<? super T> condition) {
				int index = this.source.indexOf(condition);
				return new Not<Integer>(index < 0 ? null : index);
		}

		public Not<Integer> lastIndexOf(T item) {
				int index = this.source.lastIndexOf(item);
				return new Not<Integer>(index < 0 ? null : index);
		}

		public Not<Integer> lastIndexOf(I.Predicate<? super T> condition) {
				int index = this.source.lastIndexOf(condition);
				return new Not<Integer>(index < 0 ? null : index);
		}

		public Not<T> reduce(final I.BiMapper<? super T, ? super T, ? extends T> mapper) {
				Preconditions.requireNonNull(mapper, "mapper");
				// Fewer than two elements give an absent result, so a single element is not
				// returned on its own.
				if (this.source.size() < 2) {
						return new Not<T>();
				}
				return new Not<T>(this.source.reduce(mapper).first());
		}

		public Not<List<T>> toList() {
				// An empty source gives an absent list instead of an empty one.
				return new Not<List<T>>(this.source.isEmpty() ? null : this.source.toList());
		}

		public <E> Not<E> flatten(I.Mapper<? super I<T>, ? extends E> mapper) {
				Preconditions.requireNonNull(mapper, "mapper");
				// The mapper receives the whole source, and a null return from it gives an absent
				// Not.
				return new Not<E>(mapper.map(this.source));
		}

		public interface Factory<E> {
				public E get();
		}

		public interface Action {
				public final static Action DO_NOTHING = new Action() {
						@Override
						public void call() {
								// do nothing...
						}
				};

				public void call();

		}

		/**
		 * Optional value in which null means absent, so a null element taken from source cannot be
		 * told apart from a missing one.
		 */
		public static class Not<E> {
				public static <E> Not<E> from(E value) {
						return new Not<E>(value);
				}

				final E value;

				Not() {
						this(null);
				}

				Not(E value) {
						super();
						this.value = value;
				}

				public Not<E> then(I.Action<? super E> action) {
						Preconditions.requireNonNull(action, "action");
						if (isPresent()) {
								action.call(this.value);
						}
						// Returns this so calls can be chained, whether or not the action ran.
						return this;
				}

				public <A> Not<A> map(I.Mapper<? super E, ? extends A> mapper) {
						Preconditions.requireNonNull(mapper, "mapper");
						return isPresent() ? new Not<A>(mapper.map(this.value)) : new Not<A>();
				}

				public <A> A flatten(I.Mapper<? super E, ? extends A> mapper) {
						Preconditions.requireNonNull(mapper, "mapper");
						// Calls the mapper even when the value is absent, passing it null.
						return mapper.map(this.value);
				}

				public void or(Action action) {
						Preconditions.requireNonNull(action, "action");
						if (!isPresent()) {
								action.call();
						}
				}

				public E orReturn(Factory<? extends E> factory) {
						Preconditions.requireNonNull(factory, "factory");
						// The factory is called only when the value is absent.
						return isPresent() ? this.value : factory.get();
				}

				public E orReturn(E value) {
						return isPresent() ? this.value : value;
				}

				public I<E> toI() {
						return isPresent() ? I.of(this.value) : I.<E>create();
				}

				public boolean isPresent() {
						return this.value != null;
				}

				public E value() {
						return this.value;
				}

		}

}
