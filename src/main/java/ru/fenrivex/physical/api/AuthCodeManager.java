package ru.fenrivex.physical.api;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * One-time codes that arrive outside the code dialogs (SMS retriever, push) are posted here; open
 * dialogs take the latest one and fill it in when its number matches the one they asked for.
 */
public class AuthCodeManager {

    private final Subject<Code, Code> codes = new SerializedSubject<>(BehaviorSubject.<Code>create());

    public void post(String value, String number) {
        codes.onNext(new Code(value, number));
    }

    /**
     * The last code (if not used yet) and every code posted after it.
     */
    public Observable<Code> getLatest() {
        return codes.filter(code -> !code.isConsumed());
    }

    public static class Code {

        private final String value;
        private final String number;
        private boolean consumed;

        Code(String value, String number) {
            this.value = value;
            this.number = number;
        }

        public String getNumber() {
            return number;
        }

        public synchronized boolean isConsumed() {
            return consumed;
        }

        /**
         * A code is used once: later subscribers no longer receive it.
         */
        public synchronized String getValueAndConsume() {
            consumed = true;
            return value;
        }
    }
}
