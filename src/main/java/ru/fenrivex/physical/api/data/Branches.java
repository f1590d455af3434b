/*
 * Loads the list of bank branches from IsFrontApi and finds a branch by id, with no editing;
 * findById goes through indexOf, so both follow one lookup rule.
 */
package ru.fenrivex.physical.api.data;

import java.util.List;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Branch;

import rx.Observable;

import spike.rx.Loadable;

public class Branches extends Loadable<List<Branch>, Boolean> implements IDataCollection<Branch, String> {

    private final IsFrontApi api;

    public Branches(IsFrontApi api) {
        this.api = api;
    }

    @Override
    protected Observable<List<Branch>> loadFromExternal(Boolean param) {
        return api.branches();
    }

    @Override
    public Branch findById(String id) {
        int index = indexOf(id);
        return index < 0 ? null : get().get(index);
    }

    @Override
    public int indexOf(String id) {
        final List<Branch> branches = get();
        // A null id or an unloaded list gives -1, so findById then returns null without scanning.
        if (branches == null || id == null) return -1;
        for (int i = 0, count = branches.size(); i < count; i++) {
            if (branches.get(i).id.equals(id)) return i;
        }
        return -1;
    }
}
