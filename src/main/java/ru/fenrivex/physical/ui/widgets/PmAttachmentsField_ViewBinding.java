/*
 * Wires a PmAttachmentsField to its child views with ButterKnife. The constructor looks up each
 * required child by id and stores it in the widget's fields. It also routes clicks on the two
 * buttons to the widget's handler methods. unbind reverses all of this exactly once: it clears the
 * widget's fields and removes the click listeners.
 */
package ru.fenrivex.physical.ui.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class PmAttachmentsField_ViewBinding implements Unbinder {
  private PmAttachmentsField target;

  private View btnAttachmentsView;

  private View btnAddAttachmentView;

  /**
   * PmAttachmentsField is itself the View, so the widget serves as both the target and the root
   * that children are searched under.
   */
  public PmAttachmentsField_ViewBinding(PmAttachmentsField target) {
    this(target, target);
  }

  public PmAttachmentsField_ViewBinding(final PmAttachmentsField target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted text names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.btn_attachments, "field 'btnAttachments' and method 'onButtonAttachmentsClick'");
    target.btnAttachments = view;
    btnAttachmentsView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap opens the attachments action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonAttachmentsClick();
      }
    });
    target.layoutAttachments = Utils.findRequiredViewAsType(source, R.id.layout_attachments, "field 'layoutAttachments'", ViewGroup.class);
    target.layoutAttachmentsGroup = Utils.findRequiredViewAsType(source, R.id.layout_attachments_group, "field 'layoutAttachmentsGroup'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_add_attachment, "field 'btnAddAttachment' and method 'onButtonAddAttachment'");
    target.btnAddAttachment = view;
    btnAddAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonAddAttachment();
      }
    });
    target.textHint = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'textHint'", TextView.class);
    target.textError = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'textError'", TextView.class);
  }

  /**
   * Nulling this.target first makes a second unbind call fail with IllegalStateException instead
   * of touching views that are already released.
   */
  @Override
  public void unbind() {
    PmAttachmentsField target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAttachments = null;
    target.layoutAttachments = null;
    target.layoutAttachmentsGroup = null;
    target.btnAddAttachment = null;
    target.textHint = null;
    target.textError = null;

    // Listeners are removed through the privately kept view references because the target's own
    // fields were nulled just above.
    btnAttachmentsView.setOnClickListener(null);
    btnAttachmentsView = null;
    btnAddAttachmentView.setOnClickListener(null);
    btnAddAttachmentView = null;
  }
}
