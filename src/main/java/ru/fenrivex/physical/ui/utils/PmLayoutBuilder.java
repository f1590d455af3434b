/*
 * Builds a list of header/content property rows inside a parent view through a chained API. Each
 * row reaches the wrapped LayoutBuilder as a two-element array of header and content. A Mapper
 * first decides from the content whether the row is added at all, then gets a hook on the new
 * view, and its map writes the pair into a PropertyView or FieldInfoView. Overloads that take
 * resource ids resolve text from the parent's context and fall through to the CharSequence forms.
 * build then delegates to the wrapped builder.
 */
package ru.fenrivex.physical.ui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import ru.fenrivex.physical.ui.main.payments.docs.views.FieldInfoView;
import ru.fenrivex.physical.ui.widgets.CopyablePropertyView;
import ru.fenrivex.physical.ui.widgets.PropertyView;

import spike.views.LayoutBuilder;

public class PmLayoutBuilder {
    private final Context context;
    /**
     * Mapper used by the overloads that take none; it is NOT_EMPTY_MAPPER unless the constructor
     * is given another.
     */
    private final Mapper contentMapper;
    /**
     * Built with NOP_MAPPER, whose validate accepts every array, so rows are filtered only here in
     * add, before they reach it.
     */
    private final LayoutBuilder<CharSequence[]> builder;

    /**
     * Default content mapper: rows whose content is null or empty are dropped.
     */
    public static final Mapper NOT_EMPTY_MAPPER = new Mapper() {
        @Override
        public boolean validate(final CharSequence value) {
            return !TextUtils.isEmpty(value);
        }
    };
    /**
     * Accepts any content, including null, and attaches nothing to the view.
     */
    public static final Mapper NOP_MAPPER = new Mapper();

    public PmLayoutBuilder(final ViewGroup parent) {
        this(parent, NOT_EMPTY_MAPPER);
    }

    public PmLayoutBuilder(final ViewGroup parent, final Mapper contentMapper) {
        this.contentMapper = contentMapper;
        this.context = parent.getContext();
        this.builder = new LayoutBuilder<>(parent, NOP_MAPPER);
    }

    public PmLayoutBuilder add(final CharSequence header, final CharSequence content,
                               final Mapper mapper, final boolean copyable) {
        // Validation runs before any view is created, so a rejected row leaves nothing behind.
        if (mapper.validate(content)) {
            addInner(header, content, mapper, null, copyable);
        }

        return this;
    }

    public PmLayoutBuilder add(final CharSequence header, final CharSequence content,
                               final Mapper mapper, final String fieldId) {
        if (mapper.validate(content)) {
            addInner(header, content, mapper, fieldId, false);
        }

        return this;
    }

    /**
     * Payload rows bypass the CharSequence pair: the caller's LayoutBuilder.Mapper validates the
     * payload and is handed to the builder along with a plain PropertyView.
     */
    public <T> PmLayoutBuilder add(final T payload, final LayoutBuilder.Mapper<T> mapper) {
        if (mapper.validate(payload)) {
            final PropertyView propertyView = new PropertyView(context);
            builder.add(propertyView, payload, mapper);
        }

        return this;
    }

    public PmLayoutBuilder add(final CharSequence header, final CharSequence content) {
        return add(header, content, contentMapper, false);
    }

    public PmLayoutBuilder add(final int headerRes, final CharSequence content, final Mapper mapper) {
        return add(context.getText(headerRes), content, mapper, false);
    }

    public PmLayoutBuilder add(final int headerRes, final int contentRes, final Mapper mapper) {
        return add(context.getText(headerRes), context.getText(contentRes), mapper, false);
    }

    public PmLayoutBuilder add(final int headerRes, final CharSequence content) {
        return add(context.getText(headerRes), content);
    }

    public PmLayoutBuilder add(final int headerRes, final int contentRes) {
        return add(context.getText(headerRes), context.getText(contentRes));
    }

    public PmLayoutBuilder add(final int headerRes, final CharSequence content, final View.OnClickListener clickListener) {
        return add(headerRes, content, clickListener, false);
    }

    public PmLayoutBuilder add(final int headerRes, final int contentRes, final View.OnClickListener clickListener, boolean copyable) {
        return add(headerRes, context.getText(contentRes), clickListener, copyable);
    }

    public PmLayoutBuilder add(final int headerRes, final CharSequence content, final View.OnClickListener clickListener, boolean copyable) {
        // The listener is wrapped in a ClickableMapper, which keeps the accept-all validation, so
        // clickable rows are added even when their content is empty.
        return add(context.getText(headerRes), content, new ClickableMapper(clickListener), copyable);
    }

    public PmLayoutBuilder add(final String fieldId, final CharSequence content, final View.OnClickListener clickListener, boolean copyable) {
        return add(fieldId, content, new ClickableMapper(clickListener), copyable);
    }

    public PmLayoutBuilder addHeader(final CharSequence title) {
        // The header row has null content, so it goes through NOP_MAPPER whatever the content
        // mapper is.
        return add(title, (CharSequence) null, NOP_MAPPER, false);
    }

    public void build() {
        builder.build();
    }

    private void addInner(final CharSequence header, final CharSequence content, final Mapper mapper) {
        addInner(header, content, mapper, null, false);
    }

    /**
     * Copyable rows get a CopyablePropertyView. The hook runs after the view is queued with its
     * pair; ClickableMapper, for example, attaches its listener there.
     */
    private void addInner(final CharSequence header, final CharSequence content, final Mapper mapper, final String fieldId, final boolean copyable) {
        final PropertyView propertyView;
        if (copyable) {
            propertyView = new CopyablePropertyView(context, fieldId);
        } else {
            propertyView = new PropertyView(context, fieldId);
        }

        builder.add(propertyView, new CharSequence[]{header, content});
        mapper.onViewCreated(propertyView);
    }

    public PmLayoutBuilder addSpace(final int height) {
        final View view = new Space(context);
        // Width 0 and the given height, in pixels as LayoutParams takes them.
        view.setLayoutParams(new ViewGroup.LayoutParams(0, height));
        // The empty pair only fills the array shape: map writes nothing here because a Space is
        // neither a PropertyView nor a FieldInfoView.
        builder.add(view, new CharSequence[]{"", ""});
        return this;
    }

    /**
     * The array overrides are final, so every row is checked on its content (index 1) and written
     * the same way. Subclasses vary only validate(CharSequence) and onViewCreated.
     */
    public static class Mapper implements LayoutBuilder.Mapper<CharSequence[]> {
        public boolean validate(final CharSequence value) {
            return true;
        }

        public void onViewCreated(final PropertyView view) {

        }

        @Override
        public final boolean validate(final CharSequence[] value) {
            return validate(value[1]);
        }

        @Override
        public final void map(final View view,
                              final CharSequence[] value) {
            if (view instanceof PropertyView) {
                PropertyView propertyView = (PropertyView) view;

                propertyView.setHeaderText(value[0]);
                propertyView.setContentText(value[1]);
            } else if (view instanceof FieldInfoView) {
                FieldInfoView fieldInfoView = ((FieldInfoView) view);

                // Both entries must be non-null here, because toString is called on each.
                fieldInfoView.setFieldTitle(((value[0].toString())));
                fieldInfoView.setFieldValue(value[1].toString());
            }
        }
    }

    public static class ClickableMapper extends Mapper {
        private final View.OnClickListener listener;

        public ClickableMapper(final View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onViewCreated(final PropertyView view) {
            view.setOnClickListener(listener);
        }
    }
}
