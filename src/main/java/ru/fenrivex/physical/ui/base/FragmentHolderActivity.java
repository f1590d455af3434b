package ru.fenrivex.physical.ui.base;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ru.fenrivex.physical.R;

/**
 * Активити для отображения Fragment'а в обертке
 */
public abstract class FragmentHolderActivity extends ToolbarActivity {

    /**
     * Subclasses supply the layout and container id; the layout must contain that container before
     * the fragment is added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());

        // The fragment is added only on first creation; after a config change the fragment
        // manager restores the existing one.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(getContainerId(), createFragment());
            ft.commit();
        }
    }

    @LayoutRes
    protected int getLayoutRes() {
        return R.layout.activity_fragment_holder;
    }

    @IdRes
    protected int getContainerId() {
        return R.id.container;
    }

    protected abstract Fragment createFragment();
}
