/*
 * Checks how ExpandableList flattens a tree of TagNode headers into adapter rows. It covers which
 * rows are visible under each node's expanded flag, the counts expand and collapse return, and
 * that edits made to nodes after insertion show without touching the list. It also checks how
 * isEmpty treats ignorable nodes. Node is a minimal TagNode named for readable row lists, header
 * builds a node with children and a chosen state, and rows reads the list through size and get as
 * an adapter does.
 */
package spike.utils.expandablelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.cytanex.api.model.Rate;
import ru.fenrivex.physical.ui.common.rates.CurrencyRates;

/**
 * The tree behind the products, payments and rates lists: rows as the adapters read them (get/size), and the counts
 * expand/collapse return, which the adapters pass to notifyItemRangeInserted/Removed after the header's position.
 */
public class ExpandableListTest {

    /** A node of the lists' kind: header or item by its tag (the view type). */
    private static final class Node extends TagNode<Integer> {
        final String name;

        Node(String name, boolean ignorable) {
            // The tag is the name's hash. Equal names give equal tags, which is harmless here
            // because rows are compared by toString.
            super(name.hashCode());
            this.name = name;
            // ingnorable is the field as TagNode names it, set directly after construction.
            ingnorable = ignorable;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private static Node header(String name, boolean expanded, String... items) {
        Node header = new Node(name, false);
        for (String item : items) header.insert(new Node(item, false));
        // Children are inserted first and the expanded flag is set last.
        header.setExpanded(expanded);
        return header;
    }

    private static List<String> rows(ExpandableList list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) rows.add(list.get(i).toString());
        return rows;
    }

    @Test
    public void headersGroupTheirItemsAndTogglingReportsTheRowsUnderThem() {
        // as BaseProductsPresenter builds it: cards, accounts and deposits, each header restored open or closed
        ExpandableList list = new ExpandableList();
        Node cards = header("cards", true, "card 1", "card 2");
        Node accounts = header("accounts", false, "account 1", "account 2", "account 3");
        list.insert(accounts);
        // Inserting at 0 puts cards ahead of accounts even though cards was added later, so row
        // order follows insertion positions.
        list.insert(0, cards);
        list.insert(header("deposits", true, "deposit 1"));
        // The closed accounts header gives only its own row: 3 for cards, 1 for accounts and 2 for
        // deposits make 6.
        assertEquals(Arrays.asList("cards", "card 1", "card 2", "accounts", "deposits", "deposit 1"), rows(list));

        // the user taps "accounts" (row 3): three rows appear at 4..6
        int accountsRow = rows(list).indexOf("accounts");
        // With accountsRow at 3, the three new rows land at 4..6. A second expand returns 0
        // because nothing new appears.
        assertEquals(3, list.expand(accounts));
        assertEquals(Arrays.asList("account 1", "account 2", "account 3"), rows(list).subList(accountsRow + 1, accountsRow + 4));
        assertEquals(0, list.expand(accounts));

        // and "cards" (row 0): its two rows go, and every row below moves up by two
        assertEquals(2, list.collapse(cards));
        // As with expand, repeating collapse on a closed header reports no change.
        assertEquals(0, list.collapse(cards));
        assertEquals(Arrays.asList("cards", "accounts", "account 1", "account 2", "account 3", "deposits", "deposit 1"),
                rows(list));
        assertTrue(cards.isExpanded() == false && accounts.isExpanded());
    }

    @Test
    public void nestedRateTablesCountEveryVisibleRowAndHiddenOnesNone() {
        // CurrencyRatesPresenter: a cash header holding a table header and rate rows, open from the start
        ExpandableList list = new ExpandableList();
        CurrencyRates.Header cash = CurrencyRates.newCashHeader();
        CurrencyRates.Header table = CurrencyRates.newTableHeader();
        cash.insert(table);
        for (String currency : new String[]{"USD", "EUR"}) {
            Rate rate = new Rate();
            rate.type = "buy";
            rate.from = currency;
            rate.to = "RUB";
            rate.value = 90.0;
            cash.insert(new CurrencyRates.RatesItem(rate));
        }
        cash.setExpanded(true);
        list.insert(cash);
        // The four rows are cash, the childless table header, USD and EUR.
        assertEquals(4, list.size());
        assertEquals(CurrencyRates.ITEM_RATE, ((TagNode<?>) list.get(2)).getTag());

        // a node inside the open group gets children: they show as soon as it opens, under it
        table.insert(new Node("range 1", false));
        table.insert(new Node("range 2", false));
        // The table is inside an open group, so its two new rows appear right under it at rows 2
        // and 3, pushing the rates down to rows 4 and 5.
        assertEquals(2, list.expand(table));
        assertEquals(6, list.size());
        assertEquals("range 1", list.get(2).toString());

        // closing the group hides the nested rows too; reopening brings them all back
        assertEquals(5, list.collapse(cash));
        assertEquals(1, list.size());
        assertEquals(0, list.collapse(table)); // closing a hidden node changes no row
        // Reopening cash gives 3, not 5. The collapse of the hidden table still closed it, so its
        // ranges stay hidden.
        assertEquals(3, list.expand(cash));
        assertEquals(4, list.size());
    }

    @Test
    public void rowsFollowChangesMadeAfterTheListWasBuilt() {
        // BaseProductsFragment.updateWalletInfo: the wallet header is emptied and refilled while on screen
        ExpandableList list = new ExpandableList();
        Node wallet = header("wallet", true, "wallet placeholder");
        list.insert(header("cards", true, "card 1"));
        list.insert(wallet);
        assertEquals(4, list.size());

        // The header is cleared and refilled directly on the node; the list sees the change
        // without being told.
        wallet.clear();
        Node loaded = new Node("wallet 5678", false);
        wallet.insert(loaded);
        assertEquals(Arrays.asList("cards", "card 1", "wallet", "wallet 5678"), rows(list));
        // Insert sets the parent link of the inserted node.
        assertSame(wallet, loaded.getParent());

        // a row added under a grandchild after building is seen as well
        Node sub = new Node("sub", false);
        loaded.insert(sub);
        loaded.setExpanded(true);
        // sub becomes visible only once loaded is expanded, at row 4 after cards, card 1, wallet
        // and wallet 5678.
        assertEquals("sub", list.get(4).toString());
        // Deleting loaded returns 0 and takes sub's row with it, leaving 3 rows. Deleting it
        // again, when it is no longer under wallet, returns -1.
        assertEquals(0, wallet.delete(loaded));
        assertEquals(3, list.size());
        assertEquals(-1, wallet.delete(loaded));
    }

    @Test
    public void onlyIgnorableLinksLeaveTheListEmpty() {
        // the products list's link rows ("open an account") are ignorable: a list with only them shows the empty state
        ExpandableList list = new ExpandableList();
        // A list with no nodes at all is empty.
        assertTrue(list.isEmpty());
        Node accounts = header("accounts", true);
        accounts.insert(new Node("open an account", true));
        Node links = new Node("links", true);
        list.insert(links);
        // links is ignorable and has no children, while accounts is a non-ignorable header.
        list.insert(accounts);
        // the header itself is content: a section header is never ignorable
        assertFalse(list.isEmpty());

        ExpandableList onlyLinks = new ExpandableList();
        Node group = new Node("group", true);
        group.insert(new Node("open a deposit", true));
        onlyLinks.insert(group);
        // The group and its only child are both ignorable, so nothing counts as content.
        assertTrue(onlyLinks.isEmpty());
        group.insert(new Node("deposit 1", false));
        // One non-ignorable child is enough to make the list non-empty, even under an ignorable
        // parent.
        assertFalse(onlyLinks.isEmpty());
    }
}
