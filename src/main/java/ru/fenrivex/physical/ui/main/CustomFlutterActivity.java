/*
 * Shows a Flutter screen inside a BaseActivity, using an engine already cached under an id passed
 * in the start intent. getStartIntent stores the id as an extra. onCreate reads it back, builds a
 * texture-rendered FlutterFragment bound to that engine and places it in the layout container.
 * Activity results are passed on to the fragment.
 */
package ru.fenrivex.physical.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.RenderMode;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;

public class CustomFlutterActivity extends BaseActivity {

    private static final String ARG_ENGINE_ID = "ENGINE_ID";
    private FlutterFragment fragment;

    public static Intent getStartIntent(final Context context, final String id) {
        final Intent intent = new Intent(context, CustomFlutterActivity.class);
        intent.putExtra(ARG_ENGINE_ID, id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_flutter);

        // The engine must already be in Flutter's engine cache under this id.
        this.fragment = FlutterFragment
            .withCachedEngine(getIntent().getStringExtra(ARG_ENGINE_ID))
            .renderMode(RenderMode.texture)
            .build();

        getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.flutter_fragment_container, fragment)
            .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment is assigned in onCreate, so it exists before any result can arrive.
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
