/*
 * Holds metal contracts from IsFrontApi keyed by contract number, with lookup, in-place edit and
 * removal. The load parameter is ignored and the API is called with true.
 */
package ru.fenrivex.physical.api.data;

import java.util.List;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.MetalContract;

import rx.Observable;
import rx.functions.Func1;

import spike.rx.Loadable;

public class MetalContracts extends Loadable<List<MetalContract>, Boolean> implements IMutableDataCollection<MetalContract, String> {

    private final IsFrontApi api;

    public MetalContracts(IsFrontApi api) {
        this.api = api;
    }

    @Override
    protected Observable<List<MetalContract>> loadFromExternal(Boolean canFail) {
        return api.getMetalContracts(true);
    }

    @Override
    public void update(String contractNumber, Func1<MetalContract, Boolean> changer) {
        final MetalContract contract = findById(contractNumber);
        // Listeners are notified only when the contract exists and the changer returns true.
        if (contract != null && changer.call(contract)) notifyUpdate();
    }

    @Override
    public void remove(String contractNumber) {
        final MetalContract contract = findById(contractNumber);
        if (contract != null) {
            get().remove(contract);
            notifyUpdate();
        }
    }

    @Override
    public MetalContract findById(String contractNumber) {
        // Goes through indexOf, so lookup and removal share one matching rule on contractNumber.
        int index = indexOf(contractNumber);
        return index < 0 ? null : get().get(index);
    }

    @Override
    public int indexOf(String contractNumber) {
        final List<MetalContract> contracts = get();
        if (contracts == null) return -1;
        for (int i = 0, count = contracts.size(); i < count; i++) {
            if (contracts.get(i).contractNumber.equals(contractNumber)) return i;
        }
        return -1;
    }
}
