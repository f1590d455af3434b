/*
 * Builds lists of Asset wrappers from raw accounts, cards and loan cards, and supplies reusable
 * predicates for narrowing such lists. The from methods start with I.create() and chain mergeWith
 * calls on the results of fromAccounts, fromCards and fromLoanCards, in that order. Each of those
 * passes the matching wrapper constructor to map. Each predicate returns true to keep an asset.
 * Most judge only one subclass and return true for every other kind, so they can be combined
 * without excluding unrelated assets.
 */
package ru.fenrivex.physical.api.assets;

import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.LoanCard;
import ru.cytanex.api.model.ProductAttribute;

import spike.i.I;

public final class AssetUtils {

    /**
     * Two-source variant: accounts first, then cards, with no loan cards.
     */
    public static I<Asset<?>> from(Iterable<Account> accounts, Iterable<Card> cards) {
        return I.<Asset<?>>create().mergeWith(fromAccounts(accounts)).mergeWith(fromCards(cards));
    }

    public static I<Asset<?>> from(Iterable<Account> accounts, Iterable<Card> cards, Iterable<LoanCard> loanCards) {
        return I
                .<Asset<?>>create()
                .mergeWith(fromAccounts(accounts))
                .mergeWith(fromCards(cards))
                .mergeWith(fromLoanCards(loanCards));
    }

    public static I<Asset<?>> fromAccounts(Iterable<Account> accounts) {
        return I.of(accounts).map(AccountAsset::new);
    }

    public static I<Asset<?>> fromCards(Iterable<Card> cards) {
        return I.of(cards).map(CardAsset::new);
    }

    public static I<Asset<?>> fromLoanCards(Iterable<LoanCard> loanCards) {
        return I.of(loanCards).map(LoanCardAsset::new);
    }


    /**
     * Keeps RUB assets that allow outgoing payments. ForeignCardAsset passes because it reports
     * RUB and allows out; EmptyAsset never passes.
     */
    public static final I.Predicate<Asset<?>> PREDICATE_RUB_OUT = new I.Predicate<Asset<?>>() {
        @Override
        public boolean apply(Asset<?> asset) {
            return asset.isRub()
                    && asset.allowOut();
        }
    };

    /**
     * Differs from the previous predicate only on currency. An asset with a null or empty currency
     * counts as non-RUB here and can pass.
     */
    public static final I.Predicate<Asset<?>> PREDICATE_NO_RUB_OUT = new I.Predicate<Asset<?>>() {
        @Override
        public boolean apply(Asset<?> asset) {
            return !asset.isRub()
                    && asset.allowOut();
        }
    };
    /**
     * Drops accounts flagged as card accounts; cards, deposits and all other kinds pass.
     */
    public static final I.Predicate<Asset<?>> PREDICATE_NO_CARD_ACCOUNTS = new I.Predicate<Asset<?>>() {
        @Override
        public boolean apply(Asset<?> asset) {
            if (asset instanceof AccountAsset) {
                AccountAsset accountAsset = (AccountAsset) asset;
                return !accountAsset.isCardAccount();
            }

            return true;
        }
    };

    /**
     * Drops cards whose model marks them foreign. LoanCardAsset is not a CardAsset, so it passes
     * whatever its own isForeign returns.
     */
    public static I.Predicate<Asset<?>> PREDICATE_NO_FOREIGN = new I.Predicate<Asset<?>>() {
        @Override
        public boolean apply(Asset<?> asset) {
            if (asset instanceof CardAsset) {
                CardAsset cardAsset = (CardAsset) asset;
                return !cardAsset.isForeign();
            }

            return true;
        }
    };

    public static I.Predicate<Asset<?>> PREDICATE_NO_LOAN_CARD = new I.Predicate<Asset<?>>() {
        @Override
        public boolean apply(Asset<?> asset) {
            return !(asset instanceof LoanCardAsset);
        }
    };

    /**
     * Drops loan cards whose state equals "open" in any letter case, such as "Open" or "OPEN"; the
     * state must be non-null.
     */
    public static I.Predicate<Asset<?>> PREDICATE_NO_OPEN_LOAN = new I.Predicate<Asset<?>>() {
        @Override
        public boolean apply(Asset<?> asset) {
            if (asset instanceof LoanCardAsset) {
                return !((LoanCardAsset) asset).value().state.toLowerCase().equals("open");
            }

            return true;
        }
    };


    /**
     * Without this early return, ForeignCardAsset would be dropped, because it reports a balance
     * of 0.0. Cards flagged foreign are kept the same way.
     */
    public static I.Predicate<Asset<?>> PREDICATE_POSITIVE_BALANCE = new I.Predicate<Asset<?>>() {
        @Override
        public boolean apply(Asset<?> asset) {
            if (asset instanceof ForeignCardAsset)
                return true;

            if (asset instanceof CardAsset && ((CardAsset)asset).isForeign())
                return true;

            // Zero counts as not positive. For example, a card with no main account and no balance
            // object reports 0.0 and is dropped.
            return asset.balance() > 0;
        }
    };

    /**
     * Keeps only cards whose state is exactly "Open", case-sensitive unlike the loan-card check;
     * other kinds pass.
     */
    public static I.Predicate<Asset<?>> PREDICATE_OPEN_CARDS = new I.Predicate<Asset<?>>() {
        @Override
        public boolean apply(Asset<?> asset) {
            if (asset instanceof CardAsset) {
                return "Open".equals(((CardAsset) asset).value().state);
            }

            return true;
        }
    };

    // Accounts without attributes are excluded as well
    public static final I.Predicate<Asset<?>> PREDICATE_NO_BONUS_ACCOUNTS = new I.Predicate<Asset<?>>() {
        @Override
        public boolean apply(Asset<?> asset) {
            if (!(asset instanceof AccountAsset)) return true;
            AccountAsset accountAsset = (AccountAsset) asset;
            // The type string decides the exclusion, while the attributes list is only checked for
            // null and never searched.
            return !(accountAsset.value().attributes == null || "bonus".equals(accountAsset.value().type));
        }
    };

    // Accounts without attributes are excluded as well
    public static final I.Predicate<Asset<?>> PREDICATE_NO_BROKER_ACCOUNTS = new I.Predicate<Asset<?>>() {
        @Override
        public boolean apply(Asset<?> asset) {
            if (!(asset instanceof AccountAsset)) return true;
            AccountAsset accountAsset = (AccountAsset) asset;
            // Same shape as the bonus filter, keyed on type "broker".
            return !(accountAsset.value().attributes == null || "broker".equals(accountAsset.value().type));
        }
    };

    /**
     * Drops accounts of type "deposit"; unlike the bonus and broker filters, null attributes do
     * not matter here.
     */
    public static final I.Predicate<Asset<?>> PREDICATE_NO_DEPOSIT_ACCOUNTS = new I.Predicate<Asset<?>>() {
        @Override
        public boolean apply(Asset<?> asset) {
            if (asset instanceof AccountAsset) {
                AccountAsset accountAsset = (AccountAsset) asset;
                return !"deposit".equals(accountAsset.value().type);
            }

            return true;
        }
    };

    /**
     * Exact match only, so an account of type "special-transit" passes here and is dropped by the
     * next predicate.
     */
    public static final I.Predicate<Asset<?>> PREDICATE_NO_TRANSIT_ACCOUNTS = new I.Predicate<Asset<?>>() {
        @Override
        public boolean apply(Asset<?> asset) {
            if (asset instanceof AccountAsset) {
                AccountAsset accountAsset = (AccountAsset) asset;
                return !"transit".equals(accountAsset.value().type);
            }

            return true;
        }
    };

    public static final I.Predicate<Asset<?>> PREDICATE_NO_SPECIAL_TRANSIT_ACCOUNTS = new I.Predicate<Asset<?>>() {
        @Override
        public boolean apply(Asset<?> asset) {
            if (asset instanceof AccountAsset) {
                AccountAsset accountAsset = (AccountAsset) asset;
                return !"special-transit".equals(accountAsset.value().type);
            }

            return true;
        }
    };

    /**
     * Takes the first attribute named "onlyForTransfer" and drops the account only when its value
     * is exactly "true". A missing attribute, a null value or other text such as "TRUE" keeps the
     * account, as does a null attribute list.
     */
    public static final I.Predicate<Asset<?>> PREDICATE_NO_ONLY_ACCOUNT_TRANSFER = new I.Predicate<Asset<?>>() {
        @Override
        public boolean apply(Asset<?> asset) {
            if (!(asset instanceof AccountAsset)) return true;
            AccountAsset accountAsset = (AccountAsset) asset;
            if (accountAsset.value().attributes != null) {
                ProductAttribute attribute = I.of(accountAsset.value().attributes).first(new I.Predicate<ProductAttribute>() {
                    @Override
                    public boolean apply(ProductAttribute attr) {
                        return "onlyForTransfer".equals(attr.name);
                    }
                });
                return !TRUE.equals(attribute != null ? attribute.value : null);
            }

            return true;
        }
    };
    /**
     * Same lookup as above, for "denyDepositOperation".
     */
    public static final I.Predicate<Asset<?>> PREDICATE_NO_DEPOSIT_OPERATION = new I.Predicate<Asset<?>>() {
        @Override
        public boolean apply(Asset<?> asset) {
            if (!(asset instanceof AccountAsset)) return true;
            AccountAsset accountAsset = (AccountAsset) asset;
            if (accountAsset.value().attributes != null) {
                ProductAttribute attribute = I.of(accountAsset.value().attributes).first(new I.Predicate<ProductAttribute>() {
                    @Override
                    public boolean apply(ProductAttribute attr) {
                        return "denyDepositOperation".equals(attr.name);
                    }
                });
                return !TRUE.equals(attribute != null ? attribute.value : null);
            }

            return true;
        }
    };

    /**
     * Same lookup again, for "denyConversionOperation".
     */
    public static final I.Predicate<Asset<?>> PREDICATE_NO_DENY_CONVERSION_OPERATION = new I.Predicate<Asset<?>>() {
        @Override
        public boolean apply(Asset<?> asset) {
            if (!(asset instanceof AccountAsset)) return true;
            AccountAsset accountAsset = (AccountAsset) asset;
            if (accountAsset.value().attributes != null) {
                ProductAttribute attribute = I.of(accountAsset.value().attributes).first(new I.Predicate<ProductAttribute>() {
                    @Override
                    public boolean apply(ProductAttribute attr) {
                        return "denyConversionOperation".equals(attr.name);
                    }
                });
                return !TRUE.equals(attribute != null ? attribute.value : null);
            }

            return true;
        }
    };

    /**
     * Drops card accounts that still have at least one card in state "Open". A card account with a
     * null card list or only non-open cards is kept, as is any account not flagged as a card
     * account.
     */
    public static final I.Predicate<Asset<?>> PREDICATE_NO_CARD_ACCOUNTS_WITH_OPEN_CARDS = new I.Predicate<Asset<?>>() {
        @Override
        public boolean apply(Asset<?> asset) {
            if (!(asset instanceof AccountAsset)) return true;
            AccountAsset accountAsset = (AccountAsset) asset;
            if (accountAsset.isCardAccount() && accountAsset.value().cards != null) {
                return !I.of(accountAsset.value().cards).contains(new I.Predicate<Card>() {
                    @Override
                    public boolean apply(Card card) {
                        return "Open".equals(card.state);
                    }
                });
            }

            return true;
        }
    };

    /**
     * Compared with equals against attribute values, so only this exact lower-case text matches.
     */
    public static final String TRUE = "true";

    /**
     * Holder of statics only; the constructor throws, so even reflective instantiation fails.
     */
    private AssetUtils() {
        throw new AssertionError();
    }
}
