package ru.fenrivex.physical.utils;

import androidx.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

/**
 * Очередь, исполняющая действия с задержкой, реализованы операции помещения и удаления из очереди
 *
 * @see Action
 * @see #post(Action)
 * @see #remove(Action)
 * @see #process()
 */
@SuppressWarnings("unused")
public class DeferredQueue {
    private final Queue<Action> actions = new ArrayDeque<>(3);

    /**
     * Добавление нового действия в очередь
     *
     * @param action Действие
     */
    public void post(Action action) {
        // ArrayDeque rejects null, so posting null throws.
        actions.offer(action);
    }

    /**
     * Удаление ранее добавленного действия
     *
     * @param action Действие
     */
    public void remove(Action action) {
        // Removes only the first matching action, compared with equals.
        actions.remove(action);
    }

    /**
     * Обработка добавленных ранее действий. Действия выполняются в порядке, в котором были
     * добавлены, и каждое действие будет выполено только один раз
     *
     * @see #post(Action)
     */
    public void process() {
        @Nullable Action action;
        // Each action is polled before it runs, so it runs only once. Actions posted during
        // processing also run in this same pass.
        while ((action = actions.poll()) != null) {
            action.run();
        }
    }

    /**
     * Очистка очереди
     */
    public void clear() {
        actions.clear();
    }

    /**
     * @return Копия всех действий, добавленных в очередь и ещё не выполненных
     */
    public List<Action> getActions() {
        return new ArrayList<>(actions);
    }

    public int size() {
        return actions.size();
    }

    public boolean isEmpty() {
        return actions.isEmpty();
    }

    /**
     * Действие (с задержкой) для {@link DeferredQueue}
     *
     * @see DeferredQueue
     */
    public interface Action {

        /**
         * Запуск действия
         */
        void run();
    }
}
