/*
 * Connects the questionnaire screen's webView and lce fields to the views with matching ids,
 * failing if either is missing or of another type, and clears them on unbind.
 */
package ru.fenrivex.physical.ui.main.questionnaires;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class QuestionaryActivity_ViewBinding implements Unbinder {
  private QuestionaryActivity target;

  public QuestionaryActivity_ViewBinding(QuestionaryActivity target) {
    // Without an explicit root the lookup starts at the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionaryActivity_ViewBinding(QuestionaryActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webView'", WebView.class);
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
  }

  @Override
  public void unbind() {
    QuestionaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.lce = null;
  }
}
