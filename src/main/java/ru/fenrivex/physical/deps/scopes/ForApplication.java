package ru.fenrivex.physical.deps.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Аннотация {@code ForApplication} является аннотацией 'квалификатор',
 * и предлагает в приложении экземпляры, ассоциированы с
 * контекстом приложения.
 *
 * @see android.app.Application#getApplicationContext()
 */

@Qualifier
@Retention(value = RetentionPolicy.RUNTIME)
public @interface ForApplication {
}
