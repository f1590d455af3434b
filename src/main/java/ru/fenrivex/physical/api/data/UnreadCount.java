/*
 * Loads both badge counters with one API call and copies them into an immutable Data pair.
 */
package ru.fenrivex.physical.api.data;

import ru.cytanex.api.IsFrontApi;

import rx.Observable;

import spike.rx.Loadable;

/**
 * Counts of unread bank messages and of open questionnaires, shown as badges in the main menu.
 */
public class UnreadCount extends Loadable<UnreadCount.Data, Boolean> {

    private final IsFrontApi api;

    public UnreadCount(IsFrontApi api) {
        this.api = api;
    }

    @Override
    protected Observable<Data> loadFromExternal(Boolean reload) {
        // The arguments must follow Data's constructor order, questionnaires first; both are ints,
        // so swapping them would still compile.
        return api.unreadMessagesAndQuestionariesCount()
                .map(response -> new Data(response.questionaryCount, response.unreadBankMessagesCount));
    }

    /**
     * Plain value holder; counts are stored as given, with no clamping of negative values.
     */
    public static class Data {
        public final int questionaryCount;
        public final int bankMessagesCount;

        public Data(int questionaryCount, int bankMessagesCount) {
            this.questionaryCount = questionaryCount;
            this.bankMessagesCount = bankMessagesCount;
        }
    }
}
