/*
 * Groups template fields under their blocks for layout. Blocks keep their input order, fields keep
 * input order within a block, and blocks that end up with no fields are dropped. The constructor
 * throws if a field has no block id or points to a block id that is not in the list. Block sorts
 * by id. Field sorts a "payer.account" field before others and an "amount" field after others,
 * ignoring case.
 */
package ru.fenrivex.physical.templates;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

public class TemplateTree {

    private final List<Block> mBlocks;

    public TemplateTree(List<TemplateBlock> blocks, List<TemplateField> fields) {
        mBlocks = new ArrayList<>();

        // The LinkedHashMap keeps first-seen block order. A repeated id keeps its original
        // position but holds the later block.
        LinkedHashMap<Integer, Block> blocksById = new LinkedHashMap<>(blocks.size());
        for (TemplateBlock block: blocks) {
            blocksById.put(block.id, new Block(block));
        }

        for (TemplateField field: fields) {
            if (field.block == null) { throw new IllegalArgumentException("Field=" + field.name + " is not attached to any blocks"); }
            Block block = blocksById.get(field.block);
            if (block == null) { throw new IllegalArgumentException("Field=" + field.name + " is attached to non existing block=" + field.block); }
            block.addField(new Field(field));
        }

        // Only blocks that received at least one field reach mBlocks, so getBlocks never returns
        // an empty block.
        for (Block block: blocksById.values()) {
            if (!block.isEmpty()) { mBlocks.add(block); }
        }
    }

    public List<Block> getBlocks() {
        return Collections.unmodifiableList(mBlocks);
    }

    public static class Block implements Comparable<Block> {
        private final TemplateBlock mBlock;
        private final List<Field> mFields;

        public Block(TemplateBlock block) {
            mBlock = block;
            mFields = new ArrayList<>(0);
        }

        public void addField(Field field) {
            mFields.add(field);
        }

        public boolean isEmpty() { return mFields.isEmpty(); }

        public List<Field> getFields() {
            return Collections.unmodifiableList(mFields);
        }

        public TemplateBlock get() {
            return mBlock;
        }

        @Override
        public int compareTo(Block another) {
            int left = mBlock.id;
            int right = another.mBlock.id;
            if (left == right) { return 0; }
            if (left > right) { return 1; }
            return -1;
        }
    }

    public static class Field implements Comparable<Field> {
        private final TemplateField mField;

        public Field(TemplateField field) {
            this.mField = field;
        }

        public TemplateField get() { return mField; }

        @Override
        public int compareTo(Field another) {
            // Checks go in order: this field being payer comes first, then the other field being
            // payer, then amount on either side. Any other pair compares as equal, so their
            // relative order is left as is.
            if ("payer.account".equalsIgnoreCase(mField.name)) { return -1; }
            else if ("payer.account".equalsIgnoreCase(another.mField.name)) { return 1; }
            else if ("amount".equalsIgnoreCase(mField.name)) { return 1; }
            else if ("amount".equalsIgnoreCase(another.mField.name)) { return -1; }
            return 0;
        }
    }
}
