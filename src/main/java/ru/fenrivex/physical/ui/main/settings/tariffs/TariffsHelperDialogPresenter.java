/*
 * Loads the tariff parameter for the session's segment from IsFrontParams, turns its map of file
 * names to update times into Tariff objects with URLs resolved against the site base, and delivers
 * the list to the dialog on the main thread. Sorting, URI quoting and the base fallback are all
 * done in toTariffs and its helpers, which run inside the map step.
 */
package ru.fenrivex.physical.ui.main.settings.tariffs;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.params.IbankCorporateTariffFileNameParametersList;
import ru.fenrivex.physical.api.params.IbankPhysicalTariffFileNameParametersList;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.api.params.MapIsFrontParam;

import rx.Observable;
import rx.Subscription;

/**
 * Lists the bank's tariff documents for the customer's segment: the bank's parameter maps each
 * file name to the time it was last updated, and the files are opened from the bank's site.
 */
public class TariffsHelperDialogPresenter extends Presenter<TariffsHelperDialog> {

    private final IsFrontParams isFrontParams;
    private final Session session;
    private final Config config;

    @Inject
    public TariffsHelperDialogPresenter(IsFrontParams isFrontParams, Session session, Config config) {
        this.isFrontParams = isFrontParams;
        this.session = session;
        this.config = config;
    }

    Subscription loadTariffs() {
        // Companies and private persons have separate tariff books.
        final Observable<? extends MapIsFrontParam<String, String>> param = session.isCorporate()
                ? isFrontParams.getOrLoad(IbankCorporateTariffFileNameParametersList.class)
                : isFrontParams.getOrLoad(IbankPhysicalTariffFileNameParametersList.class);
        // The map converts the parameter's value to the list; the dialog receives only the
        // finished list.
        return param
                .map(p -> toTariffs(p.value()))
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<List<Tariff>>() {
                    @Override
                    protected void callOnNext(TariffsHelperDialog view, List<Tariff> tariffs) {
                        view.onReceiveTariffs(tariffs);
                    }
                });
    }

    private List<Tariff> toTariffs(Map<String, String> files) {
        final List<Tariff> tariffs = new ArrayList<>();
        // A parameter with no value gives an empty list, which the dialog shows as its empty
        // state.
        if (files == null) {
            return tariffs;
        }
        // Built once per load; URI.create throws IllegalArgumentException if the base is not a
        // valid URI.
        final URI base = URI.create(baseUrl());
        // Sorted by file name so the list keeps one order whatever order the bank sent.
        for (Map.Entry<String, String> file : new TreeMap<>(files).entrySet()) {
            // The map key is both the shown name and the part resolved against the base.
            tariffs.add(new Tariff(file.getKey(), file.getValue(), resolve(base, file.getKey()).toString()));
        }
        return tariffs;
    }

    /** Resolves a file name against the site, quoting characters a URI does not allow unescaped. */
    private static URI resolve(URI base, String name) {
        try {
            // Throws IllegalArgumentException for a name with characters such as a space; the
            // fallback then builds the name as a path-only URI, whose constructor quotes them, so
            // tariff 1.pdf resolves as tariff%201.pdf.
            return base.resolve(name);
        } catch (IllegalArgumentException e) {
            try {
                return base.resolve(new URI(null, null, name, null));
            } catch (URISyntaxException e2) {
                // A name that cannot be quoted as a path is rethrown unchecked, and inside the map
                // step that ends the load with an error.
                throw new IllegalArgumentException(e2);
            }
        }
    }

    /**
     * The bank's site from its configuration, or the bank's address while none is known; a file
     * name that is a full address is used as it is.
     */
    private String baseUrl() {
        final String site = config.getSiteUrl();
        if (site == null || site.isEmpty()) {
            // The bank address is used as returned, with no slash added.
            return Config.getBankUrl();
        }
        // The slash matters because resolve replaces the last path segment: a base path of /docs
        // resolving t.pdf gives /t.pdf, while /docs/ gives /docs/t.pdf.
        return site.endsWith("/") ? site : site + "/";
    }

    /**
     * Row data: fileName is the map key, updated is the map value and may be null, and url is the
     * resolved address as text.
     */
    static class Tariff {
        final String fileName;
        final String updated;
        final String url;

        Tariff(String fileName, String updated, String url) {
            this.fileName = fileName;
            this.updated = updated;
            this.url = url;
        }
    }
}
