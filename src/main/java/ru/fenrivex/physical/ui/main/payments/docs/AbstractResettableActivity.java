package ru.fenrivex.physical.ui.main.payments.docs;

import androidx.fragment.app.Fragment;

/**
 * Базовая реализация, обеспечивающая корректный сброс состояний транзакций
 */
public class AbstractResettableActivity extends DocumentActivity {
    @Override
    public void onBackPressed() {
        // After signing, the result fragment may consume back to reset itself; otherwise the
        // activity closes instead of going to the main screen.
        if (completed) {
            //Если все закончилось, даем итоговой стадии сбросить состояние, иначе закрываемся
            if (signedDocumentFragment instanceof Reset) {
                if (((Reset) signedDocumentFragment).reset())
                    return;
            }
            finish();
            return;
        }
        //Если есть реализация Reset для фрагмента то, даем текущей стадии сбросить состояние
        if (createDocumentFragment instanceof Reset) {
            // reset runs even when the fragment is hidden, but back is consumed only if it is
            // visible and reset returned true.
            boolean result = ((Reset) createDocumentFragment).reset();
            //Если происходит сброс состояний фрагмента и он видим, назад не нужно
            if (((Fragment) createDocumentFragment).isVisible() && result)
                return;
        }
        super.onBackPressed();
    }
}
