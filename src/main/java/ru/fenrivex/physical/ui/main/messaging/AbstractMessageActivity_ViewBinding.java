/*
 * Binds the message screen's views by id to the activity's fields. It wires the attachments and
 * reply buttons to onButtonAttachmentsClick and onButtonReplyClick, and unbind clears the fields
 * and both listeners.
 */
package ru.fenrivex.physical.ui.main.messaging;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class AbstractMessageActivity_ViewBinding implements Unbinder {
  private AbstractMessageActivity target;

  private View btnAttachmentsView;
  private View btnReplyView;

  public AbstractMessageActivity_ViewBinding(AbstractMessageActivity target) {
    // Uses the decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AbstractMessageActivity_ViewBinding(final AbstractMessageActivity target, View source) {
    this.target = target;

    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.contentMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'contentMessage'", WebView.class);
    View view;
    // The button is looked up as a plain View first, so the same reference can take the listener
    // and be kept for unbind, then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.btn_attachments, "field 'btnAttachments' and method 'onButtonAttachmentsClick'");
    target.btnAttachments = Utils.castView(view, R.id.btn_attachments, "field 'btnAttachments'", TextView.class);
    btnAttachmentsView = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the previous
    // one has been reset, so a double tap toggles the list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonAttachmentsClick();
      }
    });
    target.layoutAttachments = Utils.findRequiredViewAsType(source, R.id.layout_attachments, "field 'layoutAttachments'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_reply, "field 'btnReply' and method 'onButtonReplyClick'");
    target.btnReply = Utils.castView(view, R.id.btn_reply, "field 'btnReply'", Button.class);
    btnReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonReplyClick();
      }
    });
    target.btnMark = Utils.findRequiredViewAsType(source, R.id.btn_mark, "field 'btnMark'", Button.class);
  }

  @Override
  public void unbind() {
    AbstractMessageActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDate = null;
    target.textTitle = null;
    target.contentMessage = null;
    target.btnAttachments = null;
    target.layoutAttachments = null;
    target.btnReply = null;
    target.btnMark = null;

    // The listeners are removed so the button views no longer hold the anonymous classes that
    // reference the activity.
    btnAttachmentsView.setOnClickListener(null);
    btnAttachmentsView = null;
    btnReplyView.setOnClickListener(null);
    btnReplyView = null;
  }
}
