package ru.cytanex.api.internal;

import ru.cytanex.api.IsFrontApiException;
import ru.cytanex.api.http.HttpModel;

import rx.Observable;

/**
 * Конвертирует ошибки API в исключение
 */
public final class TransformerIsFrontApiError
        implements Observable.Transformer<HttpModel, HttpModel> {

    /**
     * Преобразовать обсервейбл ответа в обсервейбл ошибки
     *
     * @param observable Поток HttpModel
     * @return Поток с исключениями если что-то идёт не так
     */
    @Override
    public Observable<HttpModel> call(Observable<HttpModel> observable) {
        // A single error is checked before the error list. When both are set, only the single
        // error is raised.
        return observable.flatMap(model -> {
            // Есть единичная ошибка
            if (model.error != null) {

                // A model carrying an error ends the stream with IsFrontApiException instead of
                // being emitted.
                return Observable.error(
                        new IsFrontApiException(model.error));
            }
            // Есть мультиошибка
            if (model.errors != null) {

                return Observable.error(
                        new IsFrontApiException(model.errors));
            }

            // Ошибок нет
            return Observable.just(model);
        });
    }

}
